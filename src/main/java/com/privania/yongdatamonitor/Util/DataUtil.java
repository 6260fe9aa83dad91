/*
 * Reads and writes two boolean flags in the private preferences file named DataUtil, opening the
 * file afresh on each call.
 */
package com.privania.yongdatamonitor.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in SharedPreferences: the first-run data load and whether the guide has been shown.
 */
public class DataUtil {
    private static final String PREFS = "DataUtil";
    /**
     * The key is spelled fisrtData. Changing the spelling would lose any value already stored
     * under the old key.
     */
    private static final String FIRST_DATA = "fisrtData";
    private static final String HAS_SHOW_GUIDE = "hasShowGuide";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getFirstData(Context context) {
        // Defaults to true, so a fresh install counts as the first load until false is stored.
        return prefs(context).getBoolean(FIRST_DATA, true);
    }

    public static void setFirstData(Context context, boolean firstData) {
        // apply writes to disk in the background, but a get made right afterwards already sees the
        // new value in memory.
        prefs(context).edit().putBoolean(FIRST_DATA, firstData).apply();
    }

    public static boolean getHasShowGuide(Context context) {
        // Defaults to false, so FirstActivity sends a fresh install to the guide.
        return prefs(context).getBoolean(HAS_SHOW_GUIDE, false);
    }

    public static void setHasShowGuide(Context context, boolean hasShowGuide) {
        prefs(context).edit().putBoolean(HAS_SHOW_GUIDE, hasShowGuide).apply();
    }
}
