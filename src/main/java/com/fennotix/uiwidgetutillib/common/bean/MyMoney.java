/*
 * Holds wallet amounts as strings with getters only, so they are shown as received, with no number
 * parsing here.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The wallet: balance and the amount that may be withdrawn.
 */
public class MyMoney extends BaseBean {
    private String balance;
    private String withDarwAmount;

    public String getBalance() {
        return balance;
    }

    public String getWithDarwAmount() {
        return withDarwAmount;
    }
}
