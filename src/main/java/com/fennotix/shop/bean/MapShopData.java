/*
 * Bundles map data about shops: a shop count, one ShopBeanNew, a ShopCountBean and a string list
 * called shopshows, each held by reference with plain accessors.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class MapShopData extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * shopNum is a primitive int that defaults to 0, so an unset count looks the same as a real
	 * zero.
	 */
	private int shopNum;
	private ShopBeanNew shop;
	private ShopCountBean shopCount;
	private List<String> shopshows;
	
	public ShopBeanNew getShop() {
		return shop;
	}
	public void setShop(ShopBeanNew shop) {
		this.shop = shop;
	}
	public ShopCountBean getShopCount() {
		return shopCount;
	}
	public void setShopCount(ShopCountBean shopCount) {
		this.shopCount = shopCount;
	}
	public List<String> getShopshows() {
		return shopshows;
	}
	public void setShopshows(List<String> shopshows) {
		this.shopshows = shopshows;
	}
	public int getShopNum() {
		return shopNum;
	}
	public void setShopNum(int shopNum) {
		this.shopNum = shopNum;
	}
	
	
	
}
