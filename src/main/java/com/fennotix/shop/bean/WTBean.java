/*
 * Carries welfare-period details as five String fields with plain accessors. Amounts and times are
 * kept as text, so any parsing or comparison is left to callers.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 福利期文档信息
 */
public class WTBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 *活动描述
	 */
	private String content = "";
	/**
	 *最低消费金额
	 */
	private String mincost = "";
	/**
	 *领取用户类型
	 */
	private String userkind = "";
	/**
	 *活动结束时间
	 */
	private String timestop = "";
	/**
	 *活动开始时间
	 */
	private String timestart = "";
	
	/**
	 * Getters return the empty-string defaults rather than null, unless a setter has stored null.
	 */
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMincost() {
		return mincost;
	}
	public void setMincost(String mincost) {
		this.mincost = mincost;
	}
	public String getUserkind() {
		return userkind;
	}
	public void setUserkind(String userkind) {
		this.userkind = userkind;
	}
	public String getTimestop() {
		return timestop;
	}
	public void setTimestop(String timestop) {
		this.timestop = timestop;
	}
	public String getTimestart() {
		return timestart;
	}
	public void setTimestart(String timestart) {
		this.timestart = timestart;
	}
	
	
}
