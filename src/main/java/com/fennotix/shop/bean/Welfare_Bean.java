/*
 * Groups a shop, user info, welfare info, a welfare period, an invite link and a money object. It
 * declares no accessors, and every field starts as null.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 用户福利信息实体类
 *
 */
public class Welfare_Bean extends BaseBean {


	private static final long serialVersionUID = 1L;
	/**
	 *店铺实体对象
	 */
	private ShopBean shop;
	/**
	 *用户基本信息
	 */
	private User_Bean info;
	/**
	 *用户福利信息对象
	 */
	private Welfare_Info_Bean wi;
	/**
	 *用户福利期对象
	 */
	private WTBean wt;
	/**
	 * 微信邀请外链
	 */
	private String inviteUserUrlPath;
	//提现回调
	private MoneyBean money;
}
