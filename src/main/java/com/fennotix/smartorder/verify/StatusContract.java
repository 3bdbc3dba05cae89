/*
 * Pairs a view with a presenter that submits a code and polls the server with it until onVerified
 * reports success.
 */
package com.fennotix.smartorder.verify;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

public interface StatusContract {

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        public abstract void submitCode(final String code);

        public abstract void pollCode(final String code);
    }

    interface View2 extends BaseView {

        void onVerified(boolean verified);
    }
}
