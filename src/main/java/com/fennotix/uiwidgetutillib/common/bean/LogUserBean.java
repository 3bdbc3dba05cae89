/*
 * Holds the login reply body that ApiClient.login delivers inside an HttpResult; it has getters
 * only.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The user a login returns, with the shop it opens on.
 */
public class LogUserBean extends BaseBean {
    private String userId;
    private ShopAreaBean defaultShop;

    public String getUserId() {
        return userId;
    }

    public ShopAreaBean getDefaultShop() {
        return defaultShop;
    }
}
