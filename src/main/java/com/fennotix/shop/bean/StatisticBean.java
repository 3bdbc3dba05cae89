package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:StatisticBean
 * @PackageName:com.fennotix.shop.bean.StatisticBean
 */
public class StatisticBean extends BaseBean {

    /**
     * All five counters are primitive ints, so an absent value becomes 0 rather than null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Nothing here enforces any sum or ratio between the counts and the coupon figures.
     * Consistency is up to whoever sets them.
     */
    private int commonCount;
    private int memberCount;
    /**
     * The three coupon counters are independent fields. Summing them may overflow int only past
     * about 2.1 billion.
     */
    private int commonCoupon;
    private int shopOrderCoupon;
    private int shopMemberCoupon;

    /**
     * @return the commonCount
     */
    public int getCommonCount() {
        return commonCount;
    }

    /**
     * @param commonCount the commonCount to set
     */
    public void setCommonCount(int commonCount) {
        this.commonCount = commonCount;
    }

    /**
     * @return the memberCount
     */
    public int getMemberCount() {
        return memberCount;
    }

    /**
     * @param memberCount the memberCount to set
     */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * @return the commonCoupon
     */
    public int getCommonCoupon() {
        return commonCoupon;
    }

    /**
     * @param commonCoupon the commonCoupon to set
     */
    public void setCommonCoupon(int commonCoupon) {
        this.commonCoupon = commonCoupon;
    }

    /**
     * @return the shopOrderCoupon
     */
    public int getShopOrderCoupon() {
        return shopOrderCoupon;
    }

    /**
     * @param shopOrderCoupon the shopOrderCoupon to set
     */
    public void setShopOrderCoupon(int shopOrderCoupon) {
        this.shopOrderCoupon = shopOrderCoupon;
    }

    /**
     * @return the shopMemberCoupon
     */
    public int getShopMemberCoupon() {
        return shopMemberCoupon;
    }

    /**
     * @param shopMemberCoupon the shopMemberCoupon to set
     */
    public void setShopMemberCoupon(int shopMemberCoupon) {
        this.shopMemberCoupon = shopMemberCoupon;
    }
}
