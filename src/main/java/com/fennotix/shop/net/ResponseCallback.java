package com.fennotix.shop.net;

import android.content.Context;

/**
 * Answer of one {@link com.fennotix.shop.utils.AccountApi} request, handled as a
 * {@link ResultCallback}: T is the whole envelope.
 */
public abstract class ResponseCallback<T> extends ResultCallback<T> {

    public ResponseCallback(Context context) {
        super(context);
    }
}
