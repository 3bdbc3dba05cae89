package com.fennotix.shop.utils;

import android.content.Context;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageDetailBean;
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
}
