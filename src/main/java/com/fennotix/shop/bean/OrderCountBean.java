/*
 * Carries the home-page order statistics as display strings, grouped by payment channel. The
 * channels are password-free QR-code payments, QR payments awaiting review, app payments, vip
 * orders and card-ticket orders. Most channels have a total, an amount actually received and a
 * profit. The bean does no arithmetic, so any relation between these values, such as profit being
 * total minus received, comes from whoever fills it. Fields are set and read separately, in any
 * order.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 首页订单统计
 *
 */
public class OrderCountBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 免输密二维码收款总额 A
	 */
	private String codePayOrderMoney;
	/**
	 * 免输密二维码收款总回款 B
	 */
	private String codePayRealIn;

	/**
	 * 免输密二维码收款利润 D
	 */
	private String codePayProfit;
	
	/**
	 * Has no description, unlike the fields around it; it is read and written through
	 * getCodePayAppIn and setCodePayAppIn.
	 */
	private String codePayAppIn;
	/**
	 * 微信支付金额
	 */
	private String codePayBankIn;
	/**
	 * vip订单收款
	 */
	private String shopOrderMoney;
	/**
	 * vip订单收款实到
	 */
	private String shopRealIn;
	/**
	 * 卡券订单收款
	 */
	private String ticketMoney;
	/**
	 * 卡券订单总利润
	 */
	private String totalProfit;
	/**
	 * 待审核二维码收款总额 N
	 */
	private String proactiveCodePayOrderMoney;
	/**
	 * 待审核二维码收款总回款 O
	 */
	private String proactiveCodePayRealIn;
	
	/**
	 * 待审核二维码收款利润
	 */
	private String proactiveCodePayProfit;
		
	/**
	 * APP收款总额
	 */
	private String appPayOrderMoney;
	/**
	 * APP收款实到
	 */
	private String appPayRealIn;
	/**
	 * APP收款利润
	 */
	private String appPayProfit;
	
	/**
	 * Every amount here is a String, so it must be parsed before it is summed or compared.
	 * Compared as text, "9" sorts after "10".
	 */
	public String getCodePayAppIn() {
		return codePayAppIn;
	}

	public void setCodePayAppIn(String codePayAppIn) {
		this.codePayAppIn = codePayAppIn;
	}

	public String getCodePayBankIn() {
		return codePayBankIn;
	}

	public void setCodePayBankIn(String codePayBankIn) {
		this.codePayBankIn = codePayBankIn;
	}

	/**
	 * The proactive trio of total, return and profit matches the codePay trio, for QR payments
	 * still waiting for review. Each value is set on its own.
	 */
	public String getProactiveCodePayOrderMoney() {
		return proactiveCodePayOrderMoney;
	}

	public void setProactiveCodePayOrderMoney(String proactiveCodePayOrderMoney) {
		this.proactiveCodePayOrderMoney = proactiveCodePayOrderMoney;
	}

	public String getProactiveCodePayRealIn() {
		return proactiveCodePayRealIn;
	}

	public void setProactiveCodePayRealIn(String proactiveCodePayRealIn) {
		this.proactiveCodePayRealIn = proactiveCodePayRealIn;
	}

	public String getProactiveCodePayProfit() {
		return proactiveCodePayProfit;
	}

	public void setProactiveCodePayProfit(String proactiveCodePayProfit) {
		this.proactiveCodePayProfit = proactiveCodePayProfit;
	}

	/**
	 * App-payment group: total, amount received and profit, each stored as given, with no check
	 * between them.
	 */
	public String getAppPayOrderMoney() {
		return appPayOrderMoney;
	}

	public void setAppPayOrderMoney(String appPayOrderMoney) {
		this.appPayOrderMoney = appPayOrderMoney;
	}

	public String getAppPayProfit() {
		return appPayProfit;
	}

	public void setAppPayProfit(String appPayProfit) {
		this.appPayProfit = appPayProfit;
	}

	public String getAppPayRealIn() {
		return appPayRealIn;
	}

	public void setAppPayRealIn(String appPayRealIn) {
		this.appPayRealIn = appPayRealIn;
	}

	public String getCodePayOrderMoney() {
		return codePayOrderMoney;
	}
	public void setCodePayOrderMoney(String codePayOrderMoney) {
		this.codePayOrderMoney = codePayOrderMoney;
	}
	public String getCodePayProfit() {
		return codePayProfit;
	}
	public void setCodePayProfit(String codePayProfit) {
		this.codePayProfit = codePayProfit;
	}

	public String getCodePayRealIn() {
		return codePayRealIn;
	}

	public void setCodePayRealIn(String codePayRealIn) {
		this.codePayRealIn = codePayRealIn;
	}

	/**
	 * The vip group has only a total and an amount received, and the ticket group has only a
	 * total; totalProfit belongs to ticket orders.
	 */
	public String getShopOrderMoney() {
		return shopOrderMoney;
	}

	public void setShopOrderMoney(String shopOrderMoney) {
		this.shopOrderMoney = shopOrderMoney;
	}

	public String getShopRealIn() {
		return shopRealIn;
	}

	public void setShopRealIn(String shopRealIn) {
		this.shopRealIn = shopRealIn;
	}

	public String getTicketMoney() {
		return ticketMoney;
	}

	public void setTicketMoney(String ticketMoney) {
		this.ticketMoney = ticketMoney;
	}

	public String getTotalProfit() {
		return totalProfit;
	}

	public void setTotalProfit(String totalProfit) {
		this.totalProfit = totalProfit;
	}

	/**
	 * Static accessor that returns the serialization constant 1; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	
}
