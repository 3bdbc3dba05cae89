/*
 * Holds a shop's id and title as listed in the user's details; read-only here.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A shop of the user's shop list.
 */
public class ShopInfoBean extends BaseBean {
    private String shopId;
    private String title;

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }
}
