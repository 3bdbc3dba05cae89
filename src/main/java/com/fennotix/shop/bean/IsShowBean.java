/*
 * Carries one integer visibility flag, and an unset bean reads 0 because int fields default to 0.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class IsShowBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int appShowStatus; // 隐藏或显示(int)(1是显示,0是隐藏)

	public int getAppShowStatus() {
		return appShowStatus;
	}

	public void setAppShowStatus(int appShowStatus) {
		this.appShowStatus = appShowStatus;
	}

}
