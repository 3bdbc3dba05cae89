/*
 * Identifies a branch company's province by a code and a display name. Both are strings with plain
 * accessors, and nothing checks that the code and name match.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class ProvinceBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * 分公司省代码
	 */
	private String branchProvince;
	/**
	 * 分公司省名字
	 */
	private String branchProvinceName;
	
	public String getBranchProvince() {
		return branchProvince;
	}
	public void setBranchProvince(String branchProvince) {
		this.branchProvince = branchProvince;
	}
	public String getBranchProvinceName() {
		return branchProvinceName;
	}
	public void setBranchProvinceName(String branchProvinceName) {
		this.branchProvinceName = branchProvinceName;
	}
	
	
}
