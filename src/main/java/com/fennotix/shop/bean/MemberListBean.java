/*
 * Holds a member search result: a count and the list of MemberBean objects found.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class MemberListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 数量
	 */
	private int countSearchMember;
	/**
	 * 会员列表
	 */
	private List<MemberBean> searchedMember;
	/**
	 * The count is stored on its own and is not taken from the list's size, so nothing here keeps
	 * countSearchMember equal to searchedMember.size().
	 */
	public int getCountSearchMember() {
		return countSearchMember;
	}
	public void setCountSearchMember(int countSearchMember) {
		this.countSearchMember = countSearchMember;
	}
	public List<MemberBean> getSearchedMember() {
		return searchedMember;
	}
	public void setSearchedMember(List<MemberBean> searchedMember) {
		this.searchedMember = searchedMember;
	}
	
}
