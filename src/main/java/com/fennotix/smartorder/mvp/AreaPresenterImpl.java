/*
 * Loads the areas below a parent id through the ShopClient service and passes the result straight
 * to the view.
 */
package com.fennotix.smartorder.mvp;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.AreaSmartBean;

import java.util.List;

/**
 * 地区、商圈Presenter
 */
public class AreaPresenterImpl extends AreaContract.AreaPresenter {

    public AreaPresenterImpl(AreaContract.AreaView view) {
        super(view);
    }

    @Override
    public void loadAreas(String parentId) {
        execute(ShopClient.getInstance().getService().getControllerAreaList(parentId), new ToastResultSubscriber<List<AreaSmartBean>>() {
            @Override
            public void onSuccess(List<AreaSmartBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                // The list goes over without any null, empty or view check, so showAreas receives
                // the data exactly as returned, possibly null or empty.
                view.showAreas(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

}
