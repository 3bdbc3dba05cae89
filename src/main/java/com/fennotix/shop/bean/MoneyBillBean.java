/*
 * Describes one entry in an account's history, with every value kept as a string. It holds the
 * entry ID, usermdf, the record time, a signed amount, the action code, a linked ID whose meaning
 * depends on that action, the frozen-or-available status and an order identifier in remark.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class MoneyBillBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String historyid; // 账户明细自增id
	private String usermdf; // 用户标识
	private String regtime; // 记录时间
	private String money; // 金额，正数表示收入，负数表示支出
	private String linkid; // 相关联id，如订单、福利，该数据根据类型来获取数据
	private String action; // 类型，0: 福利分享，1: 订单分享，2: 提现，3: 提现退回
	private String type; // 财务状态 冻结获可用
    private String remark; //订单标识
	public String getHistoryid() {
		return historyid;
	}
	public void setHistoryid(String historyid) {
		this.historyid = historyid;
	}
	public String getRegtime() {
		return regtime;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	/**
	 * Returned as the raw string, so the caller must parse it to tell income from spending; for
	 * example, "-20.00" is spending and "35.50" is income.
	 */
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getLinkid() {
		return linkid;
	}
	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}
	/**
	 * The action code is a string, so comparisons must use values such as "2", not the int 2.
	 */
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
