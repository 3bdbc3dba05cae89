/*
 * A receipt line set once in the constructor; count and money are preformatted strings passed
 * straight to printing.
 */
package com.fennotix.uiwidgetutillib.bluetooth.printer;

/**
 * One line of a receipt: item name, quantity and line amount.
 */
public class ShopOrderBean {
    private String name;
    private String count;
    private String money;

    public ShopOrderBean(String name, String count, String money) {
        this.name = name;
        this.count = count;
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }
}
