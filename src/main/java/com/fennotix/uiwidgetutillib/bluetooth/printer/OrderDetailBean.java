/*
 * A plain holder for one receipt; the amounts and time are kept as the strings to print, not as
 * numbers or dates. type and codeUrl have no setters, so they keep 0 and null unless filled by
 * other means.
 */
package com.fennotix.uiwidgetutillib.bluetooth.printer;

import java.util.List;

/**
 * What a receipt prints: shop name, order time, table (ramadhin), amount (primemoney), note, its
 * lines, and with type 1 a QR code of codeUrl to pay by.
 */
public class OrderDetailBean {
    private String shopName;
    private String regtime;
    private String ramadhin;
    private String primemoney;
    private String note;
    /**
     * Only the value 1 asks for the payment QR code.
     */
    private int type;
    private String codeUrl;
    /**
     * Stays null until set, so code that reads the lines must allow for null.
     */
    private List<ShopOrderBean> shopOrderBeans;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getRamadhin() {
        return ramadhin;
    }

    public void setRamadhin(String ramadhin) {
        this.ramadhin = ramadhin;
    }

    public String getPrimemoney() {
        return primemoney;
    }

    public void setPrimemoney(String primemoney) {
        this.primemoney = primemoney;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getType() {
        return type;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public List<ShopOrderBean> getShopOrderBeans() {
        return shopOrderBeans;
    }

    public void setShopOrderBeans(List<ShopOrderBean> shopOrderBeans) {
        this.shopOrderBeans = shopOrderBeans;
    }
}
