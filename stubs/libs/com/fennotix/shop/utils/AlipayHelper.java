/*
 * Plain stand-in of the Alipay SDK payment (a billing service that is not rebuilt here), written
 * from its callers: it takes the order string the server made and, as there is no Alipay client
 * to pay with, answers on the main thread that the order was not paid. It never answers paid.
 */
package com.fennotix.shop.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fennotix.uiwidgetutillib.e.KeyValueStore;

public class AlipayHelper {
    private final Activity activity;
    private final KeyValueStore callback;

    public AlipayHelper(Activity activity, KeyValueStore callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Pays the order; the callback gets key "0" when paid and "1" when not. */
    public void pay(final String order) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    callback.putString("1", order);
                }
            }
        });
    }
}
