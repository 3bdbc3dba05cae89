/*
 * Holds four string values for a welfare item: its ID, a stop time, a user kind and some content
 * text, with plain accessors.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class MoneyBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * All four fields start as empty strings, so a new bean returns "" from every getter until a
	 * setter changes it.
	 */
	private String welfareid="";
	private String timestop="";
	private String userkind="";
	private String content="";
	
	public String getWelfareid() {
		return welfareid;
	}
	public void setWelfareid(String welfareid) {
		this.welfareid = welfareid;
	}
	public String getTimestop() {
		return timestop;
	}
	public void setTimestop(String timestop) {
		this.timestop = timestop;
	}
	public String getUserkind() {
		return userkind;
	}
	public void setUserkind(String userkind) {
		this.userkind = userkind;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
