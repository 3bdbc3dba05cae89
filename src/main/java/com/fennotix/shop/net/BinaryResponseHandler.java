package com.fennotix.shop.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A handler of an answer taken as raw bytes (an image): the callers implement
 * onSuccess(int, Header[], byte[]) and onFailure(int, Header[], byte[], Throwable).
 */
public abstract class BinaryResponseHandler extends AsyncHttpResponseHandler {
}
