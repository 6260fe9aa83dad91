/*
 * Holds a single string, changeData, passed to the constructor and exposed through a plain getter
 * and setter.
 */
package com.privania.yongdatamonitor.Bean;

public class ClickNoticBean {
    private String changeData;

    public ClickNoticBean(String changeData) {
        this.changeData = changeData;
    }

    public String getChangeData() {
        return changeData;
    }

    public void setChangeData(String changeData) {
        this.changeData = changeData;
    }
}
