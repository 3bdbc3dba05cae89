/*
 * Describes one recharge transaction: trade number, time, charge type and its detail, a BigDecimal
 * fee, and an integer status with a detail text.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;

public class MyRechargeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 交易编号
	 */
	private String tradeNo ;
	
	/**
	 * This is the only constructor, so every instance starts with a trade number and the class has
	 * no no-argument form. Other fields stay null, and status stays 0, which is none of the listed
	 * codes 1 to 4.
	 */
	public MyRechargeBean(String tradeNo){
		this.tradeNo=tradeNo;
	}
	
	
	/**
	 * 交易时间
	 */
	private String regTime;
	/**
	 * 充值类型
	 */
	private String chargeType ;
	/**
	 * 充值类型的详细值
	 */
	private String chargeTypeDetail;
	/**
	 * 金额
	 */
	private BigDecimal chargeFee;
	/**
	 * 操作状态( 1,充值成功 ,2, 充值失败, 3,其它, 4充值处理中)
	 */
	private int status;
	/**
	 * 详细状态
	 */
	private String statusDetail;
	
	/**
	 * chargeFee is a BigDecimal, so compare amounts with compareTo. equals also checks scale, so
	 * 10.0 and 10.00 are not equal under it.
	 */
	public BigDecimal getChargeFee() {
		return chargeFee;
	}
	public void setChargeFee(BigDecimal chargeFee) {
		this.chargeFee = chargeFee;
	}
	
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getChargeType() {
		return chargeType;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public String getChargeTypeDetail() {
		return chargeTypeDetail;
	}
	public void setChargeTypeDetail(String chargeTypeDetail) {
		this.chargeTypeDetail = chargeTypeDetail;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStatusDetail() {
		return statusDetail;
	}
	public void setStatusDetail(String statusDetail) {
		this.statusDetail = statusDetail;
	}
}
