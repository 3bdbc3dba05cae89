package com.fennotix.shop.utils;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * The older screens' calls of the merchant backend, the static twin of {@link ShopApi}: each posts
 * its form to shop-trade/app/&lt;call&gt;.app on the business host, with the login ticket as its
 * cookie, and answers through a {@link ResponseCallback}.
 */
public class AccountApi {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static void post(String call, RequestParams params, ResponseCallback<?> callback) {
        client.removeHeader("Cookie");
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        String url = BaseHttpClient.resolve(BuildConfig.API_BASE_URL_BUSINESS) + "shop-trade/app/" + call + ".app";
        client.post(url, params, callback);
    }

    /** 发送验证码（邮箱或手机），答复中带回验证码 */
    public static void sendVerifyCode(String target, ResponseCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("target", target);
        post("sendVerifyCode", params, callback);
    }

    /** 修改邮箱 */
    public static void changeEmail(String email, String verifyCode, ResponseCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("verifyCode", verifyCode);
        post("changeEmail", params, callback);
    }
}
