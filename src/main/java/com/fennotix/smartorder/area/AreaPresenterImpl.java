/*
 * Implements the area presenter by sending each request through the shop service or the login
 * client, with a toast-style subscriber whose callbacks forward data to the bound view. Every
 * callback first calls its superclass handler and only then updates the view. loadAreas and
 * loadCount show a loading indicator up front and hide it in onCompleted. The table release call
 * neither shows nor hides an indicator.
 */
package com.fennotix.smartorder.area;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.common.utils.CryptoUtils2;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.uiwidgetutillib.common.bean.LogUserBean;
import com.fennotix.uiwidgetutillib.f.ApiClient;

import java.util.List;

public class AreaPresenterImpl extends AreaContract.AreaPresenter {

    public AreaPresenterImpl(AreaContract.AreaView view) {
        super(view);
    }


    @Override
    public void loadAreas(String shopId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getListController(shopId), new ToastResultSubscriber<List<AreaTableBean>>() {
            @Override
            public void onSuccess(List<AreaTableBean> areas, String msg, int status) {
                super.onSuccess(areas, msg, status);
                // The list is forwarded as received, without a null or empty check.
                view.showAreas(areas);
            }

            @Override
            public void onFailure(String msg, int status) {
                super.onFailure(msg, status);
                // Failure still calls the view, passing null in place of a list, so showAreas must
                // accept null.
                view.showAreas(null);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }

    @Override
    public void loadCount(String shopId, String areaId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getTableStatus(shopId, areaId), new ToastResultSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer integer, String msg, int status) {
                super.onSuccess(integer, msg, status);
                view.showCount(integer);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoading();
            }
        });
    }


    @Override
    public void checkStatus(String shopId, String orderId) {

        // Asks the service to release the table for the given order. Only success reaches the
        // view, through showSuccess; the failure and completion overrides add nothing beyond their
        // superclass handlers.
        execute(ShopClient.getInstance().getService().relieveTable(shopId, orderId),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String msg, int status) {
                        super.onSuccess(s, msg, status);
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int status) {
                        super.onFailure(msg, status);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }
                });
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    @Override
    public void login(String username, String password) {
        // Only the password encrypted by CryptoUtils2 is passed to the login client.
        String encryPassword = CryptoUtils2.encrypt(password, "");
        ApiClient.getInstance().login(username, encryPassword,
                new ToastResultSubscriber<LogUserBean>() {
                    @Override
                    public void onSuccess(LogUserBean user, String msg, int status) {
                        super.onSuccess(user, msg, status);
                        view.showUser(user);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion hides loading through the view directly rather than through
                        // the presenter's hideLoading helper.
                        view.hideLoading();
                    }
                });
    }
}
