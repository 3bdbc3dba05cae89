package com.fennotix.shop.net;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The app's shared loopj client: a header added here goes with every later ShopApi request.
 */
public class HttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void addHeader(String header, String value) {
        client.addHeader(header, value);
    }
}
