/*
 * Carries one row of the MonitorBean table, column for column except the id, from
 * MonitorBeanSqlUtil.searchAll to its readers and from callers into add.
 */
package com.privania.yongdatamonitor.Bean.SQL;

/**
 * A monitored app as stored in the database; the id is not kept, as nothing reads it.
 */
public class MonitorBean {
    private String appPackName;
    private String appName;
    private int uid;
    private String versionCode;
    private String versionName;
    private int sort;
    private String time;

    /**
     * The parameters follow the table's column order, id first, so searchAll can pass columns 0 to
     * 7 by index. The id argument is dropped.
     */
    public MonitorBean(Long id, String appPackName, String appName, int uid, String versionCode, String versionName, int sort, String time) {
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
