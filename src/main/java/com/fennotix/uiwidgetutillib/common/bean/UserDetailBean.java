/*
 * Holds the logged-in user's details as one model. Cellphone, email, sexDetail and both password
 * flags have setters, so they can be updated in place after an edit; the rest are read-only.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * The logged-in user's details: phone, e-mail, type, default shop, shops, areas (code to name) and the shops of
 * each area.
 */
public class UserDetailBean extends BaseBean {
    private String userId;
    private String userName;
    private String bindPhone;
    private String cellphone;
    private String email;
    private int userType;
    private String userTypeDetail;
    private String sexDetail;
    /**
     * These flags are ints, not booleans. isSetLoginPass can be written but has no getter here.
     */
    private int isSetPayPass;
    private int isSetLoginPass;
    /**
     * The same type as the rows ShopAreaDao caches, so it can be stored there as is.
     */
    private ShopAreaBean defaultShop;
    private List<ShopInfoBean> shopInfos;
    /**
     * Both maps are keyed by area code: shopAreas gives the area's name and areaShops its shops,
     * so one key serves both lookups. Nothing here gives them a default, so either can be null.
     */
    private Map<String, String> shopAreas;
    private Map<String, List<ShopAreaBean>> areaShops;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserTypeDetail() {
        return userTypeDetail;
    }

    public String getSexDetail() {
        return sexDetail;
    }

    public void setSexDetail(String sexDetail) {
        this.sexDetail = sexDetail;
    }

    public int getIsSetPayPass() {
        return isSetPayPass;
    }

    public void setIsSetPayPass(int isSetPayPass) {
        this.isSetPayPass = isSetPayPass;
    }

    public void setIsSetLoginPass(int isSetLoginPass) {
        this.isSetLoginPass = isSetLoginPass;
    }

    public ShopAreaBean getDefaultShop() {
        return defaultShop;
    }

    public List<ShopInfoBean> getShopInfos() {
        return shopInfos;
    }

    public Map<String, String> getShopAreas() {
        return shopAreas;
    }

    public Map<String, List<ShopAreaBean>> getAreaShops() {
        return areaShops;
    }
}
