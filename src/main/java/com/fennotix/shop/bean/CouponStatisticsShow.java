package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * Answer type of ShopService calls that no screen in the build makes yet; the screens that read
 * it bring in its members.
 */
public class CouponStatisticsShow extends BaseBean {
}
