/*
 * Read-only income row. Both amounts are Strings as received, so the income's share of the order
 * amount can only be computed after parsing them.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One income received: from which shop, when, the income and the order amount it came from.
 */
public class ProfitListBean extends BaseBean {
    private String shopName;
    private String createTime;
    private String incomeAmount;
    private String totalAmount;

    public String getShopName() {
        return shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
