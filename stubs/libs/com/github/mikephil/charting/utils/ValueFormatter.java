package com.github.mikephil.charting.utils;

/**
 * Part of a small replacement of MPAndroidChart for this project: turns a value drawn on a chart
 * (an axis label or the value over a bar or point) into its text.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
