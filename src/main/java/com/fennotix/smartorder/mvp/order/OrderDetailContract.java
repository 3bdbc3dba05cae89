/*
 * Groups the contracts for the order screens. A detail presenter and view cover order info, table
 * lists, table changes, checkout and payment. An order-food presenter and view cover an order's
 * dishes and the return of one of them. A further view receives a paged order list from a separate
 * paged presenter. Each presenter is bound to its view through the BasePresenter constructor.
 */
package com.fennotix.smartorder.mvp.order;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.ConfirmBean;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.bean.TableBean;

import java.util.List;

public interface OrderDetailContract {

    abstract class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
        OrderDetailPresenter(OrderDetailView view) {
            super(view);
        }

        public abstract void loadOrderDetail(String orderId);

        /**
         * areaId is an int here, while the area presenter takes string area ids.
         */
        public abstract void loadTables(String shopId, int areaId);

        public abstract void submitPayment(String orderId, ConfirmBean confirmBean);

        public abstract void loadOrderInfo(String shopId, String orderNo);

        public abstract void changeTable(String orderNo, String shopId, String oldTableNo,
                                         String newTableNo);

        public abstract void checkoutOrder(String orderNo);

        public abstract void confirmPayment(String orderId, ConfirmBean confirmBean);

    }

    abstract class OrderFoodPresenter extends BasePresenter<OrderFoodView> {

        OrderFoodPresenter(OrderFoodView view) {
            super(view);
        }

        public abstract void loadOrderFoods(String shopId, String orderId);

        /**
         * foodId and subTradeNo identify the dish and the sub-order it belongs to; the
         * implementation takes the shop id from app config.
         */
        public abstract void returnFoods(String foodId, String subTradeNo);

    }

    interface OrderDetailView extends BaseView {
        void showTables(List<TableBean> tables);

        void showOrderInfo(OrderDcInfoBean orderInfoBean);

        void showPaymentResult(String result);

        void showMessage(String message);

        void showPaymentSuccess(String result);

        void showChangeTableError(String result);

        void showChangeTableSuccess(String result);
    }

    interface OrderDiancanView extends BaseView {

        void showOrderList(List<OrderDiancanListBean> orders);

        /**
         * showLoadError receives the failure message; showEmpty is for a successful load that
         * returned no rows.
         */
        void showLoadError(String msg);

        void showEmpty();
    }

    /**
     * onFoodReturned is called once a return request succeeds.
     */
    interface OrderFoodView extends BaseView {

        void showOrderFoods(List<OrderFoodBean> foods);

        void onFoodReturned();
    }
}
