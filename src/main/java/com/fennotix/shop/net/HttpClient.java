package com.fennotix.shop.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * The app's shared loopj client: a header added here goes with every later ShopApi request.
 * loopj adds the client's headers as each request is sent, on its worker thread, so the ticket's
 * Cookie is replaced (addHeader) and never removed: a request sent between a removal and the next
 * add went without it and was answered "not logged in".
 * Each request runs in a context of its own over the client's shared one (cookies and the like):
 * in the shared one alone, requests running at once read each other's connection, and one that
 * had already been released failed the other ("Connection has been shut down").
 */
public class HttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                                                       HttpUriRequest uriRequest, String contentType,
                                                       ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(httpClient, new SyncBasicHttpContext(httpContext), uriRequest,
                    contentType, responseHandler, context);
        }
    };

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void addHeader(String header, String value) {
        client.addHeader(header, value);
    }
}
