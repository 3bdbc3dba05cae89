/*
 * Implements the menu presenter: it loads the full menu and type list, loads the foods for one
 * type, and posts new or follow-up orders as JSON bodies built with Gson. Each request runs
 * through execute with a toast-style subscriber whose callbacks call the superclass handler first
 * and then update the view. When an order submission fails with a message containing "重新下单", the
 * string "orderRefresh" is also posted on the default EventBus for other subscribers.
 */
package com.fennotix.smartorder.menu;

import com.google.gson.Gson;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.CommitBean;
import com.fennotix.smartorder.bean.CommitContinueBean;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.MenuBean;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MenuPresenterImpl extends MenuContract.MenuPresenter {

    public MenuPresenterImpl(MenuContract.MenuView2 view) {
        super(view);
    }

    @Override
    public void loadMenus(String shopId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getAllShopFoodAndTypeList(shopId), new ToastResultSubscriber<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> menus, String msg, int status) {
                super.onSuccess(menus, msg, status);
                // On success, a null or empty menu list leaves the view untouched. loadFoods
                // differs here: it forwards whatever it receives.
                if (menus != null && menus.size() > 0) {
                    view.showMenus(menus);
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                super.onFailure(msg, status);
                view.showError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }

    @Override
    public void loadFoods(String shopId, String typeId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getShopPointFoodInfo(shopId, typeId),
                new ToastResultSubscriber<List<FoodBean>>() {
                    @Override
                    public void onSuccess(List<FoodBean> foodList, String msg, int status) {
                        super.onSuccess(foodList, msg, status);
                        view.showFoods(foodList);
                    }

                    @Override
                    public void onFailure(String msg, int status) {
                        super.onFailure(msg, status);
                        // Failure sends null, so showFoods has to cope with a null list.
                        view.showFoods(null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    /**
     * The follow-up bean is serialised with Gson and wrapped as an application/json request body
     * for the continuePointSheet endpoint.
     */
    @Override
    public void commitContinue(CommitContinueBean commitContinueBean) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(commitContinueBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        execute(ShopClient.getInstance().getService().continuePointSheet(body),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String msg, int status) {
                        super.onSuccess(s, msg, status);
                        // Success does not pass the server's reply on; it only asks the view to
                        // refresh the order.
                        view.refreshOrder();
                    }

                    @Override
                    public void onFailure(String msg, int status) {
                        super.onFailure(msg, status);
                        view.showError(msg);
                        // The event is posted only after showError, and only when the message
                        // contains that phrase. Any other failure just shows the error.
                        if (msg.contains("重新下单")) {
                            EventBus.getDefault().post("orderRefresh");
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
    public void commitOrder(CommitBean commitBean) {
        // commitOrder shows the loading indicator before it builds the request body, and
        // onCompleted hides it.
        showLoading();
        String json;
        Gson gson = new Gson();
        json = gson.toJson(commitBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        execute(ShopClient.getInstance().getService().pointSheet(body),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String msg, int status) {
                        super.onSuccess(s, msg, status);
                        // On success, the string returned by pointSheet goes to showCommitResult,
                        // not msg.
                        view.showCommitResult(s);
                    }

                    @Override
                    public void onFailure(String msg, int status) {
                        super.onFailure(msg, status);
                        view.showError(msg);

                        // Same rule as in commitContinue: the refresh event is posted only for
                        // failure messages containing "重新下单".
                        if (msg.contains("重新下单")) {
                            EventBus.getDefault().post("orderRefresh");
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
