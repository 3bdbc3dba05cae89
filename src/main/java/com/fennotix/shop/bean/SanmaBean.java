/*
 * Groups five boolean flags, several String statuses and two ApplyNewCodeBean references into one
 * object with no logic linking them, so a consumer has to read and interpret each field on its
 * own.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:SanmaBean
 * @PackageName:com.fennotix.shop.bean.SanmaBean
 */

public class SanmaBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * All five flags default to false, so a flag that was never set reads the same as an explicit
	 * false.
	 */
	private boolean merchantStatus;
	private boolean commerceStatus;
	private boolean piPeiStatus;
	private boolean pingAnStatus;
	private boolean yulibaoStatus;
	/**
	 * No check limits status to the listed values, so any String, including null, can be stored,
	 * and a case-sensitive comparison against unQualified would not match unqualified.
	 */
	private String status; // 平安银行别用 ：：（合格：qualified，不合格：unQualified，初审中：trialing）
	private String exsitedConformStatus;//电子协议状态
	/**
	 * shopDetail and existShop share the type ApplyNewCodeBean but are separate references;
	 * setting one leaves the other alone, and each setter keeps the passed object itself rather
	 * than a copy.
	 */
	private ApplyNewCodeBean shopDetail;//平安银行要用
	private ApplyNewCodeBean existShop;
	private String commerceOtherStatus;
	private String pingAnOtherStatus; //平安银行要用 是否经营同网对个人
	
	


	public String getPingAnOtherStatus() {
		return pingAnOtherStatus;
	}

	public void setPingAnOtherStatus(String pingAnOtherStatus) {
		this.pingAnOtherStatus = pingAnOtherStatus;
	}

	public String getExsitedConformStatus() {
		return exsitedConformStatus;
	}

	public void setExsitedConformStatus(String exsitedConformStatus) {
		this.exsitedConformStatus = exsitedConformStatus;
	}

	public ApplyNewCodeBean getExistShop() {
		return existShop;
	}

	public void setExistShop(ApplyNewCodeBean existShop) {
		this.existShop = existShop;
	}

	public ApplyNewCodeBean getShopDetail() {
		return shopDetail;
	}

	public void setShopDetail(ApplyNewCodeBean shopDetail) {
		this.shopDetail = shopDetail;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCommerceOtherStatus() {
		return commerceOtherStatus;
	}

	public void setCommerceOtherStatus(String commerceOtherStatus) {
		this.commerceOtherStatus = commerceOtherStatus;
	}

	/**
	 * The boolean getters use the is prefix, so bean-style tools read them as properties named
	 * merchantStatus, commerceStatus, piPeiStatus, pingAnStatus and yulibaoStatus.
	 */
	public boolean isMerchantStatus() {
		return merchantStatus;
	}

	public void setMerchantStatus(boolean merchantStatus) {
		this.merchantStatus = merchantStatus;
	}

	public boolean isCommerceStatus() {
		return commerceStatus;
	}

	public void setCommerceStatus(boolean commerceStatus) {
		this.commerceStatus = commerceStatus;
	}

	public boolean isPiPeiStatus() {
		return piPeiStatus;
	}

	public void setPiPeiStatus(boolean piPeiStatus) {
		this.piPeiStatus = piPeiStatus;
	}

	public boolean isPingAnStatus() {
		return pingAnStatus;
	}

	public void setPingAnStatus(boolean pingAnStatus) {
		this.pingAnStatus = pingAnStatus;
	}

	public boolean isYulibaoStatus() {
		return yulibaoStatus;
	}

	public void setYulibaoStatus(boolean yulibaoStatus) {
		this.yulibaoStatus = yulibaoStatus;
	}

}
