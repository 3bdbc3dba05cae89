/*
 * Formats numbers for display and masks contact details and names. String input goes through
 * toDecimal, which treats empty or non-numeric text as zero. Every fixed-pattern result goes
 * through one DecimalFormat that rounds half up. Double input is converted through its decimal
 * string, so values like 0.1 are not widened into long binary fractions. Masking of numbers is
 * delegated to UiUtils.maskMobileNumber.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 描述：数字格式化 (amounts, rates, discounts) and masking of accounts
 */
public class NumberUtils {

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimming lets " 12.5 " parse; any other non-numeric text becomes zero instead of
            // throwing.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even by default; half up makes 2.345 give 2.35 and 8.55 give
        // 8.6.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Two decimals: "5" gives "5.00".
     */
    public static String formatAmount(String value) {
        return format("0.00", toDecimal(value));
    }

    public static String formatAmount(double value) {
        return format("0.00", BigDecimal.valueOf(value));
    }

    public static String formatAmount(BigDecimal value) {
        return format("0.00", value == null ? BigDecimal.ZERO : value);
    }

    /**
     * Up to two decimals, none when they are zero: "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String formatOptionalDecimals(String value) {
        return format("0.##", toDecimal(value));
    }

    public static String formatDouble(double value) {
        return format("0.00", BigDecimal.valueOf(value));
    }

    public static String formatMoney(BigDecimal value) {
        return format("0.00", value == null ? BigDecimal.ZERO : value);
    }

    public static String formatMoney(double value) {
        return format("0.00", BigDecimal.valueOf(value));
    }

    /**
     * Thousands grouped, two decimals: "1234567.8" gives "1,234,567.80".
     */
    public static String formatGroupedAmount(String value) {
        return format("#,##0.00", toDecimal(value));
    }

    /**
     * One decimal: a discount "8.55" gives "8.6", "8" gives "8.0".
     */
    public static String formatOneDecimal(String value) {
        return format("0.0", toDecimal(value));
    }

    public static String formatFloat(float value) {
        // Float.toString gives the float's short text, so 0.1f becomes 0.1 rather than its longer
        // widened double value.
        return format("0.0", new BigDecimal(Float.toString(value)));
    }

    public static String formatFloat(double value) {
        return format("0.0", BigDecimal.valueOf(value));
    }

    /**
     * A rate with four decimals: "2.45678" gives "2.4568".
     */
    public static String formatRate(String value) {
        return format("0.0000", toDecimal(value));
    }

    /**
     * The number without trailing zeros: 12.50 gives "12.5", 10.00 gives "10".
     */
    public static String trimDecimal(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        // Zero in any scale, such as 0.00, is returned as "0" directly.
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 100.00 strips to 1E+2 but prints as "100".
        return value.stripTrailingZeros().toPlainString();
    }

    public static String trimDecimal(String value) {
        return trimDecimal(toDecimal(value));
    }

    public static String trimDecimal(double value) {
        return trimDecimal(BigDecimal.valueOf(value));
    }

    public static String trimTrailingZero(double value) {
        return trimDecimal(BigDecimal.valueOf(value));
    }

    public static String formatAmountTrimmed(String value) {
        return trimDecimal(toDecimal(value));
    }

    public static double parseDoubleSafe(String value) {
        return toDecimal(value).doubleValue();
    }

    /**
     * A score rounded to the nearest half: "3.7" gives 3.5, "3.8" gives 4.0.
     */
    public static float roundToHalf(String value) {
        // Doubling, rounding and halving snaps the value to steps of 0.5. For example, 3.75
        // doubles to 7.5, rounds up to 8 and gives 4.0.
        return Math.round(toDecimal(value).doubleValue() * 2) / 2.0f;
    }

    /**
     * An amount in yuan as whole fen: "12.34" gives "1234".
     */
    public static String toTenthsString(String value) {
        // The value is scaled by 100, then rounded half up to no decimals: "12.345" becomes
        // 1234.5, then "1235".
        return toDecimal(value).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0 to 99 in Chinese numerals: 3 gives "三", 12 gives "十二", 40 gives "四十".
     */
    public static String toChineseNumber(int number) {
        if (number < 10) {
            // Negative numbers fall back to the zero numeral, and 100 and above come back as plain
            // digits.
            return DIGITS[Math.max(number, 0)];
        }
        if (number >= 100) {
            return String.valueOf(number);
        }
        int tens = number / 10;
        int ones = number % 10;
        // A tens digit of 1 is left out before the ten sign, and a ones digit of 0 is left out
        // after it, as in the examples above.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }

    /**
     * An e-mail keeps its first character and domain (a***@b.com); a number its first three and
     * last four digits (138****5678).
     */
    public static String maskPhoneOrEmail(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int at = value.indexOf('@');
        // Only an @ after the first character counts as an e-mail; text starting with @ is masked
        // as a number.
        if (at > 0) {
            return value.charAt(0) + "***" + value.substring(at);
        }
        return UiUtils.maskMobileNumber(value);
    }

    /**
     * A name keeps its first character: "张三丰" gives "张**"; a phone number as a name is masked as
     * a number.
     */
    public static String formatUserName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Exactly eleven digits is taken as a phone number.
        if (name.matches("\\d{11}")) {
            return UiUtils.maskMobileNumber(name);
        }
        // Every character after the first becomes one star, so the length is kept; a one-character
        // name stays unchanged.
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
