package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Part of a small replacement of MPAndroidChart for this project: a y axis, with evenly spaced
 * labels from the lowest value (or 0) up to its maximum, which follows the data unless it is set.
 */
public class YAxis extends AxisBase {

    private ValueFormatter valueFormatter;
    private float axisMaxValue = Float.NaN;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /**
     * @return the set maximum, or NaN when the maximum follows the data
     */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }
}
