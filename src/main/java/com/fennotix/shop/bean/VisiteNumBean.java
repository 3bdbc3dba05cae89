/*
 * Groups five int counters, visitNum, receiveNum, usedNum, convertNum and inviteNum, each with a
 * getter and setter and no relation enforced between them.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class VisiteNumBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Counters default to 0, so a count that was never set cannot be told apart from a real zero.
	 */
	private int visitNum;
	private int receiveNum;
	private int usedNum; 
	private int convertNum;
	private int inviteNum;

	public int getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}

	public int getUsedNum() {
		return usedNum;
	}

	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}

	public int getConvertNum() {
		return convertNum;
	}

	public void setConvertNum(int convertNum) {
		this.convertNum = convertNum;
	}

}
