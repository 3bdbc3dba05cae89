/*
 * Declares a view that is told when an application has been submitted.
 */
package com.fennotix.smartorder.menu;

import com.fennotix.common.base.BaseView;

public interface OrderRefreshContract {


    interface OrderRefreshView extends BaseView {

        void onApplySubmitted();

    }
}
