/*
 * Pairs a day string with the DataUseBean for that day; the constructor sets both, and setters can
 * replace either.
 */
package com.privania.yongdatamonitor.Monitor;

public class DayResultBean {
    private String day;
    private DataUseBean mDataUseBean;

    public DayResultBean(String day, DataUseBean dataUseBean) {
        this.day = day;
        mDataUseBean = dataUseBean;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public DataUseBean getDataUseBean() {
        return mDataUseBean;
    }

    public void setDataUseBean(DataUseBean dataUseBean) {
        mDataUseBean = dataUseBean;
    }
}
