/*
 * Read-only shop profile; every field has only a getter, so the values are set from outside this
 * class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One shop's detail: name, hours, average price, booking phone, address, introduction and whether
 * scan-pay collects member info (memInfoStatus 1).
 */
public class ShopBeanNew extends BaseBean {
    private String shopId;
    private String title;
    private String shopHour;
    /**
     * avgPrice is a String as received, so no currency formatting or rounding is applied here.
     */
    private String avgPrice;
    private String bookTel;
    private String address;
    private String content;
    /**
     * memInfoStatus is an int flag, so test it with == 1; the class comment gives meaning to no
     * other value.
     */
    private int memInfoStatus;

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getShopHour() {
        return shopHour;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBookTel() {
        return bookTel;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public int getMemInfoStatus() {
        return memInfoStatus;
    }
}
