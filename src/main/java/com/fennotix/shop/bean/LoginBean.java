/*
 * Serializable holder for the fields returned by a successful login: the shop and user Mdf values,
 * the ticket, the shop name and the type. Each field has a plain getter and setter with no checks.
 */
package com.fennotix.shop.bean;

import com.fennotix.shop.base.BaseBean;

/**
 * 登录成功返回的数据
 *
 */
public class LoginBean extends BaseBean {

    /**
     * This class has its own serialization version, separate from the one declared in BaseBean;
     * changing it stops earlier serialized LoginBean data from being read back.
     */
    private static final long serialVersionUID = 1L;
    
    /** 商家Mdf */
    private String shopMdf;
    /** 用户Mdf */
    private String userMdf;
    /** 授权ticket */
    private String ticket;
    /** 商家名称 */
    private String shopName;
    /** 类型 */
    private String type;

    public String getShopMdf() {
        return shopMdf;
    }

    public void setShopMdf(String shopMdf) {
        this.shopMdf = shopMdf;
    }

    public String getUserMdf() {
        return userMdf;
    }

    public void setUserMdf(String userMdf) {
        this.userMdf = userMdf;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

	

}
