/*
 * Maps one row of the local per-shop table. shopId is the primary key, so there is one row per
 * shop, and saving again for a shop replaces its flags.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The flags Home draws its grid from, kept per shop by UserTypeDao.
 */
@DatabaseTable(tableName = "user_type")
public class UserTypeBean extends BaseBean {
    @DatabaseField(id = true)
    private String shopId;
    @DatabaseField
    private boolean receiptsOpen;
    @DatabaseField
    private int userType;
    @DatabaseField
    private int shopLevel;
    @DatabaseField
    private String userId;

    /**
     * ORMLite needs this constructor to build rows read from the table.
     */
    public UserTypeBean() {
    }

    /**
     * The all-fields constructor is how a row is made for saving; nothing here changes a row
     * afterwards.
     */
    public UserTypeBean(String shopId, boolean receiptsOpen, int userType, int shopLevel, String userId) {
        this.shopId = shopId;
        this.receiptsOpen = receiptsOpen;
        this.userType = userType;
        this.shopLevel = shopLevel;
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isReceiptsOpen() {
        return receiptsOpen;
    }

    public int getUserType() {
        return userType;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getUserId() {
        return userId;
    }
}
