/*
 * Read-only push payload with only getters, so title and text come from whatever fills the object.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A push message as the pop-up shows it: title and text.
 */
public class PushJsonData extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
