/*
 * Loads the current shop's food types and deletes a type by id, each through the ShopClient
 * service with a ToastResultSubscriber. The list reaches the view only when it is non-null and
 * non-empty and the view is present. After a deletion the server's data is toasted. The deleted
 * typeId, not a server message, is then passed to showMessage.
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
 * 商品类别列表
 */
public class FoodTypeListPresenterImpl extends FoodTypeListContract.FoodTypeListPresenter {

    public FoodTypeListPresenterImpl(FoodTypeListContract.FoodTypeListView view) {
        super(view);
    }

    @Override
    public void loadTypes() {
        // Only shopId is sent; an empty or null result makes no view call at all.
        Map<String, String> map = new TreeMap<>();
        map.put("shopId", AppConfig.currentShopId);
        execute(ShopClient.getInstance().getService().getShopFoodTypeListForShop(map), new ToastResultSubscriber<List<FoodTypeBean>>() {
            @Override
            public void onSuccess(List<FoodTypeBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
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
    public void deleteType(String typeId) {
        showLoading();
        Map<String, String> map = new TreeMap<>();
        map.put("typeId", typeId);
        execute(ShopClient.getInstance().getService().deleteShopFoodType(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                UiUtils.showToast(data);
                if (view != null) {
                    // typeId is the method parameter captured by the anonymous subscriber, so it
                    // must remain effectively final.
                    view.showMessage(typeId);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }

}
