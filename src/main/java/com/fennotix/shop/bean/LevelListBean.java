/*
 * Wraps a list of MenberPriceBean entries under datas. The list is stored and returned by
 * reference and is null until set.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class LevelListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<MenberPriceBean> datas ;
	public List<MenberPriceBean> getDatas() {
		return datas;
	}
	public void setDatas(List<MenberPriceBean> datas) {
		this.datas = datas;
	}
	
}
