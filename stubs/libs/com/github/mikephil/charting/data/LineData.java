package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: the data of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
