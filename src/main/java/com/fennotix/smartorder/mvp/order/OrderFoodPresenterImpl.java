/*
 * Loads the dishes of an order and returns single dishes. loadOrderFoods flattens the order's
 * sub-orders into one food list, stamping each food with its sub-order's trade number, status and
 * status detail before handing the list to showOrderFoods. returnFoods deletes one food from a
 * sub-order and calls onFoodReturned on success.
 */
package com.fennotix.smartorder.mvp.order;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.bean.OrderReturnBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class OrderFoodPresenterImpl extends OrderDetailContract.OrderFoodPresenter {

    public OrderFoodPresenterImpl(OrderDetailContract.OrderFoodView view) {
        super(view);
    }

    /**
     * The contract names this parameter orderId; it is passed on as the order number.
     */
    @Override
    public void loadOrderFoods(String shopId, String orderNo) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTradeListDetail(shopId, orderNo),
                new ToastResultSubscriber<OrderReturnBean>() {
                    @Override
                    public void onSuccess(OrderReturnBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        // With no info or no sub-orders, showOrderFoods is not called at all.
                        if (info != null && info.getSubTradeDetails() != null
                                && info.getSubTradeDetails().size() > 0) {
                            List<OrderFoodBean> orderFoodBeanList = new ArrayList<>();
                            for (OrderReturnBean.subOrderBean subOrderBean : info
                                    .getSubTradeDetails()) {
                                // Null sub-orders and sub-orders without foods are skipped.
                                if (subOrderBean != null
                                        && subOrderBean.getTradeFoodShows() != null && subOrderBean
                                        .getTradeFoodShows().size() > 0) {
                                    for (int i = 0;
                                         i < subOrderBean.getTradeFoodShows().size(); i++) {
                                        OrderFoodBean orderFoodBean =
                                                subOrderBean.getTradeFoodShows().get(i);
                                        // Each food bean from the response is modified in place
                                        // with its parent sub-order's fields, so foods from
                                        // different sub-orders can still be told apart in the flat
                                        // list.
                                        orderFoodBean
                                                .setTradeNo(subOrderBean.getTradeNo());
                                        orderFoodBean
                                                .setTradeStatus(subOrderBean.getTradeStatus());
                                        orderFoodBean.setTradeStatusDetail(
                                                subOrderBean.getTradeStatusDetail());
                                        // Example: sub-order A with 2 foods and sub-order B with 1
                                        // food give a list of 3; the first two carry A's trade
                                        // number and the last carries B's.
                                        orderFoodBeanList.add(orderFoodBean);
                                    }
                                }
                            }

                            // The list can still be empty here if every sub-order was skipped.
                            view.showOrderFoods(orderFoodBeanList);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void returnFoods(String foodId, String subTradeNo) {
        showLoading();
        // The current shop id is sent along with the food and its sub-order number.
        execute(ShopClient.getInstance().getService()
                        .deleteTradeFood(AppConfig.currentShopId, foodId, subTradeNo),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String msg, int status) {
                        super.onSuccess(s, msg, status);
                        // The view is told only when the deletion succeeds.
                        view.onFoodReturned();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }

                });
    }
}
