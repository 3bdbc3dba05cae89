/*
 * Holds the payment details of one order as strings: order ID, original price, discount amount,
 * final price and payment time. It also holds the shop's ID and alias.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class OrderPayBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	// 订单号
	private String orderId;
	// 原价
	private String primeMoney;
	// 优惠的钱
	private String youHuiMoney;
	// 最后折扣后的价格
	private String discountedMoney;
	// 用户支付的时间
	private String payTime;

	// ////// 门店信息///////
	// 门店id
	private String shopId;
	// 商户的姓名
	private String shopAlias;
	/**
	 * No rule here ties the three price strings together. A caller that expects primeMoney minus
	 * youHuiMoney to equal discountedMoney, as in 100 - 15 = 85, must check that itself.
	 */
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPrimeMoney() {
		return primeMoney;
	}
	public void setPrimeMoney(String primeMoney) {
		this.primeMoney = primeMoney;
	}
	public String getYouHuiMoney() {
		return youHuiMoney;
	}
	public void setYouHuiMoney(String youHuiMoney) {
		this.youHuiMoney = youHuiMoney;
	}
	public String getDiscountedMoney() {
		return discountedMoney;
	}
	public void setDiscountedMoney(String discountedMoney) {
		this.discountedMoney = discountedMoney;
	}
	/**
	 * payTime is a plain string in whatever format the setter was given.
	 */
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getShopAlias() {
		return shopAlias;
	}
	public void setShopAlias(String shopAlias) {
		this.shopAlias = shopAlias;
	}


	

}
