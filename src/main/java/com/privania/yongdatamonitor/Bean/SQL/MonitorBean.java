package com.privania.yongdatamonitor.Bean.SQL;

/**
 * A monitored app as stored in the database; id is null until stored.
 */
public class MonitorBean {
    private Long id;
    private String appPackName;
    private String appName;
    private int uid;
    private String versionCode;
    private String versionName;
    private int sort;
    private String time;

    public MonitorBean(Long id, String appPackName, String appName, int uid, String versionCode, String versionName, int sort, String time) {
        this.id = id;
        this.appPackName = appPackName;
        this.appName = appName;
        this.uid = uid;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.sort = sort;
        this.time = time;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public String getAppName() {
        return appName;
    }

    public int getUid() {
        return uid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getSort() {
        return sort;
    }

    public String getTime() {
        return time;
    }
}
