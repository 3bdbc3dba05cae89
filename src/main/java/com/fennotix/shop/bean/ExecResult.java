/*
 * Generic app result that pairs a status code and a user-facing message with a typed data payload;
 * the fields are public and read directly.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * app执行结果
 * @param <T>
 */
public class ExecResult<T> extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * 1 成功，-1 后台报错，-2 java层报错
	 * 
	 */
	public Integer status;
	/**
	 * 给用户看的信息
	 */
	public String showMessage;

	/**
	 * 数据
	 */
	public T data;

	/**
	 * Renders data through its own toString, and a null field prints as "null".
	 */
	@Override
	public String toString() {
		return "ExecResult [status=" + status + ", showMessage=" + showMessage
				+ ", data=" + data + "]";
	}

}
