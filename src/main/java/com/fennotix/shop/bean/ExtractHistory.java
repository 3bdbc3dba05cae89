/*
 * Groups the three records behind one extraction history entry: the user's login info, the order
 * and its ExpendBean spending record. Each is held by reference and returned as stored.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class ExtractHistory extends BaseBean {
	private static final long serialVersionUID = 1L;
	private LogInfoBean user;
	private OrderInfoBean order;
	private ExpendBean expend;
	
	
	public LogInfoBean getUser() {
		return user;
	}
	public void setUser(LogInfoBean user) {
		this.user = user;
	}
	public OrderInfoBean getOrder() {
		return order;
	}
	public void setOrder(OrderInfoBean order) {
		this.order = order;
	}
	
	public ExpendBean getExpend() {
		return expend;
	}
	public void setExpend(ExpendBean expend) {
		this.expend = expend;
	}
}
