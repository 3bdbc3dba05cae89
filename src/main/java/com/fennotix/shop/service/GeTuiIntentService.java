/*
 * Receives Getui pass-through messages and client ids. For a logged-in user, a payload is decoded
 * and parsed as JSON into the same fields the Rong handlers use. It is then shown as a local
 * notification whose tap is routed by NotificationReceiver, and order and dine-in types are also
 * spoken. A newly assigned client id is stored under GETUIID and an EmptyShopBean event is posted.
 * The other callbacks only log or do nothing.
 */
package com.fennotix.shop.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.EmptyShopBean;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.receiver.NotificationReceiver;
import com.fennotix.shop.utils.NotificationHelper;
import com.fennotix.shop.utils.SpeechHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推消息接收服务
 */

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.log("GeTuiEvent", "pid===========" + i);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String userId = AppPreferences.getInstance().getString("RONGYUNID");
        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes with the platform default charset, since no charset is given.
        String data = new String(payload);
        LogUtils.log("GeTuiEvent", "================onReceiveMessageData收到消息:" + data);

        // Both the payload and the stored RONGYUNID must be non-empty; otherwise the message is
        // dropped without marking anything.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(userId)) {
            try {
                //标记有新消息，显示通知栏的消息小红点
                AppPreferences.getInstance().putInt(userId + "SYS_MESSAGE", 1);
                EventBus.getDefault().post(new EmptyUserBean());

                JSONObject object = new JSONObject(data);
                String messageType = object.optString("messageType");
                String linkType = object.optString("linkType");
                String appShow = object.optString("appShow");
                String linkUrl = object.optString("linkUrl");
                String title = object.optString("title");
                String content = object.optString("content");
                object.optString("sound");

                // linkType "1" forces SYS_MESSAGE, which NotificationReceiver opens in WebActivity
                // with linkUrl.
                appShow = "1".equals(linkType) ? "SYS_MESSAGE" : appShow;
                title = TextUtils.isEmpty(title) ? "消息助手" : title;
                Intent intent = new Intent(this, NotificationReceiver.class);
                intent.putExtra("appShow", appShow);
                intent.putExtra("ExtraTitle", title);
                intent.putExtra("ExtraWebUrl", linkUrl);
                intent.putExtra("messageType", messageType);

                // Whole seconds of the current time. Pushes in the same second, such as at
                // 7,000,100 and 7,000,800 ms, both get 7000 and share one PendingIntent, whose
                // extras FLAG_UPDATE_CURRENT overwrites with the later message's.
                int notificationId = (int) (System.currentTimeMillis() / 1000L);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper helper = new NotificationHelper(this, notificationId);
                // Speech plays for order and dine-in types unless VOICESWITCH or DIANCANSWITCH
                // respectively is false; both default to true.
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.log("GeTuiEvent", "onReceiveClientId===========" + clientId);
        // An empty id is not stored, but the event is posted in either case.
        if (!TextUtils.isEmpty(clientId)) {
            AppPreferences.getInstance().putString("GETUIID", clientId);
        }
        EventBus.getDefault().post(new EmptyShopBean());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.log("GeTuiEvent", "GTCmdMessage===========" + gtCmdMessage.toString());
    }
}
