/*
 * Sends a table change for an order through the shop service and passes the returned string to
 * showResult on success.
 */
package com.fennotix.smartorder.tablechange;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;

public class TableChangePresenterImpl extends TableChangeContract.TableChangePresenter {

    public TableChangePresenterImpl(TableChangeContract.TableChangeView view) {
        super(view);
    }


    @Override
    public void changeTable(String shopId, String orderNo, String newTableNo) {
        // Here the order number goes in the slot where the detail presenter passes the current
        // table number to the same changeTable call. No loading indicator is shown or hidden.
        execute(ShopClient.getInstance().getService().changeTable(shopId, orderNo, newTableNo),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String msg, int status) {
                        super.onSuccess(s, msg, status);
                        view.showResult(s);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }
                });
    }
}
