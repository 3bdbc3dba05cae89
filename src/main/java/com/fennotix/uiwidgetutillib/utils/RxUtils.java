/*
 * Runs background work with RxJava 1 and reports completion on the main thread.
 */
package com.fennotix.uiwidgetutillib.utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：后台任务
 */
public class RxUtils {

    /**
     * Runs the work on the I/O thread; when it completes, the callback runs on the main thread.
     */
    public static <T> void subscribeIoWithCallback(Observable.OnSubscribe<T> work, final CompletedCallback callback) {
        // The work must call onCompleted for the callback to run. Emitted items are ignored, and
        // an error is only printed, so the callback never runs on failure.
        Observable.create(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        // A null callback is allowed; completion then does nothing.
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(T t) {
                    }
                });
    }

    public interface CompletedCallback {
        void onFinished();
    }
}
