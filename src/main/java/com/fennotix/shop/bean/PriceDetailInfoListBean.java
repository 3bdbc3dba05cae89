/*
 * Holds one dated price-detail row: a date, an income per ten thousand and a yield rate, all as
 * strings.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class PriceDetailInfoListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * The field names start with a capital letter while the accessors follow the getX/setX
	 * pattern. Reflection by field name sees PriceDate, but bean-property tools see priceDate.
	 */
	private String PriceDate;
	private String TenThousandIncom;
	private String YieldRate;

	public String getPriceDate() {
		return PriceDate;
	}

	public void setPriceDate(String priceDate) {
		PriceDate = priceDate;
	}

	public String getTenThousandIncom() {
		return TenThousandIncom;
	}

	public void setTenThousandIncom(String tenThousandIncom) {
		TenThousandIncom = tenThousandIncom;
	}

	public String getYieldRate() {
		return YieldRate;
	}

	public void setYieldRate(String yieldRate) {
		YieldRate = yieldRate;
	}

}
