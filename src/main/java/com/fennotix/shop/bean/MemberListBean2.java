/*
 * Same shape as MemberListBean, but it uses the sendMember list and the countSendMember count.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class MemberListBean2 extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 数量
	 */
	private int countSendMember;
	/**
	 * 会员列表
	 */
	private List<MemberBean> sendMember;
	/**
	 * Set separately from the list; no code here ties countSendMember to the size of sendMember.
	 */
	public int getCountSendMember() {
		return countSendMember;
	}
	public void setCountSendMember(int countSendMember) {
		this.countSendMember = countSendMember;
	}
	public List<MemberBean> getSendMember() {
		return sendMember;
	}
	public void setSendMember(List<MemberBean> sendMember) {
		this.sendMember = sendMember;
	}
	
}
