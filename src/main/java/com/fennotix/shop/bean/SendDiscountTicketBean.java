package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName:SendDiscountTicketBean
 * @PackageName:com.fennotix.shop.bean.SendDiscountTicketBean
 */
public class SendDiscountTicketBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The list reference is stored as given, so changes made to the caller's list show through
     * this bean. It may be null or empty.
     */
    private List<SimpleUserBean> receiverPhones;

    /**
     * Discount is BigDecimal, so scale and rounding stay as supplied. The bean does not check its
     * range.
     */
    private BigDecimal discount;

    /**
     * A primitive int, so an unset value reads as 0. Its unit is not stated here.
     */
    private int expiryDate;

    /**
     * Null until set. Nothing here relates it to discount.
     */
    private BigDecimal maxMoney;

    /**
     * Required meaning is decided by the receiver; this bean accepts null.
     */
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
     * @return the discount
     */
    public BigDecimal getDiscount() {
        return discount;
    }

    /**
     * @param discount the discount to set
     */
    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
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
