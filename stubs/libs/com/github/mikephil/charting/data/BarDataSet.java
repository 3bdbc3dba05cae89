package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: a series of bars.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private float barSpacePercent = 15f;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * @param percent part of each bar's slot left empty, 0..100
     */
    public void setBarSpacePercent(float percent) {
        this.barSpacePercent = percent;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    /**
     * @param alpha 0..255, how dark a highlighted bar is overlaid
     */
    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }
}
