/*
 * Describes one transaction history entry whose fields are all Strings, so this class does no date
 * parsing or amount arithmetic.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:TransHisListBean
 * @PackageName:com.fennotix.shop.bean.TransHisListBean
 */
 
public class TransHisListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * DoneDate 交易完成时间
		ItemName 交易事项名称
		Status 交易状态
		TransType 交易类型
		Date 交易时间
	 */
	private String DoneDate;
	private String ItemName;
	private String Status;
	private String TransType;
	private String Date;
	/**
	 * realAmount alone starts in lower case; a mapper working from field names sees DoneDate,
	 * ItemName and so on, while one working from getters sees doneDate, itemName.
	 */
	private String realAmount;
	
	public String getDoneDate() {
		return DoneDate;
	}
	/**
	 * The field DoneDate and the parameter doneDate differ in case, so the plain assignment
	 * reaches the field without needing this; the same holds for the other capitalized fields.
	 */
	public void setDoneDate(String doneDate) {
		DoneDate = doneDate;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getTransType() {
		return TransType;
	}
	public void setTransType(String transType) {
		TransType = transType;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getRealAmount() {
		return realAmount;
	}
	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}
	
}
