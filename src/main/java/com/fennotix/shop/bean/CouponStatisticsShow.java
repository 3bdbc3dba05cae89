/*
 * Read-only figures for one coupon; every field has only a getter, so the values are set from
 * outside this class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;

/**
 * The figures of one coupon: how many were issued, taken and used, the turnover of the orders
 * that used it, the amount it took off, and the share of takers who used it.
 */
public class CouponStatisticsShow extends BaseBean {
    private int totalNum;
    private int receiveNum;
    private int useNum;
    private BigDecimal tradeMoney;
    private BigDecimal useMoney;
    /**
     * The usage share arrives as a ready-made String, not a number, and no rate is computed here
     * from useNum and receiveNum.
     */
    private String transformPercent;

    public int getTotalNum() {
        return totalNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public BigDecimal getTradeMoney() {
        return tradeMoney;
    }

    public BigDecimal getUseMoney() {
        return useMoney;
    }

    public String getTransformPercent() {
        return transformPercent;
    }
}
