/*
 * The result of a payment-code charge, read through getters only. Callers branch on commerceStatus
 * and then read either showOrder or the error fields.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A payment-code charge: commerceStatus S paid (showOrder holds the receipt), U waiting for the
 * customer, F failed (errMsg, errCode).
 */
public class CodeOrderBean extends BaseBean {
    /**
     * A fixed serial version id, so Java serialisation does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String orderId;
    private String commerceStatus;
    /**
     * The nested receipt as an OrderPayBean, which is meant to be read when commerceStatus is S.
     */
    private OrderPayBean showOrder;
    private String errMsg;
    private String errCode;

    public String getOrderId() {
        return orderId;
    }

    public String getCommerceStatus() {
        return commerceStatus;
    }

    public OrderPayBean getShowOrder() {
        return showOrder;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }
}
