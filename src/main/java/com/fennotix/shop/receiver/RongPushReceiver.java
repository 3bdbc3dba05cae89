/*
 * Receives Rong push messages for a logged-in user, turns each one into a local notification and,
 * for order and dine-in types, speaks its content aloud. The payload JSON is read from the
 * message's extra, or from its push data when extra is empty. It yields the same fields the other
 * two push handlers read. The notification's PendingIntent broadcasts to NotificationReceiver,
 * which decides what screen a tap opens.
 */
package com.fennotix.shop.receiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.utils.NotificationHelper;
import com.fennotix.shop.utils.SpeechHelper;

import de.greenrobot.event.EventBus;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云推送广播接收器
 */

@SuppressLint("NewApi")
@TargetApi(11)
public class RongPushReceiver extends PushMessageReceiver {

    @TargetApi(16)
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        String userId = AppPreferences.getInstance().getString("RONGYUNID");
        // With no stored RONGYUNID nothing is marked or shown, yet the method still returns true.
        if (!TextUtils.isEmpty(userId)) {
            LogUtils.log("RongPushReceiver", "================getPushData收到广播消息:" + message.getPushData());
            LogUtils.log("RongPushReceiver", "================getExtra收到广播消息:" + message.getExtra());

            String extra = message.getExtra();
            String pushData = message.getPushData();

            String appShow = "";
            String title = "";
            String linkType = "";
            String linkUrl = "";
            String content = "";
            String messageType = "";

            //标记有新消息，显示通知栏的消息小红点
            AppPreferences.getInstance().putInt(userId + "SYS_MESSAGE", 1);
            EventBus.getDefault().post(new EmptyUserBean());

            // Only one source is parsed, and extra wins when present. If the JSON is malformed,
            // the constructor throws before any field is read. All fields then stay empty, and a
            // notification with the default title and no content is still shown.
            if (!TextUtils.isEmpty(extra)) {
                LogUtils.log("RongPushReceiver", "================收到系统消息:");
                try {
                    JSONObject object = new JSONObject(extra);
                    appShow = object.optString("appShow");
                    title = object.optString("title");
                    linkType = object.optString("linkType");
                    linkUrl = object.optString("linkUrl");
                    content = object.optString("content");
                    messageType = object.optString("messageType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(pushData)) {
                LogUtils.log("LoginActivity", "================收到个人消息:");
                try {
                    JSONObject object = new JSONObject(pushData);
                    appShow = object.optString("appShow");
                    title = object.optString("title");
                    linkType = object.optString("linkType");
                    linkUrl = object.optString("linkUrl");
                    content = object.optString("content");
                    messageType = object.optString("messageType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // linkType "1" overrides appShow so that NotificationReceiver opens the link in
            // WebActivity; a blank title falls back to a fixed default.
            appShow = "1".equals(linkType) ? "SYS_MESSAGE" : appShow;
            title = TextUtils.isEmpty(title) ? "消息助手" : title;
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("appShow", appShow);
            intent.putExtra("ExtraTitle", title);
            intent.putExtra("ExtraWebUrl", linkUrl);
            intent.putExtra("messageType", messageType);

            // Seconds since the epoch, used both as the PendingIntent request code and as the
            // helper's id. Two pushes at 5,000,200 ms and 5,000,900 ms both get 5000. Their
            // intents target the same component with no data, so Android returns one
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the later message's.
            int notificationId = (int) (System.currentTimeMillis() / 1000L);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper helper = new NotificationHelper(context, notificationId);
            // Order and dine-in messages are read aloud unless their own switch is off, and each
            // switch defaults to on. These branches differ from the fallback only in passing true
            // as the seventh argument to show.
            if ("TRADE_ARRIVAL".equals(messageType)) {
                //订单到账和预点餐消息，判断用户的设置播放语音
                if (AppPreferences.getInstance().getBoolean("VOICESWITCH", true)) {
                    SpeechHelper.getInstance().speak(content);
                }
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, content, false, true, false);
            } else if ("DIANCAN_NOTICE".equals(messageType)) {
                if (AppPreferences.getInstance().getBoolean("DIANCANSWITCH", true)) {
                    SpeechHelper.getInstance().speak(content);
                }
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, content, false, true, false);
            } else {
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, content, false, false, false);
            }
       }
        return true;
    }

    /**
     * Taps on the notifications built above reach NotificationReceiver through their
     * PendingIntent, not through this method, which does nothing.
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {

        return true;
    }
}
