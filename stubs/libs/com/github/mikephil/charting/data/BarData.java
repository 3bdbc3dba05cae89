package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: the data of a bar chart.
 */
public class BarData extends ChartData<BarDataSet> {

    private float groupSpace = 80f;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /**
     * @param percent space between the bar groups of several data sets, in percent of one bar
     */
    public void setGroupSpace(float percent) {
        this.groupSpace = percent;
    }

    public float getGroupSpace() {
        return groupSpace;
    }
}
