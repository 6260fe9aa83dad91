/*
 * Stand-in for the maker's view SDK, which no registry here serves.
 */
package com.youyi.yyviewsdklibrary.Bean;

/**
 * An installed app picked in YYSDK.choseAPP.
 */
public class AppBean {
    private String packageName;
    private String appName;
    private int uid;
    private int versionCode;
    private String versionName;

    public AppBean(String packageName, String appName, int uid, int versionCode, String versionName) {
        this.packageName = packageName;
        this.appName = appName;
        this.uid = uid;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getUid() {
        return uid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
