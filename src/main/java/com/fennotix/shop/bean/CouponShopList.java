/*
 * Read-only holder of one shop coupon's terms and how many were taken. Every field has only a
 * getter, so its values are set from outside this class. Nothing here checks that they agree, for
 * example that receiveNum stays within totalNum or that status matches the dates.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;

/**
 * A coupon the shop put on sale, with how many were taken: type 1 is a cash coupon (money off,
 * usable from maxMoney), otherwise a discount (at most maxMoney off); orderMoney above 0 makes it
 * a spend-to-get coupon. Status 1 on sale, 2 all taken, 3 expired, 4 taken down.
 */
public class CouponShopList extends BaseBean {
    private String couponId;
    private int receiveNum;
    private int totalNum;
    private BigDecimal money;
    /**
     * maxMoney changes meaning with type: for type 1 it is the spend from which the coupon can be
     * used, for any other type the cap on what the discount takes off, so readers must check
     * getType first.
     */
    private BigDecimal maxMoney;
    private BigDecimal discount;
    /**
     * orderMoney is a BigDecimal, so compare it with compareTo rather than equals, because equals
     * also compares scale and would treat 0 and 0.00 as different.
     */
    private BigDecimal orderMoney;
    private String startDate;
    private String endDate;
    private int status;
    private String statusName;
    private int type;
    private String typeName;
    private String createTime;
    private int expiryDate;
    private String useRangeName;
    private String linkName;

    public String getCouponId() {
        return couponId;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getMaxMoney() {
        return maxMoney;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    public String getUseRangeName() {
        return useRangeName;
    }

    public String getLinkName() {
        return linkName;
    }
}
