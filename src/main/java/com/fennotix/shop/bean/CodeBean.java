/*
 * A promo code's three values as strings, read through getters only. isConvert holds the state
 * text itself, not a boolean.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A promo code: the code, its value, and its state as shown ("未兑换", "已兑换", "已过期").
 */
public class CodeBean extends BaseBean {
    private String agiocode;
    private String money;
    private String isConvert;

    public String getAgiocode() {
        return agiocode;
    }

    public String getMoney() {
        return money;
    }

    public String getIsConvert() {
        return isConvert;
    }
}
