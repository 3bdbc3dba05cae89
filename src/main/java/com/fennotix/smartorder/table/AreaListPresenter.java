/*
 * Loads the tables of one area for the area view, showing loading before the request and hiding it
 * when the subscriber completes.
 */
package com.fennotix.smartorder.table;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.AreaTableBean;

import java.util.List;

public class AreaListPresenter extends TableManageContract.AreaPresenter{

    public AreaListPresenter(TableManageContract.AreaView view) {
        super(view);
    }

    /**
     * areaId is the only request argument and goes straight to getTableList.
     */
    @Override
    public void loadAreaTables(String areaId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTableList(areaId),
                new ToastResultSubscriber<List<AreaTableBean>>() {
                    @Override
                    public void onSuccess(List<AreaTableBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The view must still be attached when the response arrives, since it is
                        // dereferenced here without a check.
                        view.showAreaTables(data);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

}
