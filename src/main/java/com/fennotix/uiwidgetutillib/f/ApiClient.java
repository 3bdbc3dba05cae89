/*
 * Posts a user name and password as a form to the login path on the business base address. The
 * parsed HttpResult of LogUserBean goes to the caller's Subscriber.
 */
package com.fennotix.uiwidgetutillib.f;

import com.fennotix.common.network.bean.HttpResult;
import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.shop.BuildConfig;
import com.fennotix.uiwidgetutillib.common.bean.LogUserBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login client of the widget library: logs a user in on the business host (written from its one
 * caller, the ordering module's area presenter).
 */
public class ApiClient extends BaseHttpClient {

    private static ApiClient instance;

    interface LoginService {
        @FormUrlEncoded
        @POST("shop-trade/app/login.app")
        Observable<HttpResult<LogUserBean>> login(@Field("userName") String userName,
                                                  @Field("password") String password);
    }

    private ApiClient() {
        // The login path in LoginService is resolved against this base address from the build
        // configuration.
        super(BuildConfig.API_BASE_URL_BUSINESS);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void login(String userName, String password, Subscriber<HttpResult<LogUserBean>> subscriber) {
        // The request runs on the IO scheduler, and its result or error reaches the subscriber on
        // the main thread, so the subscriber may update views directly.
        retrofit.create(LoginService.class).login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
