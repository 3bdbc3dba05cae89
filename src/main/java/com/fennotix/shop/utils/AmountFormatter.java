/*
 * Formats chart values through the charting library's ValueFormatter hook.
 */
package com.fennotix.shop.utils;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * An amount on a chart (axis label or marker) with at most two decimals: 12.5 gives "12.5",
 * 120.0 gives "120".
 */
public class AmountFormatter implements ValueFormatter {
    private final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    public String format(float value) {
        // Float.toString gives the shortest decimal first. For example, 12.345f becomes 12.345,
        // which rounds half-even to "12.34".
        return decimalFormat.format(new BigDecimal(Float.toString(value)));
    }

    @Override
    public String getFormattedValue(float value) {
        return format(value);
    }
}
