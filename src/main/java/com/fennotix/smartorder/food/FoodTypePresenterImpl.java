/*
 * Manages food categories: it loads the base type list and adds or renames a type for the current
 * shop. Each request runs through execute with a ToastResultSubscriber, with showLoading called
 * before it and hideLoading in onCompleted. On add and rename the server's msg is toasted and its
 * data string goes to showMessage. reset has no body.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品分类Presenter
 */
public class FoodTypePresenterImpl extends FoodTypeContract.FoodTypePresenter {

    public FoodTypePresenterImpl(FoodTypeContract.FoodTypeView view) {
        super(view);
    }

    @Override
    public void loadTypes() {
        showLoading();
        // The base type list request takes no parameters, unlike the shop-scoped calls below that
        // send shopId.
        execute(ShopClient.getInstance().getService().getFoodBaseTypeList(), new ToastResultSubscriber<List<FoodTypeBean>>() {
            @Override
            public void onSuccess(List<FoodTypeBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                // A null or empty result, or a missing view, skips showTypes, so the view gets no
                // list update.
                if (data != null && data.size() > 0 && view != null) {
                    view.showTypes(data);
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
    public void addType(String typeName) {
        showLoading();
        Map<String, String> map = new TreeMap<>();
        // The shopId field is filled with AppConfig.currentShopId; every food request here sends it
        // the same way.
        map.put("shopId", AppConfig.currentShopId);
        map.put("typeName", typeName);
        execute(ShopClient.getInstance().getService().addShopFoodType(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    // The reply is split two ways: msg is shown as a toast and data is passed to
                    // the view.
                    UiUtils.showToast(msg);
                    view.showMessage(data);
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
    public void updateType(String typeName, String typeId) {
        showLoading();
        Map<String, String> map = new TreeMap<>();
        map.put("shopId", AppConfig.currentShopId);
        map.put("typeName", typeName);
        // Same keys as addType plus typeId, which names the type being updated.
        map.put("typeId", typeId);
        execute(ShopClient.getInstance().getService().updateShopFoodType(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    UiUtils.showToast(msg);
                    view.showMessage(data);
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
    public void reset() {

    }

}
