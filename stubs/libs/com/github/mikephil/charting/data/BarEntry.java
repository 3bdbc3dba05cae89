package com.github.mikephil.charting.data;

/**
 * Part of a small replacement of MPAndroidChart for this project: the value of one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
