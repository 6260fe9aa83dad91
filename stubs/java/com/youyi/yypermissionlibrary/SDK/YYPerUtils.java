/*
 * Stand-in for the maker's permission SDK, which no registry here serves: the usage-access check and
 * the screen that grants it.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

public class YYPerUtils {
    public static void initContext(Context context) {
    }

    /**
     * True when this app may read usage stats (usage access).
     */
    public static boolean hasAPPUse(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static void openAPPUse(Context context) {
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
