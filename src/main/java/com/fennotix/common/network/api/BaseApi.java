/*
 * Passes a host's base url to BaseHttpClient, which builds the Retrofit instance.
 */
package com.fennotix.common.network.api;

import com.fennotix.common.network.client.BaseHttpClient;

/**
 * A Retrofit client of one of the app's hosts.
 */
public class BaseApi extends BaseHttpClient {

    public BaseApi(String baseUrl) {
        super(baseUrl);
    }
}
