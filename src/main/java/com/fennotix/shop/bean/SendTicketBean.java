package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * What the coupon form shows: coupon type 0 money off, 1 discount; send type 0 a free coupon with
 * a receive window, 1 given for a spend.
 */
public class SendTicketBean extends BaseBean {
    private int couponType;
    private int sendType;

    public SendTicketBean(int couponType, int sendType) {
        this.couponType = couponType;
        this.sendType = sendType;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getSendType() {
        return sendType;
    }
}
