/*
 * Defines a view that is told when the prepareForChengGuang call succeeds, receiving the server's
 * string, and a presenter that starts that call.
 */
package com.fennotix.shop.presenter.diancan;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

public interface ChengGuangContract {

    interface View2 extends BaseView {
        void onChengGuangPrepared(String msg);
    }

    abstract class Presenter extends BasePresenter<View2> {
        Presenter(View2 view) {
            super(view);
        }

        public abstract void prepareChengGuang();
    }
}
