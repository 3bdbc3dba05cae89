/*
 * Static entry points for the older screens' backend calls. Each public method fills a new
 * RequestParams form and passes it, with a call name, to the private post helper. The helper sets
 * the cookie on the shared loopj client, builds the address and sends the form. The answer reaches
 * the caller's ResponseCallback when loopj finishes, never as a return value. The only state
 * involved is the client from HttpClient, so headers set here also go out with ShopApi and
 * NetClient requests.
 */
package com.fennotix.shop.utils;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.ActivityBean;
import com.fennotix.shop.bean.ActivityDetail;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.HttpClient;
import com.fennotix.shop.net.ResponseCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The older screens' calls of the merchant backend, the static twin of {@link ShopApi}: each posts
 * its form to shop-trade/app/&lt;call&gt;.app on the business host, with the login ticket as its
 * cookie, and answers through a {@link ResponseCallback}.
 */
public class AccountApi {
    /**
     * Holds the instance HttpClient.getClient() returns, so this and every other user of
     * HttpClient's client send the same headers.
     */
    private static final AsyncHttpClient client = HttpClient.getClient();

    /**
     * Shared by every method below, so changing the address pattern or the cookie here changes all
     * of them at once.
     */
    private static void post(String call, RequestParams params, ResponseCallback<?> callback) {
        // The ticket is read from preferences on each call rather than cached. A ticket saved
        // after login, or replaced later, is therefore sent with the very next request.
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        // Worked example: the call name "changePhone" gives the resolved business host followed by
        // "shop-trade/app/changePhone.app". A call name must match the backend's action name
        // exactly.
        String url = BaseHttpClient.resolve(BuildConfig.API_BASE_URL_BUSINESS) + "shop-trade/app/" + call + ".app";
        // Unlike ShopApi.post, no Android Context is passed, so loopj groups none of these
        // requests under a context that could later be cancelled as a unit.
        client.post(url, params, callback);
    }

    /** 发送验证码（邮箱或手机），答复中带回验证码 */
    public static void sendVerifyCode(String target, ResponseCallback<ExecResult<String>> callback) {
        // Each call builds its own RequestParams, so two requests sent at once never share a form.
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

    /** 修改手机号 */
    public static void changePhone(String phone, String verifyCode, ResponseCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        post("changePhone", params, callback);
    }

    /** 店铺的优惠活动，分页 */
    public static void getActivityList(String shopMdf, String pageIndex, String pageSize,
                                       ResponseCallback<ExecResult<List<ActivityBean>>> callback) {
        // The paging values are passed as text, exactly as the caller formats them; nothing here
        // parses them or checks their range.
        RequestParams params = new RequestParams();
        params.put("shopMdf", shopMdf);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getActivityList", params, callback);
    }

    /** 优惠活动详情 */
    public static void getActivityDetail(String activityId, ResponseCallback<ExecResult<ActivityDetail>> callback) {
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        post("getActivityDetail", params, callback);
    }

    /** 上传图片（Base64），答复中带回图片地址 */
    public static void uploadPicture(String picData, ResponseCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("picData", picData);
        post("uploadPicture", params, callback);
    }

    /** 新增优惠活动；logos 为逗号分隔的图片地址 */
    public static void createActivity(String shopKey, String name, String shopPrice, String promotionPrice,
                                      String startTime, String endTime, String description, String notice,
                                      String logos, ResponseCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopKey", shopKey);
        params.put("name", name);
        params.put("shopPrice", shopPrice);
        params.put("promotionPrice", promotionPrice);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("description", description);
        params.put("notice", notice);
        params.put("logos", logos);
        post("createActivity", params, callback);
    }

    /** 修改优惠活动 */
    public static void updateActivity(String activityId, String name, String shopPrice, String promotionPrice,
                                      String startTime, String endTime, String description, String notice,
                                      String logos, ResponseCallback<ExecResult<String>> callback) {
        // Sends the same nine fields as createActivity, except that activityId replaces shopKey to
        // name the activity being changed.
        RequestParams params = new RequestParams();
        params.put("activityId", activityId);
        params.put("name", name);
        params.put("shopPrice", shopPrice);
        params.put("promotionPrice", promotionPrice);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("description", description);
        params.put("notice", notice);
        params.put("logos", logos);
        post("updateActivity", params, callback);
    }
}
