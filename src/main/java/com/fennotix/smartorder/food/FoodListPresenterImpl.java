/*
 * Loads pages of the current shop's foods, optionally filtered by a name fragment, and moves foods
 * to another type. Both requests build a TreeMap of string parameters, add shopId from
 * AppConfig.currentShopId, and run through execute with a ToastResultSubscriber. Every callback
 * that touches the view checks it for null first. Page results go back with the caller's position
 * so the view can place them, and a failed load calls onLoadFailed.
 */
package com.fennotix.smartorder.food;

import android.text.TextUtils;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品列表
 */
public class FoodListPresenterImpl extends FoodListContract.FoodListPresenter {

    public FoodListPresenterImpl(FoodListContract.FoodListView view) {
        super(view);
    }

    @Override
    public void moveFoods(String foodIds, String typeId) {
        showLoading();
        // TreeMap keeps the keys sorted, so they iterate as foodIds, shopId, typeId.
        Map<String, String> map = new TreeMap<>();
        map.put("foodIds", foodIds);
        map.put("typeId", typeId);
        map.put("shopId", AppConfig.currentShopId);
        execute(ShopClient.getInstance().getService().labelShopFood(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    UiUtils.showToast(data);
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
    public void loadFoodPage(final String likeFoodName, String typeId, int pageSize, int currentPage, int position) {
        Map<String, String> map = new TreeMap<>();
        // TextUtils.isEmpty is true for null or length 0, so in those cases no foodName key is
        // sent at all.
        if (!TextUtils.isEmpty(likeFoodName)) {
            map.put("foodName", likeFoodName);
        }
        map.put("typeId", typeId);
        map.put("shopId", AppConfig.currentShopId);
        // Numbers are sent as decimal strings, e.g. pageSize 10 and currentPage 2 become "10" and
        // "2".
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        execute(ShopClient.getInstance().getService().getShopFoodInfoListByType(map), new ToastResultSubscriber<List<FoodBean>>() {
            @Override
            public void onSuccess(List<FoodBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                if (view != null) {
                    view.showFoods(data, position);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                if (view != null) {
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

}
