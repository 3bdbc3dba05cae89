/*
 * Turns the text answer into a typed envelope and hands it to hook methods that subclasses
 * override. Each kind of failure runs through a chain of overridable defaults, so overriding one
 * link replaces every default after it, the toast included. Gson's target type comes from the
 * subclass's own type argument, so callbacks are written as subclasses that spell out T.
 */
package com.fennotix.shop.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennotix.common.event.MessageEvent;
import com.fennotix.shop.bean.ExecResult;
import com.google.gson.Gson;

import org.apache.http.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * Answer of one ShopApi request. T is the whole envelope ({@link ExecResult}), read with the type
 * the subclass gives. Status 1 goes to onSuccess; any other status to onError (by default
 * onResultFailure, then onFailure, which shows the message), -1 (not logged in) and -2 (version expired) are also posted
 * as a {@link MessageEvent}. onResult and onResponse see every answer, onResponse also a failed
 * request (with a null result). A failed request goes to onFailure / onHttpFailure /
 * onRequestFailure, which shows that the network failed. onComplete runs last.
 */
public abstract class ResultCallback<T> extends TextResponseHandler {
    /**
     * Used only for toasts; with a null context no toast is shown.
     */
    protected Context context;

    public ResultCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(int code, int status, String message, T result) {
    }

    public void onResult(int code, int status, String message, T result) {
    }

    public void onResponse(int code, int status, String message, T result) {
    }

    public void onError(int code, int status, String message, ExecResult result) {
        onResultFailure(code, status, message, result);
    }

    public void onResultFailure(int code, int status, String message, ExecResult result) {
        onFailure(code, status, message, result);
    }

    public void onFailure(int code, int status, String message, ExecResult result) {
        showToast(message);
    }

    public void onFailure(int code, Header[] headers, Throwable error, String response, T result) {
        onHttpFailure(code, headers, error, response, result);
    }

    public void onHttpFailure(int code, Header[] headers, Throwable error, String response, T result) {
        onRequestFailure(code, headers, error, response, result);
    }

    public void onRequestFailure(int code, Header[] headers, Throwable error, String response, T result) {
        showToast("网络连接失败");
    }

    public void onComplete() {
    }

    @Override
    public void onSuccess(int code, Header[] headers, String response) {
        T result;
        try {
            // A malformed body makes Gson throw. That goes to the four-argument onFailure, so the
            // user sees 网络连接失败 and onResponse and onComplete still run.
            result = new Gson().fromJson(response, resultType());
        } catch (RuntimeException e) {
            onFailure(code, headers, response, e);
            return;
        }
        // The cast needs T to be ExecResult or a subclass of it.
        ExecResult envelope = (ExecResult) result;
        // A null parse, or a body without a status, also takes the failure path rather than a
        // status branch.
        if (envelope == null || envelope.status == null) {
            onFailure(code, headers, response, new IllegalStateException("no result"));
            return;
        }
        int status = envelope.status;
        if (status == 1) {
            onSuccess(code, status, envelope.showMessage, result);
        } else {
            // Posted before onError, so MessageEvent subscribers hear of -1 and -2 even when a
            // subclass overrides onError.
            if (status == -1 || status == -2) {
                EventBus.getDefault().post(new MessageEvent(status, envelope.showMessage));
            }
            onError(code, status, envelope.showMessage, envelope);
        }
        // Example, status 0: onError toasts showMessage, then onResult, onResponse and onComplete
        // run in that order. Status 1 differs only in calling onSuccess first.
        onResult(code, status, envelope.showMessage, result);
        onResponse(code, status, envelope.showMessage, result);
        onComplete();
    }

    @Override
    public void onFailure(int code, Header[] headers, String response, Throwable error) {
        // No envelope exists here, so onResponse gets status 0, the raw body as its message and a
        // null result.
        onFailure(code, headers, error, response, null);
        onResponse(code, 0, response, null);
        onComplete();
    }

    private Type resultType() {
        // Reads the type argument of the direct superclass. An anonymous new
        // ResultCallback<ExecResult<String>>(ctx){} yields ExecResult<String>; a subclass that
        // gives none falls back to plain ExecResult.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return ExecResult.class;
    }

    private void showToast(String message) {
        // Null or empty messages are skipped, so an error answer without showMessage shows
        // nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
