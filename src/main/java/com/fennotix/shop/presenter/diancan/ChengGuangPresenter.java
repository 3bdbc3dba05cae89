/*
 * Sends the prepareForChengGuang request for the current shop through BusiApi. It shows loading
 * while the request runs and passes the returned string to the view.
 */
package com.fennotix.shop.presenter.diancan;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.Map;
import java.util.TreeMap;

public class ChengGuangPresenter extends ChengGuangContract.Presenter {
    public ChengGuangPresenter(ChengGuangContract.View2 view) {
        super(view);
    }

    @Override
    public void prepareChengGuang() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        // The shopId field is filled from AppConfig.currentShopId, as in ShopPresenter.
        params.put("shopId", AppConfig.currentShopId);
        execute(BusiApi.getInstance().getService().prepareForChengGuang(params), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);
                // The parameter named msg in onChengGuangPrepared receives the result data str,
                // not the response msg.
                if (view != null) {
                    view.onChengGuangPrepared(str);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Loading is cleared here when the request completes.
                hideLoading();
            }
        });
    }
}
