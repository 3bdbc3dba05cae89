/*
 * Uses the same lazy single-client pattern as BusiApi but is bound to a different base URL, so
 * ShopService paths resolve against that host.
 */
package com.fennotix.shop.api;

import com.fennotix.common.network.api.BaseApi;

public class CustomerApi extends BaseApi {

    private static CustomerApi instance;

    private ShopService service;

    private CustomerApi() {
        super("https://customer.shop.example/");
    }

    public static CustomerApi getInstance() {
        if (instance == null)
            instance = new CustomerApi();
        return instance;
    }

    /**
     * Stays null until retrofit exists; after that the cached service is reused.
     */
    public ShopService getService() {
        if (service == null && retrofit != null)
            service = retrofit.create(ShopService.class);
        return service;
    }
}
