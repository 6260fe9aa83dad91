/*
 * An immutable pair of epoch-millisecond bounds, set once by the constructor. YYDataSDK.getDate
 * returns one for each DateEnum period.
 */
package com.privania.yongdatamonitor.Monitor;

/**
 * A time range in epoch milliseconds.
 */
public class SeachTimeBean {
    private long startTime;
    private long endTime;

    public SeachTimeBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
