/*
 * Holds four String values, usermdf, type, besafe and username, each stored and returned unchanged
 * by its setter and getter, with no validation.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/** 
 * @ClassName:UserMobileBean
 * @PackageName:com.fennotix.shop.bean.UserMobileBean
 */

public class UserMobileBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * All four fields stay null until their setters are called.
	 */
	private String usermdf;
	private String type;
	private String besafe;
	private String username;
	
	public String getUsermdf() {
		return usermdf;
	}
	public void setUsermdf(String usermdf) {
		this.usermdf = usermdf;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBesafe() {
		return besafe;
	}
	public void setBesafe(String besafe) {
		this.besafe = besafe;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
