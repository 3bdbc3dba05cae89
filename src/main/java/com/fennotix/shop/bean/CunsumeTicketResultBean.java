/*
 * Carries the result of consuming a ticket: the IDs of shops where it failed and the order number
 * linked to the activity.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class CunsumeTicketResultBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 失败的门店ID列表
	 */
	private List<String> failShopIds;
	/**
	 * 活动关联的订单号
	 */
	private String orderWelfarId;
	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this bean; it
	 * is null until set.
	 */
	public List<String> getFailShopIds() {
		return failShopIds;
	}
	public void setFailShopIds(List<String> failShopIds) {
		this.failShopIds = failShopIds;
	}
	public String getOrderWelfarId() {
		return orderWelfarId;
	}
	public void setOrderWelfarId(String orderWelfarId) {
		this.orderWelfarId = orderWelfarId;
	}

	
}
