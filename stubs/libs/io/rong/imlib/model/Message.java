package io.rong.imlib.model;

/**
 * Plain stand-in of RongCloud's Message for this project: a received message and its content.
 */
public class Message {

    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
