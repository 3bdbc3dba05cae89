/*
 * Maps one row of the local shop table, keyed by shopId. Each row holds the shop's area code and a
 * default flag, which ShopAreaDao keeps at 1 for the chosen shop and 0 for the rest.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A shop of the user, with the area it lies in; kept locally by ShopAreaDao.
 */
@DatabaseTable(tableName = "shop_area")
public class ShopAreaBean extends BaseBean {
    @DatabaseField(id = true)
    private String shopId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String shopLogo;
    @DatabaseField
    private int status;
    @DatabaseField
    private String address;
    /**
     * Field names double as column names. ShopAreaDao queries "areaCode" and "defaultShop" by
     * string, so renaming either field breaks those queries.
     */
    @DatabaseField
    private String areaCode;
    @DatabaseField
    private int defaultShop;

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getDefaultShop() {
        return defaultShop;
    }

    public void setDefaultShop(int defaultShop) {
        this.defaultShop = defaultShop;
    }
}
