/*
 * Stand-in for the MPAndroidChart chart renderer, which is not rebuilt here: it holds the chart's
 * data and settings the app reads back and draws nothing beyond a plain View.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;

    public Entry(float x, float y) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
