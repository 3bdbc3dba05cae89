/*
 * Serves the per-type food list of the current shop. It loads a page for a type, removes a food
 * from a type, and sends a count request for a type. Each call builds a TreeMap of string
 * parameters and runs the matching ShopClient service call through execute with a
 * ToastResultSubscriber. The view is checked for null before every use.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品列表
 */
public class FoodPresenterImpl extends FoodContract.FoodPresenter {

    public FoodPresenterImpl(FoodContract.FoodView view) {
        super(view);
    }

    @Override
    public void loadFoodPage(String typeId, int pageSize, int currentPage, int position) {
        // The map carries typeId, shopId and the page numbers as decimal strings. position is not
        // sent; it only comes back to the view with the page.
        Map<String, String> map = new TreeMap<>();
        map.put("typeId", typeId);
        map.put("shopId", AppConfig.currentShopId);
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        execute(ShopClient.getInstance().getService().getShopFoodInfoListForClassify(map), new ToastResultSubscriber<List<FoodBean>>() {
            @Override
            public void onSuccess(List<FoodBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    // position is captured by the anonymous subscriber, so it must stay
                    // effectively final and is never reassigned in this method.
                    view.showFoods(data, position);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                if (view != null) {
                    // A failed page load reaches the view only as onLoadFailed; msg and code go
                    // only to the base subscriber.
                    view.onLoadFailed();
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
    public void removeFood(String foodId, String typeId) {
        showLoading();
        Map<String, String> map = new TreeMap<>();
        // Only the food and type ids are sent here; there is no shopId.
        map.put("foodId", foodId);
        map.put("typeId", typeId);
        execute(ShopClient.getInstance().getService().removeShopFoodByType(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    view.showEmptyView();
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
    public void removeType(String typeId) {
        Map<String, String> map = new TreeMap<>();
        map.put("shopId", AppConfig.currentShopId);
        map.put("typeId", typeId);
        // shopId and typeId go to countShopFoodNumByType. The returned data string is handed to
        // showMessage, and no loading indicator is shown or hidden.
        execute(ShopClient.getInstance().getService().countShopFoodNumByType(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    view.showMessage(data);
                }
            }
        });
    }

}
