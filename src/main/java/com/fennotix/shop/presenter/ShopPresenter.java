/*
 * Runs three independent flag checks against the back end and forwards each returned string to the
 * view unchanged. isOpenSanma and isOpenLanHai go to BusiApi with the current shop id, while
 * isOpenDiancan goes to CustomerApi with the id the caller passes. None of the checks shows or
 * hides a loading state.
 */
package com.fennotix.shop.presenter;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.api.CustomerApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.Map;
import java.util.TreeMap;

public class ShopPresenter extends ShopContract.Presenter{

    public ShopPresenter(ShopContract.View2 view) {
        super(view);
    }

    @Override
    public void checkSanmaOpen() {
        Map<String, String> params = new TreeMap<>();
        // The shopId field is filled from AppConfig.currentShopId, not from a shop id parameter.
        params.put("shopId", AppConfig.currentShopId);
        execute(BusiApi.getInstance().getService().isOpenSanma(params), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);
                // The null check guards against the response arriving when no view is set.
                if (view != null) {
                    view.onSanmaOpen(str);
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                // Overrides failure without calling super, so the base subscriber's failure
                // handling is skipped and only the empty view is hidden.
                if (view != null) {
                    view.hideEmptyView();
                }
            }
        });
    }

    @Override
    public void checkDiancanOpen(String shopId) {
        // Unlike the other two checks, this one goes to the CustomerApi host and sends shopId as a
        // single form field.
        execute(CustomerApi.getInstance().getService().isOpenDiancan(shopId), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);

                view.onDiancanOpen(str);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });
    }

    @Override
    public void checkLanHaiOpen() {
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", AppConfig.currentShopId);
        execute(BusiApi.getInstance().getService().isOpenLanHai(params), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);

                if (view != null) {
                    view.onLanHaiOpen(str);
                }
            }

        });
    }
}
