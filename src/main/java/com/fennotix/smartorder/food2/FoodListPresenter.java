/*
 * Sends food list requests for the current shop and routes each response to the view. loadFoods
 * builds a sorted parameter map and hands the returned page to showFoods, or calls onLoadFailed
 * when the request fails. deleteFood, putOnSale and takeOffSale each show loading, call an
 * endpoint with just the food id, toast the returned data and then notify the view. Every call on
 * the view is guarded by a null check, and each request hides loading from its subscriber's
 * onCompleted.
 */
package com.fennotix.smartorder.food2;

import android.text.TextUtils;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FoodListPresenter extends FoodListContract.Presenter {

    public FoodListPresenter(FoodListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadFoods(final String foodName, int pageSize, int currentPage, final int status) {
        // TreeMap iterates its keys in sorted order, so the parameters come out as currentPage,
        // foodName, pageSize, shopId regardless of insertion order.
        Map<String, String> map = new TreeMap<>();
        // A null or empty name omits the foodName key entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(foodName)) {
            map.put("foodName", foodName);
        }
        // The shop id is taken from AppConfig.currentShopId, as in FoodManagePresenter.
        map.put("shopId", AppConfig.currentShopId);
        // Numbers are sent as strings, e.g. pageSize 20 becomes "20".
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        execute(ShopClient.getInstance().getService().getShopFoodInfoList(map),
                new ToastResultSubscriber<List<FoodBean>>() {
                    @Override
                    public void onSuccess(List<FoodBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        if (view != null) {
                            // status is the caller's value, captured as final so the anonymous
                            // subscriber can read it.
                            view.showFoods(data, status);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (view != null) {
                            // On a load failure the view is told through onLoadFailed, not
                            // through showFoods.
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
    public void deleteFood(String foodId) {
        // Loading is shown before the request; the matching hideLoading is in onCompleted.
        showLoading();
        execute(ShopClient.getInstance().getService().deleteShopFoodInfo(foodId),
                new ToastResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The server's data string, not message, is what gets toasted.
                        UiUtils.showToast(data);
                        if (view != null) {
                            // After a delete the view is sent to its empty state instead of having
                            // a single row removed.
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

    /**
     * position is not sent to the server; it is only passed back to onStatusChanged together with
     * the new status.
     */
    @Override
    public void putOnSale(String foodId, final int position) {
        showLoading();
        execute(ShopClient.getInstance().getService().putawayShopFood(foodId),
                new ToastResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        UiUtils.showToast(data);
                        if (view != null) {
                            // Putting a food on sale reports status 0.
                            view.onStatusChanged(position, 0);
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
    public void takeOffSale(String foodId, final int position) {
        showLoading();
        execute(ShopClient.getInstance().getService().soldOutShopFood(foodId),
                new ToastResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        UiUtils.showToast(data);
                        if (view != null) {
                            // Taking a food off sale reports status 1, the opposite of putOnSale's
                            // 0.
                            view.onStatusChanged(position, 1);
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
