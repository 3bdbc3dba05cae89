/*
 * Read-only description of one member discount level; every field has only a getter, so the values
 * are set from outside this class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A member discount level: level "1" gold, "2" platinum, "3" diamond; amount is the spending that
 * reaches it, discount its price on a 10-point scale; status 1 valid, otherwise expired (valid
 * from regTime to failureTime).
 */
public class MenberPriceBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String level;
    private String levelName;
    /**
     * amount and discount are Strings, so any threshold check or price calculation must parse them
     * first. On the 10-point scale, a discount of 9 means paying 90 percent.
     */
    private String amount;
    private String discount;
    /**
     * status is an int while level is a String, so compare them differently: status == 1, but
     * "1".equals(level).
     */
    private int status;
    private String regTime;
    private String failureTime;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public int getStatus() {
        return status;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getFailureTime() {
        return failureTime;
    }
}
