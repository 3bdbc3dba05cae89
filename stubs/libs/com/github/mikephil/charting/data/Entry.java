package com.github.mikephil.charting.data;

/**
 * Part of a small replacement of MPAndroidChart for this project: one value of a chart, at an x
 * index (the position of its label in the chart data's x values).
 */
public class Entry {

    private float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
