package com.github.mikephil.charting.data;

/**
 * Part of a small replacement of MPAndroidChart for this project: an entry with a high, a low, an
 * open and a close value; its value is the middle of high and low.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        // Low, open and close are dropped once the middle value is taken; MPAndroidChart keeps
        // them, with getters.
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
