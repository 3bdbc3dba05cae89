package com.fennotix.shop.net;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A GET of an address on the backend, with the login ticket as its cookie.
 */
public class NetClient {

    public void get(String url, AsyncHttpResponseHandler handler) {
        AsyncHttpClient client = HttpClient.getClient();
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        client.get(BaseHttpClient.resolve(url), handler);
    }
}
