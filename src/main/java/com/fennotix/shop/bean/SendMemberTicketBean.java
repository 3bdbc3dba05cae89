package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName:SendMemberTicketBean
 * @PackageName:com.fennotix.shop.bean.SendMemberTicketBean
 */
public class SendMemberTicketBean extends BaseBean {

    /**
     * Mirrors SendDiscountTicketBean but carries a fixed money amount instead of a discount.
     */
    private static final long serialVersionUID = 1L;

    /**
     * receiverPhones:收券人手机号 expiryDate 有效天数 maxMoney 消费满金额 money 优惠券金额 shopId 商店ID
     */
    private List<SimpleUserBean> receiverPhones;

    private BigDecimal maxMoney;

    /**
     * Exact decimal amount. Nothing here ensures it stays below maxMoney.
     */
    private BigDecimal money;

    /**
     * Day count as an int. It defaults to 0 when never set.
     */
    private int expiryDate;

    private String shopId;

    /**
     * @return the receiverPhones
     */
    public List<SimpleUserBean> getReceiverPhones() {
        return receiverPhones;
    }

    /**
     * @param receiverPhones the receiverPhones to set
     */
    public void setReceiverPhones(List<SimpleUserBean> receiverPhones) {
        this.receiverPhones = receiverPhones;
    }

    /**
     * @return the maxMoney
     */
    public BigDecimal getMaxMoney() {
        return maxMoney;
    }

    /**
     * @param maxMoney the maxMoney to set
     */
    public void setMaxMoney(BigDecimal maxMoney) {
        this.maxMoney = maxMoney;
    }

    /**
     * @return the money
     */
    public BigDecimal getMoney() {
        return money;
    }

    /**
     * @param money the money to set
     */
    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    /**
     * @return the expiryDate
     */
    public int getExpiryDate() {
        return expiryDate;
    }

    /**
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(int expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @return the shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * @param shopId the shopId to set
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
