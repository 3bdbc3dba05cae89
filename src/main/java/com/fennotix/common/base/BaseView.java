/*
 * Toggled states come in pairs: the loading indicator and the empty view each have a separate show
 * call and hide call.
 */
package com.fennotix.common.base;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showMessage(String msg);

    void showEmptyView();

    void hideEmptyView();
}
