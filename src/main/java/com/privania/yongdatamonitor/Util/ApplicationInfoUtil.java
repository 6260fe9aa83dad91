package com.privania.yongdatamonitor.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.privania.yongdatamonitor.Bean.AppInfoBean;

import java.util.ArrayList;

/**
 * Reads the installed apps from the PackageManager.
 */
public class ApplicationInfoUtil {

    /**
     * Returns null when the package is not installed.
     */
    public static AppInfoBean findApp(Context context, String packName) {
        try {
            return toBean(context.getPackageManager(), context.getPackageManager().getPackageInfo(packName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<AppInfoBean> getApplicationList(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfoBean> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            list.add(toBean(pm, info));
        }
        return list;
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable findAppIcon(Context context, String packName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(packName, 0).loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The icon stays null: the list adapters load it per row with findAppIcon.
     */
    private static AppInfoBean toBean(PackageManager pm, PackageInfo info) {
        return new AppInfoBean(info.applicationInfo.loadLabel(pm).toString(), info.packageName, info.versionName,
                info.versionCode, null, info.applicationInfo.uid);
    }
}
