/*
 * Stand-in for the MPAndroidChart chart renderer, which is not rebuilt here: it holds the chart's
 * data and settings the app reads back and draws nothing beyond a plain View.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
