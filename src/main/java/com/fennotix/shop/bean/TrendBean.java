package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:TrendBean
 * @PackageName:com.fennotix.shop.bean.TrendBean
 */
public class TrendBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * All four amounts are strings. Parse them before charting or summing, and handle null or
     * empty values.
     */
    private String reChargeAmount;

    /**
     * Nothing here relates payOutAmount to the three income figures.
     */
    private String payOutAmount;

    private String orderIncome;

    /**
     * Held separately from orderIncome. Callers combining them must add the two parsed values.
     */
    private String rebateIncome;

    /**
     * @return the reChargeAmount
     */
    public String getReChargeAmount() {
        return reChargeAmount;
    }

    /**
     * @param reChargeAmount the reChargeAmount to set
     */
    public void setReChargeAmount(String reChargeAmount) {
        this.reChargeAmount = reChargeAmount;
    }

    /**
     * @return the payOutAmount
     */
    public String getPayOutAmount() {
        return payOutAmount;
    }

    /**
     * @param payOutAmount the payOutAmount to set
     */
    public void setPayOutAmount(String payOutAmount) {
        this.payOutAmount = payOutAmount;
    }

    /**
     * @return the orderIncome
     */
    public String getOrderIncome() {
        return orderIncome;
    }

    /**
     * @param orderIncome the orderIncome to set
     */
    public void setOrderIncome(String orderIncome) {
        this.orderIncome = orderIncome;
    }

    /**
     * @return the rebateIncome
     */
    public String getRebateIncome() {
        return rebateIncome;
    }

    /**
     * @param rebateIncome the rebateIncome to set
     */
    public void setRebateIncome(String rebateIncome) {
        this.rebateIncome = rebateIncome;
    }
}
