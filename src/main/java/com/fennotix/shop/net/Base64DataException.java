package com.fennotix.shop.net;

import java.io.IOException;

/**
 * <p>
 * Exception thrown when attempting to decode data that is not valid Base64.
 * </p>
 */
public class Base64DataException extends IOException {

	/**
	 * 使用指定的详细信息构造新异常。
	 * 
	 * @param s 详细信息
	 */
	public Base64DataException(String s) {

		// As an IOException, it can be handled along with other stream read errors.
		super(s);

	}

}
