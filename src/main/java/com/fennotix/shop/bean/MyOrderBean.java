/*
 * Read-only statement entry; every field has only a getter, so the values are set from outside
 * this class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One entry of the account's statement: title or remark, when, the amount, income (type 1) or
 * expense (type 0), and its trade number.
 */
public class MyOrderBean extends BaseBean {
    private String tradeNo;
    private String title;
    private String remark;
    private String gmtCreate;
    /**
     * amount is a String kept as received, so summing entries needs parsing, and the direction is
     * carried separately by type.
     */
    private String amount;
    private int type;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
