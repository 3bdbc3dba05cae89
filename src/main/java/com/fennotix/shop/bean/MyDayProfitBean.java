/*
 * Pairs a user ID with a map from string keys to BigDecimal order income. The map is stored and
 * returned by reference, with no copy.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;
import java.util.Map;

public class MyDayProfitBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private Map<String,BigDecimal> orderIncome;
	private String userId;
	
	
	public Map<String, BigDecimal> getOrderIncome() {
		return orderIncome;
	}
	public void setOrderIncome(Map<String, BigDecimal> orderIncome) {
		this.orderIncome = orderIncome;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
	

}
