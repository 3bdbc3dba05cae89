package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Part of a small replacement of MPAndroidChart for this project: number formatting for chart
 * texts.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Rounds the number half up to digitCount decimals and writes it with a '.' decimal point,
     * e.g. (1234.5, 0, true) gives "1,235" and (1234.5, 2, false) gives "1234.50".
     *
     * @param separateThousands whether groups of three digits are separated by ','
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(Math.max(0, digitCount), BigDecimal.ROUND_HALF_UP);
        return format.format(value);
    }
}
