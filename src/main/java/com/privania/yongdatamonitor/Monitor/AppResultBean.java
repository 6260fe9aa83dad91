package com.privania.yongdatamonitor.Monitor;

/**
 * One day's counters of one package (packName is not kept: nothing reads it); date is "yyyy-MM-dd".
 */
public class AppResultBean {
    private String date;
    private DataUseBean mDataUseBean;

    public AppResultBean(String packName, String date, DataUseBean dataUseBean) {
        this.date = date;
        mDataUseBean = dataUseBean;
    }

    public String getDate() {
        return date;
    }

    public DataUseBean getDataUseBean() {
        return mDataUseBean;
    }
}
