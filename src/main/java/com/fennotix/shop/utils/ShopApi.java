package com.fennotix.shop.utils;

import android.content.Context;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.bean.MyOrderDetailBean;
import com.fennotix.shop.bean.MyOrderListBean;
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
    private final AsyncHttpClient client = new AsyncHttpClient();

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
