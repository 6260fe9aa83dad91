package com.privania.yongdatamonitor.Monitor;

/**
 * One day's counters of one package; date is "yyyy-MM-dd".
 */
public class AppResultBean {
    private String packName;
    private String date;
    private DataUseBean mDataUseBean;

    public AppResultBean(String packName, String date, DataUseBean dataUseBean) {
        this.packName = packName;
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
