/*
 * Holds three string values for an image: its ID, a nearby ID and a logo.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class Image_Bean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Each field starts as an empty string, so a getter returns "" rather than null until a setter
	 * replaces it.
	 */
	private String imageid = "";
	private String nearbyid = "";
	private String logo = "";

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getNearbyid() {
		return nearbyid;
	}

	public void setNearbyid(String nearbyid) {
		this.nearbyid = nearbyid;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	

	
	
}
