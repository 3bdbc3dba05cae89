/*
 * Pairs a view that shows an OrderCountBean with a presenter that loads one for a shop and a date
 * range.
 */
package com.fennotix.shop.presenter;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.shop.bean.OrderCountBean;

public interface OrderCountContract {

    interface View2 extends BaseView {

        void showOrderCount(OrderCountBean bean);
    }

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        /**
         * End time comes before start time in the arguments.
         */
        public abstract void loadOrderCount(String shopId, String endTime, String startTime);
    }
}
