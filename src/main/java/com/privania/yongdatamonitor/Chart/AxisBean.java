/*
 * Holds the text that BarX returns for one bar index on the x axis.
 */
package com.privania.yongdatamonitor.Chart;

/**
 * One x-axis label.
 */
public class AxisBean {
    private String label;

    public AxisBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
