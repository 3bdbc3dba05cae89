package com.fennotix.shop.utils;

import android.content.Context;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.CodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.bean.MyOrderDetailBean;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.shop.bean.MyWelfareMoneyBean;
import com.fennotix.shop.net.HttpClient;
import com.fennotix.shop.net.ResultCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The merchant backend's calls. Each posts its form to shop-trade/app/&lt;call&gt;.app on the
 * business host, with the login ticket as its cookie, and answers through a {@link ResultCallback}.
 */
public class ShopApi {
    private static ShopApi instance;

    private final Context context;
    private final AsyncHttpClient client = HttpClient.getClient();

    private ShopApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShopApi getInstance(Context context) {
        if (instance == null) {
            instance = new ShopApi(context);
        }
        return instance;
    }

    private void post(String call, RequestParams params, ResultCallback<?> callback) {
        client.removeHeader("Cookie");
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        String url = BaseHttpClient.resolve(BuildConfig.API_BASE_URL_BUSINESS) + "shop-trade/app/" + call + ".app";
        client.post(context, url, params, callback);
    }

    /** 意见反馈 */
    public void submitSuggestion(String content, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        post("submitSuggestion", params, callback);
    }

    /** 某类消息，分页 */
    public void getMessagesByType(int pageIndex, String messageType, int pageSize,
                                  ResultCallback<ExecResult<List<MessageDetailBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("messageType", messageType);
        params.put("pageSize", String.valueOf(pageSize));
        post("getMessagesByType", params, callback);
    }

    /** 优惠码列表：status "" 全部、"1" 已兑换、"0" 未兑换、"2" 已过期，分页 */
    public void getCodeList(String status, int pageIndex, int pageSize,
                            ResultCallback<ExecResult<List<CodeBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        post("getCodeList", params, callback);
    }

    /** 生成优惠码：shopIds 以逗号分隔，balance 为消费满多少可用 */
    public void sendCoupon(String remark, String shopIds, String money, String num, String balance,
                           String startTime, String endTime, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("remark", remark);
        params.put("shopIds", shopIds);
        params.put("money", money);
        params.put("num", num);
        params.put("balance", balance);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        post("sendCoupon", params, callback);
    }

    /** 红包列表，分页 */
    public void getWelfareMoneyList(String type, int pageIndex, int pageSize,
                                    ResultCallback<ExecResult<List<MyWelfareMoneyBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        post("getWelfareMoneyList", params, callback);
    }

    /** 发红包：总金额 money 分成 num 个 */
    public void sendWelfareMoney(String title, String num, String money, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("num", num);
        params.put("money", money);
        post("sendWelfareMoney", params, callback);
    }

    /** 订单列表，分页，带区间内的收入与笔数 */
    public void getOrderList(String shopId, String orderType, String pageIndex, String pageSize, String startDate,
                             String endDate, ResultCallback<ExecResult<MyOrderListBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("orderType", orderType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        post("getOrderList", params, callback);
    }

    /** 历史订单，分页 */
    public void getOrderHistoryList(String shopId, String orderType, String pageIndex, String pageSize, String startDate,
                                    String endDate, ResultCallback<ExecResult<MyOrderListBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("orderType", orderType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        post("getOrderHistoryList", params, callback);
    }

    /** 订单详情 */
    public void getOrderDetail(String orderId, ResultCallback<ExecResult<MyOrderDetailBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        post("getOrderDetail", params, callback);
    }
}
