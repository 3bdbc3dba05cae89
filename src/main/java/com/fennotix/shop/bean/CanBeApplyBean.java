/*
 * Carries one value, the smallest withdrawal amount, as a string that must be parsed before
 * comparing.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * Whether a withdrawal may be applied for now: the smallest amount of one withdrawal.
 */
public class CanBeApplyBean extends BaseBean {
    private String minValue;

    public String getMinValue() {
        return minValue;
    }
}
