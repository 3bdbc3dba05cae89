/*
 * Read-only description of one shop discount and its sales. Which price fields matter depends on
 * discountType; the fields of the other type carry no meaning for that discount.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;

/**
 * A discount the shop offers: type 1 a discount (shopDiscount, e.g. 0.85 for 8.5折), 2 money off
 * a spend (fullMoney, minusMoney); dayType workday, weekend or custom (startDay to endDay, custom
 * only), the hours startTime to endTime ("HH:mm:ss"); what it sold (orders, their money, buyers).
 */
public class ShopDiscountBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private long id;
    private int discountType;
    /**
     * For type 1, the price paid is the amount times shopDiscount, e.g. 200 × 0.85 = 170. Use
     * BigDecimal.multiply, and compareTo rather than equals, since equals also compares scale.
     */
    private BigDecimal shopDiscount;
    private BigDecimal fullMoney;
    /**
     * For type 2, minusMoney comes off once the spend reaches fullMoney: with fullMoney 100 and
     * minusMoney 20, a bill of 120 becomes 100.
     */
    private BigDecimal minusMoney;
    private String dayType;
    private String startDay;
    private String endDay;
    /**
     * startTime and endTime are zero-padded "HH:mm:ss" Strings, which is why comparing them as
     * text also orders them by time.
     */
    private String startTime;
    private String endTime;
    private int orderCount;
    /**
     * totalOrderMoney is a String, while orderCount and userUseCount are ints.
     */
    private String totalOrderMoney;
    private int userUseCount;

    public long getId() {
        return id;
    }

    public int getDiscountType() {
        return discountType;
    }

    public BigDecimal getShopDiscount() {
        return shopDiscount;
    }

    public BigDecimal getFullMoney() {
        return fullMoney;
    }

    public BigDecimal getMinusMoney() {
        return minusMoney;
    }

    public String getDayType() {
        return dayType;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getTotalOrderMoney() {
        return totalOrderMoney;
    }

    public int getUserUseCount() {
        return userUseCount;
    }
}
