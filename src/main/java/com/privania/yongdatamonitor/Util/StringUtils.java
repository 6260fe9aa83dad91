package com.privania.yongdatamonitor.Util;

import com.privania.yongdatamonitor.Monitor.TextFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * A byte count as text, e.g. "1.5KB".
     */
    public static String formate(long bytes) {
        return TextFormat.formatByte(bytes);
    }

    /**
     * Bytes as MB, rounded to two decimals: 1572864 gives 1.5.
     */
    public static float formate00(long bytes) {
        return new BigDecimal(bytes / 1024.0 / 1024.0).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
