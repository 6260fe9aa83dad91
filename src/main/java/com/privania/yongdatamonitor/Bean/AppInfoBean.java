package com.privania.yongdatamonitor.Bean;

import android.graphics.drawable.Drawable;

import com.privania.yongdatamonitor.Monitor.DataUseBean;

/**
 * One installed app, with the traffic figures loaded for it (null until set). Only the name and
 * package are kept of what the constructor takes: nothing reads the rest.
 */
public class AppInfoBean {
    private String appName;
    private String packageName;
    private DataUseBean mDataUseBean;

    public AppInfoBean(String appName, String packageName, String versionName, int versionCode, Drawable icon, int uid) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public DataUseBean getDataUseBean() {
        return mDataUseBean;
    }

    public void setDataUseBean(DataUseBean dataUseBean) {
        mDataUseBean = dataUseBean;
    }
}
