/*
 * Holds one clock tick as three separate text fields, hour, minute and second, handed back
 * unchanged by the getters.
 */
package com.privania.yongdatamonitor.Bean;

/**
 * The clock event MyApp posts each second.
 */
public class CurrentTime {
    private String hour;
    private String minute;
    private String second;

    public CurrentTime(String hour, String minute, String second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getSecond() {
        return second;
    }
}
