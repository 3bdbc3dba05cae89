/*
 * Carries one withdrawal account. Only the number and the type text can be changed after the
 * object is filled; the id, name and bank are read-only.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A withdrawal account: an Alipay account (cardTypeDetail "支付宝", cardNo the phone or e-mail)
 * or a bank card (cardNo the card number, bankName its bank), in the payee's real name.
 */
public class AccountBean extends BaseBean {
    /**
     * The id of the account record, separate from the card or account number held in cardNo.
     */
    private String cardId;
    private String cardNo;
    private String cardTypeDetail;
    private String realName;
    private String bankName;

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardTypeDetail() {
        return cardTypeDetail;
    }

    public void setCardTypeDetail(String cardTypeDetail) {
        this.cardTypeDetail = cardTypeDetail;
    }

    public String getRealName() {
        return realName;
    }

    public String getBankName() {
        return bankName;
    }
}
