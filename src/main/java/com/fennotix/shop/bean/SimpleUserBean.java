/*
 * Immutable recipient built only by its constructor. It has no getters, so its two values leave
 * the object only through reflection, such as a JSON serializer.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A member a coupon or a message goes to: the user id and the phone.
 */
public class SimpleUserBean extends BaseBean {
    private String userId;
    private String phone;

    public SimpleUserBean(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }
}
