package com.privania.yongdatamonitor.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the current moment in the device time zone, either as clock time or as full date and
 * time.
 */
public class TimeUtils {

    public static String getCurrentHour() {
        // A new SimpleDateFormat is made on each call, because that class is not thread-safe.
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
