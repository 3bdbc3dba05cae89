/*
 * Read-only withdrawal entry; every field has only a getter.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One withdrawal application: when, to which account, the amount, its state (0 applied, 1 paid,
 * 9 refused) and the note on it.
 */
public class WithdrawBean extends BaseBean {
    private String applyTime;
    private String cardNo;
    /**
     * amountFormat is already formatted text, not a number, so sums need parsing.
     */
    private String amountFormat;
    /**
     * status is a String, so test it with "9".equals(status); statusDetail carries the text for
     * the state.
     */
    private String status;
    private String statusDetail;
    private String message;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAmountFormat() {
        return amountFormat;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getMessage() {
        return message;
    }
}
