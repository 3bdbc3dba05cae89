/*
 * Holds the four holder details that WebLocalActivity puts into the bank account agreement; each
 * can be read and set.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The account holder the bank account agreement names: name, ID number, phone and bank card.
 */
public class ApplyCodeBean extends BaseBean {
    /**
     * Each field fills the placeholder of the same name in braces, e.g. cardName fills {cardName}.
     * A null value comes out blank.
     */
    private String cardName;
    private String idCardNum;
    private String cardPhone;
    private String cardNumber;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getCardPhone() {
        return cardPhone;
    }

    public void setCardPhone(String cardPhone) {
        this.cardPhone = cardPhone;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
