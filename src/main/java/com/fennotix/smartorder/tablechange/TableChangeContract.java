/*
 * Declares the table change contract: a presenter that moves an order to a new table in a shop,
 * and a view that receives the result string.
 */
package com.fennotix.smartorder.tablechange;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

public interface TableChangeContract {

    abstract class TableChangePresenter extends BasePresenter<TableChangeView> {
        TableChangePresenter(TableChangeView view) {
            super(view);
        }

        public abstract void changeTable(String shopId, String orderNo, String newTableNo);
    }

    interface TableChangeView extends BaseView {
        void showResult(String result);
    }
}
