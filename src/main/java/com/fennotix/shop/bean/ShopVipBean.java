/*
 * Read-only tier state set from outside.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The account's tier: vipNum 0 basic, 1 the trial, 2 and above paid; expiryTime of the tier.
 */
public class ShopVipBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * Because every paid tier is 2 or above, vipNum >= 2 tests for a paid tier and vipNum > 0 for
     * anything beyond basic.
     */
    private int vipNum;
    private String expiryTime;

    public int getVipNum() {
        return vipNum;
    }

    public String getExpiryTime() {
        return expiryTime;
    }
}
