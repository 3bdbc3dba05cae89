package io.rong.push.notification;

/**
 * Plain stand-in of RongCloud push's PushNotificationMessage for this project: the push data and
 * the extra string of one notification.
 */
public class PushNotificationMessage {

    private String pushData;
    private String extra;

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
