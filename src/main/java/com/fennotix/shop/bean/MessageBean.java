/*
 * Read-only summary row of the message list; the values are set from outside, since every field
 * has only a getter.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One message type of the message list: the type, its shown name and its latest message.
 */
public class MessageBean extends BaseBean {
    private String messageType;
    private String messageTypeDetail;
    private String title;
    private String content;
    /**
     * sendTime is a String as received, so sorting rows by it depends on its text format.
     */
    private String sendTime;

    public String getMessageType() {
        return messageType;
    }

    public String getMessageTypeDetail() {
        return messageTypeDetail;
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
}
