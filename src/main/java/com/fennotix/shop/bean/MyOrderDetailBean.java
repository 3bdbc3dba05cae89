/*
 * Read-only record of one order. Every field, including the money amounts and the status code, is
 * a String set from outside. Nothing in this class converts, validates or relates the amounts to
 * each other.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One order: its amount, the shop's discount, the coupon and the payment fee taken off it, and
 * what the shop takes in; userOrderNum counts the buyer's orders at the shop up to this one;
 * status 0 unpaid, 5 paid and waiting for the shop's confirmation, 10 confirmed, 90 cancelled,
 * 95 refunded.
 */
public class MyOrderDetailBean extends BaseBean {
    private String orderId;
    private String shopId;
    private String orderType;
    private String orderTypeName;
    /**
     * The money fields are Strings and nothing here checks that they add up. Any arithmetic on
     * them needs parsing, and BigDecimal avoids binary rounding: as doubles, 0.1 + 0.2 is not
     * exactly 0.3.
     */
    private String primeMoney;
    private String shopDiscountMoney;
    private String shopDiscountName;
    private String coupon;
    private String totalCost;
    private String shopTotalIncome;
    private String userName;
    /**
     * By the counting rule in the class comment, a userOrderNum of "1" marks the buyer's first
     * order at the shop.
     */
    private String userOrderNum;
    private String regTime;
    private String activityName;
    private String nickName;
    /**
     * status is a String code, so test it with "5".equals(status). Its values jump (0, 5, 10, 90,
     * 95), so it cannot index an array of names.
     */
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getPrimeMoney() {
        return primeMoney;
    }

    public String getShopDiscountMoney() {
        return shopDiscountMoney;
    }

    public String getShopDiscountName() {
        return shopDiscountName;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getShopTotalIncome() {
        return shopTotalIncome;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserOrderNum() {
        return userOrderNum;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStatus() {
        return status;
    }
}
