/*
 * Read-only single message; which of its two targets applies depends on the isLink flag.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One message of a type: isLink "1" links to linkUrl, "2" to the app screen appShow.
 */
public class MessageDetailBean extends BaseBean {
    private String id;
    private String title;
    private String content;
    private String sendTime;
    /**
     * isLink is a String, so test it with "1".equals(isLink) rather than ==, which compares
     * references.
     */
    private String isLink;
    private String appShow;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getAppShow() {
        return appShow;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
