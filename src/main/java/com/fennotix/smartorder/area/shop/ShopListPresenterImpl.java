/*
 * Loads the area list for a gid and deletes single areas, both through the ShopClient service with
 * a ToastResultSubscriber. Each request shows the loading indicator before it starts and hides it
 * in onCompleted. List results reach the view only when non-empty. Deletion passes the server's
 * msg to showMessage.
 */
package com.fennotix.smartorder.area.shop;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.AreaSmartBean;

import java.util.List;

/**
 * 商圈管理Presenter
 */
public class ShopListPresenterImpl extends ShopContract.ShopListPresenter {

    public ShopListPresenterImpl(ShopContract.ShopListView view) {
        super(view);
    }

    @Override
    public void loadItems(String gid) {
        showLoading();
        execute(ShopClient.getInstance().getService().getAreaList(gid), new ToastResultSubscriber<List<AreaSmartBean>>() {
            @Override
            public void onSuccess(List<AreaSmartBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                // A null or empty list makes no call to showItems, so the view is never told about
                // an empty result.
                if (data != null && data.size() > 0) {
                    view.showItems(data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }

    @Override
    public void deleteArea(long itemId) {
        showLoading();
        execute(ShopClient.getInstance().getService().deleteArea(itemId), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                view.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }

}
