/*
 * Keeps one running countdown in static fields, so starting another first restores the previous
 * button. resetCountdown, stopCountdown and setCountdownStopped are plain aliases of reset.
 */
package com.fennotix.shop.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The 60-second countdown of a "get code" button: the button is disabled and shows the seconds
 * left, then gets its text back. One countdown runs at a time; reset(true) ends it early (a
 * failed request).
 */
public class CountdownHelper {
    private static CountDownTimer timer;
    private static Button button;
    private static CharSequence text;
    private static Integer readyColor;

    public static void start(Button codeButton) {
        // Restores any button still counting, with its own saved text and colour, before the
        // fields are reused.
        reset(true);
        // Cleared so that a plain start doesn't recolour this button at the end with the previous
        // call's colour.
        readyColor = null;
        button = codeButton;
        text = codeButton.getText();
        codeButton.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // Ends through reset, so the text, the enabled state and any saved colour come
                // back just as on an early stop.
                reset(true);
            }
        }.start();
    }

    public static void startCountdown(Button codeButton) {
        start(codeButton);
    }

    /** The countdown with the button greyed; it gets the ready colour back at the end. */
    public static void startCountdown(Button codeButton, int color) {
        start(codeButton);
        // Set after start, because start clears readyColor.
        readyColor = color;
        codeButton.setTextColor(Color.GRAY);
    }

    public static void reset(boolean stop) {
        // reset(false) changes nothing.
        if (!stop) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (button != null) {
            button.setText(text);
            button.setEnabled(true);
            if (readyColor != null) {
                button.setTextColor(readyColor);
            }
            // Dropped so that a later reset leaves this button alone.
            button = null;
        }
    }

    public static void resetCountdown(boolean stop) {
        reset(stop);
    }

    public static void stopCountdown(boolean stop) {
        reset(stop);
    }

    public static void setCountdownStopped(boolean stop) {
        reset(stop);
    }
}
