/*
 * Read-only fund figures. All four amounts are Strings kept exactly as received, so this class
 * does no arithmetic or rounding and callers must parse them before computing.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The fund account: total amount, what may be transferred out, yesterday's and all income.
 */
public class FundBean extends BaseBean {
    private String totalAmount;
    private String availableAmount;
    private String dayProfit;
    private String totalProfit;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getDayProfit() {
        return dayProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }
}
