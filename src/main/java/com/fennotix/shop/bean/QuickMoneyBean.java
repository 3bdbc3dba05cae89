/*
 * Carries one record, keyed by id and linked to a shop by shopId, with a quickMoney value and two
 * time stamps; every field is a plain String read and written through paired accessors.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class QuickMoneyBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String gmtModify;
	private String id;
	/**
	 * As a String, quickMoney gets no numeric check or rounding here, so parse it before doing
	 * arithmetic.
	 */
	private String quickMoney;
	private String regTime;
	private String shopId;
	
	public String getGmtModify() {
		return gmtModify;
	}
	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQuickMoney() {
		return quickMoney;
	}
	public void setQuickMoney(String quickMoney) {
		this.quickMoney = quickMoney;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	
	
}
