/*
 * Records one spending entry for an account: the amount spent, the balance left afterwards, the
 * linked order and shop identifiers and the time. It is a plain bean, and its setters store values
 * without checks.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class ExpendBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 主键
	 */
	private Integer id;
	/**
	 * 账户标识
	 */
	private String account_mdf;
	/**
	 * 剩余金额
	 */
	private double remain_money;
	/**
	 * 开销金额
	 */
	private double expend_money;
	/**
	 * 订单标识
	 */
	private String order_mdf;
	/**
	 * 开销时间
	 */
	private String expend_time;
	/**
	 * 门店标识
	 */
	private String shop_mdf;

	/**
	 * id is a boxed Integer, so it reads null until set, while the two double amounts default to
	 * 0.0.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccount_mdf() {
		return account_mdf;
	}

	public void setAccount_mdf(String account_mdf) {
		this.account_mdf = account_mdf;
	}

	public double getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(double remain_money) {
		this.remain_money = remain_money;
	}

	public double getExpend_money() {
		return expend_money;
	}

	public void setExpend_money(double expend_money) {
		this.expend_money = expend_money;
	}

	public String getOrder_mdf() {
		return order_mdf;
	}

	public void setOrder_mdf(String order_mdf) {
		this.order_mdf = order_mdf;
	}

	/**
	 * expend_time is kept as a plain String, and no date format is checked here.
	 */
	public String getExpend_time() {
		return expend_time;
	}

	public void setExpend_time(String expend_time) {
		this.expend_time = expend_time;
	}

	public String getShop_mdf() {
		return shop_mdf;
	}

	public void setShop_mdf(String shop_mdf) {
		this.shop_mdf = shop_mdf;
	}

}
