/*
 * Carries figures named income, useMemberNum, useNum and useRate as Strings, together with one
 * nested MenberPriceBean, all set and read through plain accessors.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class ViewLevelBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Because these figures are Strings, they must be parsed before any numeric comparison or sum;
	 * compared as Strings, "10" sorts before "9".
	 */
	private String income;
	private String useMemberNum;
	private String useNum;
	private String useRate;
	private MenberPriceBean memberDiscount;
	
	public String getIncome() {
		return income;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public String getUseMemberNum() {
		return useMemberNum;
	}
	public void setUseMemberNum(String useMemberNum) {
		this.useMemberNum = useMemberNum;
	}
	public String getUseNum() {
		return useNum;
	}
	public void setUseNum(String useNum) {
		this.useNum = useNum;
	}
	public MenberPriceBean getMemberDiscount() {
		return memberDiscount;
	}
	public void setMemberDiscount(MenberPriceBean memberDiscount) {
		this.memberDiscount = memberDiscount;
	}
	public String getUseRate() {
		return useRate;
	}
	public void setUseRate(String useRate) {
		this.useRate = useRate;
	}
	
	
}
