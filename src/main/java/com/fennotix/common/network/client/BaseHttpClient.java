/*
 * Builds one OkHttp client and one Retrofit instance per host, using Gson for bodies and RxJava
 * call adapters. An interceptor rewrites each outgoing request. It applies resolve to the url
 * again and sets the Cookie header from the TICKET preference, which LoginActivity stores.
 */
package com.fennotix.common.network.client;

import com.fennotix.common.utils.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of a host; every request carries the login ticket as its cookie.
 * The system property "fennotix.backend" (scheme://host:port) points all hosts at another server,
 * as it is when each request is made.
 */
public class BaseHttpClient {
    public static final String BACKEND_PROPERTY = "fennotix.backend";

    protected Retrofit retrofit;

    public BaseHttpClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header replaces any Cookie already on the request; with no TICKET
                        // stored, the value is just "ticket=". The url was built from a base that
                        // was already resolved, so resolving again changes it only if the property
                        // changed after construction. Clearing the property leaves the earlier
                        // host in place.
                        Request request = chain.request().newBuilder()
                                .url(resolve(chain.request().url().toString()))
                                .header("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The url with its scheme and host replaced by the backend setting, when one is set. */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        return backend.replaceAll("/+$", "") + (end < 0 ? "/" : url.substring(end));
    }
}
