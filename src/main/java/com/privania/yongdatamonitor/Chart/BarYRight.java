package com.privania.yongdatamonitor.Chart;

/**
 * The right axis carries the same MB labels as the left one.
 */
public class BarYRight extends BarYLeft {
}
