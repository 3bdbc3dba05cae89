/*
 * Keeps one lazily created client bound to a fixed base URL and hands out a ShopService created
 * from that client's retrofit instance.
 */
package com.fennotix.shop.api;

import com.fennotix.common.network.api.BaseApi;

public class BusiApi extends BaseApi {

    private static BusiApi instance;
    private ShopService service;

    private BusiApi() {
        super("https://busi.shop.example/");
    }

    public static BusiApi getInstance() {
        if (instance == null)
            instance = new BusiApi();
        return instance;
    }

    public ShopService getService() {
        // Returns null while retrofit is null, and creation is tried again on each later call.
        if (service == null && retrofit != null)
            service = retrofit.create(ShopService.class);
        return service;
    }
}
