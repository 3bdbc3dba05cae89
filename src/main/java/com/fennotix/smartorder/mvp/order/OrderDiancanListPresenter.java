/*
 * Loads one page of the shop's order list. loadPage takes the shop id and time range from the
 * bundle, adds the current page and page size from the paged base, and sends them as a query map.
 * A non-empty result goes to showOrderList, an empty or null result to showEmpty, and a failure to
 * showLoadError.
 */
package com.fennotix.smartorder.mvp.order;

import android.os.Bundle;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.smartorder.mvp.PagedPresenter;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderDiancanListPresenter
        extends PagedPresenter<OrderDetailContract.OrderDiancanView> {

    public OrderDiancanListPresenter(OrderDetailContract.OrderDiancanView view) {
        super(view);
    }

    @Override
    public void loadPage(Bundle bundle) {
        showLoading();
        //获取传递过来的参数
        Map<String, String> map = new TreeMap<>();
        // A TreeMap keeps the keys sorted by name, so the parameters are iterated in a fixed
        // order.
        map.put("shopId", bundle.getString("shopId"));
        map.put("startTime", bundle.getString("startTime"));
        map.put("endTime", bundle.getString("endTime"));
        // Page numbers are sent as strings; for example, page 2 with a page size of 20 gives
        // currentPage "2" and pageSize "20".
        map.put("currentPage", getCurrentPage() + "");
        map.put("pageSize", getPageSize() + "");
        // tradeStatus is optional: a missing key, 0 or any negative value leaves it out of the
        // map.
        int status = bundle.getInt("tradeStatus", 0);
        if (status > 0) {
            map.put("tradeStatus", status + "");
        }

        execute(ShopClient.getInstance().getService().getShopTradeList(map),
                new ToastResultSubscriber<List<OrderDiancanListBean>>() {
                    @Override
                    public void onSuccess(List<OrderDiancanListBean> data, String msg, int status) {
                        super.onSuccess(data, msg, status);
                        if (data != null && data.size() > 0) {
                            view.showOrderList(data);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String message, int type) {
                        super.onFailure(message, type);
                        view.showLoadError(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Both the DialogUtils2 dialog and the presenter's own loading indicator
                        // are dismissed.
                        DialogUtils2.dismissLoading();
                        hideLoading();
                    }

                });
    }
}
