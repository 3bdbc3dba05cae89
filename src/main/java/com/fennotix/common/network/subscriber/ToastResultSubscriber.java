/*
 * Subclasses override onSuccess, and override onFailure to replace the toast. The toast uses
 * RootApplication's context, so it needs that application's onCreate to have run.
 */
package com.fennotix.common.network.subscriber;

import android.text.TextUtils;
import android.widget.Toast;

import com.fennotix.common.application.RootApplication;
import com.fennotix.common.event.MessageEvent;
import com.fennotix.common.network.bean.HttpResult;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

/**
 * Hands a successful envelope's data to onSuccess; any other status, and a failed request, go to
 * onFailure, which shows the message. "Not logged in" (-1) and "version expired" (-2) are also
 * posted as a {@link MessageEvent}. onCompleted runs after either.
 */
public abstract class ToastResultSubscriber<T> extends Subscriber<HttpResult<T>> {

    public void onSuccess(T data, String msg, int status) {
    }

    public void onFailure(String msg, int status) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(RootApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.status == 1) {
            onSuccess(result.data, result.showMessage, result.status);
        } else {
            // The event is posted before onFailure runs, so its listeners receive it before the
            // toast shows.
            if (result.status == -1 || result.status == -2) {
                EventBus.getDefault().post(new MessageEvent(result.status, result.showMessage));
            }
            onFailure(result.showMessage, result.status);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Status 0 marks a failure of the request itself, kept apart from the server's 1, -1 and
        // -2.
        onFailure("网络连接失败", 0);
        // RxJava ends a stream with onError or onCompleted, never both, so onCompleted is called
        // here by hand.
        onCompleted();
    }

    @Override
    public void onCompleted() {
    }
}
