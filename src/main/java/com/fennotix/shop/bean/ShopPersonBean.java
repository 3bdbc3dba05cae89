/*
 * Read-only staff entry; every field has only a getter.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A member of the shop's staff: user type 60 manager (店长), 70 clerk (店员), with the name and phone.
 */
public class ShopPersonBean extends BaseBean {
    /**
     * userType is an int code, and the class comment maps only 60 and 70, so any switch on it
     * needs a default branch.
     */
    private int userType;
    private String nickName;
    private String telephone;
    private String userId;

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserId() {
        return userId;
    }
}
