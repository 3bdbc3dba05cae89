/*
 * Formats, parses and compares dates with fixed date and date-time patterns, and runs a one-minute
 * countdown on a button. Every format or parse builds a new SimpleDateFormat in the China locale,
 * so no formatter is shared between threads. Parsing is strict and returns null on empty or
 * unparsable text; the conversion helpers then hand back their input unchanged instead of failing.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：日期工具
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatCurrentTime(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDateTime() {
        return formatCurrentTime(DATE_TIME);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over month and year ends: 31 January plus 1 day is 1 February, and a
        // negative count goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects dates such as 2017-02-30 instead of rolling them over into March.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss, or a plain yyyy-MM-dd; null when it is neither.
     */
    public static Date parseDateTime(String text) {
        Date date = parse(text, DATE_TIME);
        // The date-time pattern is tried first so a time is kept. Parsing stops at the end of the
        // pattern, so the date-only try also accepts text with a trailing time.
        return date != null ? date : parse(text, DATE);
    }

    /**
     * Text in one pattern rewritten in another; text that does not match is returned as it is.
     */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        Date date = parse(text, fromPattern);
        // Unmatched or empty text comes back as given, null included.
        return date == null ? text : formatDate(date, toPattern);
    }

    /**
     * A date-time (or date) text in the given pattern: "2017-03-05 10:20:00" gives "2017年03月" for
     * "yyyy年MM月".
     */
    public static String reformatDate(String text, String toPattern) throws ParseException {
        Date date = parseDateTime(text);
        return date == null ? text : formatDate(date, toPattern);
    }

    /**
     * The date part of a text in the given pattern: "2017-03-05 10:20:00" gives "2017-03-05".
     */
    public static String toStandardDate(String text, String fromPattern) {
        return convertDateFormat(text, fromPattern, DATE);
    }

    /**
     * "2017-03-05" (or with a time) gives "03-05".
     */
    public static String toShortDate(String text) {
        Date date = parseDateTime(text);
        return date == null ? text : formatDate(date, "MM-dd");
    }

    /**
     * "20170305" gives "03-05".
     */
    public static String formatCompactToMonthDay(String text) {
        return convertDateFormat(text, "yyyyMMdd", "MM-dd");
    }

    /**
     * Calendar days from the first date to the second, whatever their times: from 5 March 23:00
     * to 6 March 01:00 is 1; a second date before the first gives a negative count.
     */
    public static int daysBetweenIgnoringTime(Date first, Date second) {
        // 5 March 23:00 and 6 March 01:00 both move to noon of their own days, which are
        // 86,400,000 ms apart, so the result is 1.
        return (int) Math.round((dayStart(second) - dayStart(first)) / (24.0 * 60 * 60 * 1000));
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Noon rather than midnight keeps each day's mark away from daylight-saving shifts, and
        // the rounding above absorbs 23- or 25-hour days.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The get-code button waits 60 seconds, showing the seconds left, before it can be pressed
     * again.
     */
    public static void startCountdown(final Button button) {
        // The label is saved before the countdown replaces it so that onFinish can restore it.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59,400 ms left shows 59.
                button.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
