/*
 * Wraps one page of transaction history: a list of TransHisListBean entries plus a flag telling
 * whether more pages follow.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * @ClassName:TransHistoryBean
 * @PackageName:com.fennotix.shop.bean.TransHistoryBean
 */
 
public class TransHistoryBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * hasNextPage:是否有分页，true有下一页，false没有下一页
	 * transHisList 交易历史列表
	 */
	private boolean hasNextPage;
	/**
	 * Left unset, transHisList is null rather than empty and hasNextPage is false, so an untouched
	 * instance looks like a last page with no list.
	 */
	private List<TransHisListBean> transHisList;
	
	public boolean isHasNextPage() {
		return hasNextPage;
	}
	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
	public List<TransHisListBean> getTransHisList() {
		return transHisList;
	}
	public void setTransHisList(List<TransHisListBean> transHisList) {
		this.transHisList = transHisList;
	}
	
	
}
