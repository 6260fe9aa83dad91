/*
 * Named periods, each with a label shown in the period selector; setName changes that label for
 * every user of the constant.
 */
package com.privania.yongdatamonitor.Monitor;

public enum DateEnum {
    Toady("今天"),
    Yesterday("昨天"),
    ThisWeek("本周"),
    LastWeek("上周"),
    ThisMonth("本月"),
    LastMonth("上月");

    private String name;

    DateEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
