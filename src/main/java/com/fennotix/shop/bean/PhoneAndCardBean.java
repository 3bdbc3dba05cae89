/*
 * Read-only holder of the account's identity and payout details. All five values are Strings set
 * from outside, and this class does no masking or format checking.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The fund account's holder (name and ID number), bound phone and the bank card it transfers out to.
 */
public class PhoneAndCardBean extends BaseBean {
    private String realName;
    private String idCard;
    private String bindPhone;
    private String cardNumber;
    private String bankName;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
