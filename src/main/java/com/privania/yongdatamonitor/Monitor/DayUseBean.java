package com.privania.yongdatamonitor.Monitor;

/**
 * One day of a month: its label, its midnight in epoch milliseconds and the device's counters.
 */
public class DayUseBean {
    private String date;
    private long time;
    private DataUseBean mDataUseBean;

    public DayUseBean(String date, long time, DataUseBean dataUseBean) {
        this.date = date;
        this.time = time;
        mDataUseBean = dataUseBean;
    }

    public String getDate() {
        return date;
    }

    public long getTime() {
        return time;
    }

    public DataUseBean getDataUseBean() {
        return mDataUseBean;
    }
}
