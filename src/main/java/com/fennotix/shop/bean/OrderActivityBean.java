/*
 * Links an order to an activity: the order and activity IDs, the activity name, a money amount and
 * a count.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class OrderActivityBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	private String orderid;
	private String activityid;
	private double money;
	private int num;
	private String activityname;
	
	/**
	 * money and num are primitives, so an unset bean reports 0.0 and 0 rather than null.
	 */
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getActivityname() {
		return activityname;
	}

	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}
}
