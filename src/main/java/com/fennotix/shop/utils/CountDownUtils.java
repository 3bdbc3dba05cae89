/*
 * Runs a one-minute countdown with one-second ticks on any TextView, keeping no state between
 * calls.
 */
package com.fennotix.shop.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The older screens' 60-second countdown of a "get code" button.
 */
public class CountDownUtils {

    public static void startCountDown(final TextView view) {
        // Saved before the view changes, so onFinish can put the label back.
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 42,700 ms left shows 42秒.
                view.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}
