/*
 * Implements the order detail presenter against the shop service. Two methods only load order
 * info, one by shop and order number and one by trade number, and pass it to showOrderInfo.
 * checkoutOrder, submitPayment, changeTable and confirmPayment share a pattern: fetch the order by
 * trade number, show it, and stop with a toast if its trade status is 3. Otherwise they issue a
 * second request nested in the first callback, so loading stays up across both calls. loadTables
 * lists the tables of an area.
 */
package com.fennotix.smartorder.mvp.order;

import com.google.gson.Gson;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.ConfirmBean;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailPresenterImpl extends OrderDetailContract.OrderDetailPresenter {

    public OrderDetailPresenterImpl(OrderDetailContract.OrderDetailView view) {
        super(view);
    }


    /**
     * This looks the order up by shop id and order number. loadOrderDetail fetches the same info
     * by trade number alone.
     */
    @Override
    public void loadOrderInfo(String shopId, String orderNo) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetail(shopId, orderNo),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        view.showOrderInfo(info);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    /**
     * The same getTradeMergeDetailByTradeNo lookup also opens each of the guarded actions below.
     */
    @Override
    public void loadOrderDetail(String orderId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetailByTradeNo(orderId),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        // Same handling as loadOrderInfo; only the lookup key differs.
                        view.showOrderInfo(info);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    /**
     * Checkout is a read-then-act sequence: the order is fetched fresh first, so an order with
     * trade status 3 is never sent to manualSettlement.
     */
    @Override
    public void checkoutOrder(String orderNo) {
        // showLoading runs once for the whole two-step chain.
        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetailByTradeNo(orderNo),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        // The view is refreshed with the fetched order before the status check, so
                        // it updates even when the action is refused.
                        view.showOrderInfo(info);
                        // Trade status 3 stops the checkout and shows "订单已结算"; in that branch
                        // loading is hidden right away.
                        if (info.getTradeStatus() == 3) {
                            view.showToast("订单已结算");
                            hideLoading();
                        } else {
                            // The second execute starts inside the first callback, so the two
                            // requests run strictly one after the other.
                            execute(ShopClient.getInstance().getService().manualSettlement(orderNo),
                                    new ToastResultSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s, String msg, int status) {
                                            super.onSuccess(s, msg, status);
                                            // The view receives the server's message, not the
                                            // returned string.
                                            view.showPaymentResult(msg);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                            // On the settlement path, only this inner completion
                                            // hides loading; the outer subscriber has no
                                            // onCompleted override.
                                            hideLoading();
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * After the status-3 guard, the ConfirmBean is sent as JSON to the cancelTrade endpoint.
     */
    @Override
    public void submitPayment(String orderId, ConfirmBean confirmBean) {

        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetailByTradeNo(orderId),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        view.showOrderInfo(info);
                        // Status 3 ends the flow here; the payment body is built only when the
                        // order is in any other state.
                        if (info.getTradeStatus() == 3) {
                            view.showToast("订单已结算");
                            hideLoading();
                        } else {
                            String json;
                            Gson gson = new Gson();
                            // Gson turns the bean into JSON, which is then wrapped as an
                            // application/json body.
                            json = gson.toJson(confirmBean);
                            RequestBody body = RequestBody.create(
                                    MediaType.parse("application/json"), json);
                            execute(ShopClient.getInstance().getService().cancelTrade(body),
                                    new ToastResultSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s, String msg, int status) {
                                            super.onSuccess(s, msg, status);
                                            // showPaymentSuccess receives msg from the response,
                                            // not the returned body s.
                                            view.showPaymentSuccess(msg);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                            hideLoading();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The old table sent to changeTable is info.getTableNo() from the freshly fetched order,
     * paired with the caller's newTableNo.
     */
    @Override
    public void changeTable(String orderNo, String shopId, String oldTableNo, String newTableNo) {

        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetailByTradeNo(orderNo),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        view.showOrderInfo(info);
                        // The same status-3 check guards the table change, so an order with trade
                        // status 3 is never moved.
                        if (info.getTradeStatus() == 3) {
                            view.showToast("订单已结算");
                            // Loading has to be hidden here, because no second request will run to
                            // hide it.
                            hideLoading();
                        } else {
                            execute(
                                    ShopClient.getInstance().getService()
                                            .changeTable(shopId, info.getTableNo(), newTableNo),
                                    new ToastResultSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s, String msg, int status) {
                                            super.onSuccess(s, msg, status);
                                            view.showChangeTableSuccess(msg);
                                        }

                                        @Override
                                        public void onFailure(String msg, int status) {
                                            super.onFailure(msg, status);
                                            // Failure shows the fixed text "换桌失败" rather than the
                                            // server message, while success passes msg on.
                                            view.showChangeTableError("换桌失败");
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                            hideLoading();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The same guard applies, then the ConfirmBean goes to confirmTrade; on success the server
     * message goes to showMessage.
     */
    @Override
    public void confirmPayment(String orderId, ConfirmBean confirmBean) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTradeMergeDetailByTradeNo(orderId),
                new ToastResultSubscriber<OrderDcInfoBean>() {
                    @Override
                    public void onSuccess(OrderDcInfoBean info, String msg, int status) {
                        super.onSuccess(info, msg, status);
                        view.showOrderInfo(info);
                        // Example: if the fetched order has trade status 2, the view is refreshed,
                        // the bean is posted to confirmTrade, and loading is hidden in the inner
                        // onCompleted. With status 3, the toast appears and loading is hidden at
                        // once, with no second request.
                        if (info.getTradeStatus() == 3) {
                            view.showToast("订单已结算");
                            hideLoading();
                        } else {
                            String json;
                            Gson gson = new Gson();
                            json = gson.toJson(confirmBean);
                            RequestBody body = RequestBody.create(
                                    MediaType.parse("application/json"), json);
                            execute(ShopClient.getInstance().getService().confirmTrade(body),
                                    new ToastResultSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s, String msg, int status) {
                                            super.onSuccess(s, msg, status);
                                            view.showMessage(msg);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // The indicator from showLoading is hidden after
                                            // confirmation.
                                            super.onCompleted();
                                            hideLoading();

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * This is a single request; unlike the guarded actions, it fetches no order first. A null or
     * empty result shows a toast through UiUtils instead of calling the view.
     */
    @Override
    public void loadTables(String shopId, int areaId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getCustomizedShops(shopId, areaId),
                new ToastResultSubscriber<List<TableBean>>() {
                    @Override
                    public void onSuccess(List<TableBean> tables, String msg, int status) {
                        super.onSuccess(tables, msg, status);
                        if (tables != null && tables.size() > 0) {
                            view.showTables(tables);
                        } else {
                            UiUtils.showToast("暂无其它桌位可以更换");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });

    }

}
