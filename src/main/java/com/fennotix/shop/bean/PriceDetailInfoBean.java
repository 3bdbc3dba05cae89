/*
 * Wraps a list of PriceDetailInfoListBean rows. The list reference is stored and returned as it is
 * and is null until set.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class PriceDetailInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<PriceDetailInfoListBean> priceDetailInfoList;

	public List<PriceDetailInfoListBean> getPriceDetailInfoList() {
		return priceDetailInfoList;
	}

	public void setPriceDetailInfoList(
			List<PriceDetailInfoListBean> priceDetailInfoList) {
		this.priceDetailInfoList = priceDetailInfoList;
	}

}
