/*
 * Adds nothing to ResultCallback except a constructor that passes the context up, so all handling
 * is inherited.
 */
package com.fennotix.shop.net;

import android.content.Context;

/**
 * The {@link ResultCallback} under the name the order list gives it.
 */
public abstract class HttpCallback<T> extends ResultCallback<T> {

    public HttpCallback(Context context) {
        super(context);
    }
}
