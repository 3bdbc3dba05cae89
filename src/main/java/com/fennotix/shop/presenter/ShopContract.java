/*
 * Defines a view that receives the raw result strings of three feature checks, and a presenter
 * that exposes those checks.
 */
package com.fennotix.shop.presenter;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

public interface ShopContract {

    interface View2 extends BaseView {

        void onSanmaOpen(String result);

        void onDiancanOpen(String result);

        void onLanHaiOpen(String str);
    }

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        /**
         * Only this check takes a shop id; the other two take none.
         */
        public abstract void checkDiancanOpen(String shopId);

        public abstract void checkSanmaOpen();

        public abstract void checkLanHaiOpen();
    }
}
