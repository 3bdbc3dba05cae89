/*
 * Carries four int counters (payNums, sendSize, surplusFreeNums, usedFreeNums) and two BigDecimal
 * prices (payPrice, unitPrice), each reached only through its own getter and setter, with no
 * calculation tying them together.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;

/** 短信详情
  * @ClassName:SMSDetailBean
  * @PackageName:com.fennotix.shop.bean.SMSDetailBean
  */

public class SMSDetailBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int payNums;
	/**
	 * Unlike the int counters, which start at 0, the BigDecimal prices stay null until set, so
	 * read them with a null check.
	 */
	private BigDecimal payPrice;
	private int sendSize;
	private int surplusFreeNums;
	private BigDecimal unitPrice;
	private int usedFreeNums;
	
	public int getPayNums() {
		return payNums;
	}
	public void setPayNums(int payNums) {
		this.payNums = payNums;
	}
	public BigDecimal getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(BigDecimal payPrice) {
		this.payPrice = payPrice;
	}
	public int getSendSize() {
		return sendSize;
	}
	public void setSendSize(int sendSize) {
		this.sendSize = sendSize;
	}
	public int getSurplusFreeNums() {
		return surplusFreeNums;
	}
	public void setSurplusFreeNums(int surplusFreeNums) {
		this.surplusFreeNums = surplusFreeNums;
	}
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
	public int getUsedFreeNums() {
		return usedFreeNums;
	}
	public void setUsedFreeNums(int usedFreeNums) {
		this.usedFreeNums = usedFreeNums;
	}
	
}
