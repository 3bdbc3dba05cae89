/*
 * Holds a screen that may be null and runs Rx requests on the io scheduler, with results delivered
 * on the Android main thread.
 */
package com.fennotix.common.base;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter base: runs a request off the main thread and hands its result to the subscriber on it.
 */
public class BasePresenter<V extends BaseView> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Returns the Subscription so the caller can unsubscribe, for example when its screen goes
     * away.
     */
    protected <T> Subscription execute(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Both loading helpers do nothing when view is null.
     */
    protected void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    protected void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

}
