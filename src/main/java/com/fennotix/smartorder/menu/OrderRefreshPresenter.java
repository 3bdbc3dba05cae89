/*
 * Paged presenter for the order-refresh view; loadPage shows the loading indicator and reads the
 * shop id from the given bundle.
 */
package com.fennotix.smartorder.menu;

import android.os.Bundle;

import com.fennotix.smartorder.mvp.PagedPresenter;

public class OrderRefreshPresenter extends PagedPresenter<OrderRefreshContract.OrderRefreshView> {

    public OrderRefreshPresenter(OrderRefreshContract.OrderRefreshView view) {
        super(view);
    }


    @Override
    public void loadPage(Bundle bundle) {
        showLoading();

        String shopId = bundle.getString("shopId");
    }


}
