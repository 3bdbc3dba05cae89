/*
 * Sends remove, rename and add requests for areas through the ShopClient service and hands the
 * server's msg string to the view on success. Each request runs through the inherited execute with
 * a ToastResultSubscriber. Its onSuccess and onCompleted call the base versions first. Only
 * removal shows and hides the loading indicator.
 */
package com.fennotix.smartorder.area.shop;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;

/**
 * 商圈管理Presenter
 */
public class ShopItemPresenterImpl extends ShopContract.ShopItemPresenter {

    public ShopItemPresenterImpl(ShopContract.ShopItemView view) {
        super(view);
    }

    @Override
    public void removeItem(long shopId) {
        // The indicator shown here is hidden in onCompleted, so it lasts until the request
        // completes rather than ending on success.
        showLoading();
        execute(ShopClient.getInstance().getService().deleteArea(shopId), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                // The base onSuccess runs before msg reaches the view, so its handling always
                // comes first.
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

    @Override
    public void renameItem(long id, String newName) {
        execute(ShopClient.getInstance().getService().updateArea(id, newName), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                view.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @Override
    public void addItem(String itemName, String parentId) {
        // parentId is sent as given alongside the name, and only msg is used from the reply; data
        // is ignored.
        execute(ShopClient.getInstance().getService().addArea(itemName, parentId), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                view.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

}
