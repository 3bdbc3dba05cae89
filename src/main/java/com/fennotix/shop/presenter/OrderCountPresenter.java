/*
 * Loads a shop's order counts for a date range from the BusiApi service. It shows a loading state
 * while the request runs and passes the result to the view.
 */
package com.fennotix.shop.presenter;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.OrderCountBean;

import java.util.Map;
import java.util.TreeMap;

public class OrderCountPresenter extends OrderCountContract.Presenter {

    public OrderCountPresenter(OrderCountContract.View2 view) {
        super(view);
    }

    @Override
    public void loadOrderCount(String shopId, String endTime, String startTime) {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        // endTime is sent as endDate and startTime as startDate, so callers must not swap them
        // despite the unusual parameter order.
        params.put("endDate", endTime);
        params.put("startDate", startTime);
        execute(BusiApi.getInstance().getService().getNewOrderCount(params), new ToastResultSubscriber<OrderCountBean>() {
            @Override
            public void onSuccess(OrderCountBean bean, String msg, int status) {
                super.onSuccess(bean, msg, status);
                view.showOrderCount(bean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Loading is cleared only here, in onCompleted.
                hideLoading();
            }

        });
    }
}
