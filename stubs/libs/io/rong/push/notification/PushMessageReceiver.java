package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in of RongCloud push's PushMessageReceiver for this project. No push service sends
 * to it; a broadcast with {@link #ACTION_MESSAGE_ARRIVED} or {@link #ACTION_MESSAGE_CLICKED} (or their
 * Xiaomi-channel twins) and
 * the string extras {@link #EXTRA_PUSH_DATA} / {@link #EXTRA_EXTRA} (sent by a test or a local
 * sender) is handed on as a {@link PushNotificationMessage}.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_MI_MESSAGE_ARRIVED = "io.rong.push.intent.MI_MESSAGE_ARRIVED";
    public static final String ACTION_MI_MESSAGE_CLICKED = "io.rong.push.intent.MI_MESSAGE_CLICKED";
    public static final String EXTRA_PUSH_DATA = "pushData";
    public static final String EXTRA_EXTRA = "extra";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        PushNotificationMessage message = new PushNotificationMessage();
        message.setPushData(intent.getStringExtra(EXTRA_PUSH_DATA));
        message.setExtra(intent.getStringExtra(EXTRA_EXTRA));
        String action = intent.getAction();
        if (ACTION_MESSAGE_ARRIVED.equals(action) || ACTION_MI_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(action) || ACTION_MI_MESSAGE_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
