/*
 * Mutable state of the send-coupon screens: setCouponType can switch couponType, while sendType is
 * fixed when the object is built.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 发券页面的状态: couponType 0 满减 / 1 折扣, sendType picks the rows the send screens show
 * (the layouts show one group for 0 and another for 1).
 */
public class SendTicketBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int couponType;
    /**
     * sendType has no setter, so changing which group of rows shows requires a new instance.
     */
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
