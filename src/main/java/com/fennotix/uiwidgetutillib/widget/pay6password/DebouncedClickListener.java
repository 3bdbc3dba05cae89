/*
 * Drops clicks that arrive within one second of the last accepted click and passes the others to
 * onDebouncedClick.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.view.View;

import java.util.Calendar;

/**
 * 简单地通过时间间隙判断是否去消费点击事件，时间间隙为1s
 */
@SuppressWarnings("unused")
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long clickTime = Calendar.getInstance().getTimeInMillis();// 获取点击时间
        // The gap must be more than 1000 ms. After a click accepted at t, a click at t+1000 is
        // dropped and a click at t+1001 is accepted.
        if ((clickTime - lastClickTime) > CLICK_INTERVAL) {
            lastClickTime = clickTime;
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
