/*
 * Gson fills these public fields by name from the response body; data stays null when the body has
 * none.
 */
package com.fennotix.common.network.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The server's envelope: status 1 is success, -1 not logged in, -2 version expired.
 */
public class HttpResult<T> extends BaseBean {
    public int status;
    public String showMessage;
    public T data;
}
