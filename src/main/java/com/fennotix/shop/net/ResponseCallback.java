/*
 * Adds one overridable hook for network failures and leaves status handling to ResultCallback.
 */
package com.fennotix.shop.net;

import android.content.Context;

import org.apache.http.Header;

/**
 * Answer of one {@link com.fennotix.shop.utils.AccountApi} request, handled as a
 * {@link ResultCallback}: T is the whole envelope. A request that failed on the network goes to
 * onError, which shows that the network failed.
 */
public abstract class ResponseCallback<T> extends ResultCallback<T> {

    public ResponseCallback(Context context) {
        super(context);
    }

    @Override
    public void onFailure(int code, Header[] headers, Throwable error, String response, T result) {
        // Overriding onError takes over network failures; calling super.onError keeps the default
        // toast.
        onError(code, headers, error, response, result);
    }

    /**
     * This is an overload, not an override: answers with a status other than 1 still reach
     * ResultCallback's four-argument onError.
     */
    public void onError(int code, Header[] headers, Throwable error, String response, T result) {
        super.onFailure(code, headers, error, response, result);
    }
}
