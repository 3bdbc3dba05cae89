/*
 * Keeps a Rong IM connection open for the stored user and turns each received IM message into a
 * local notification. Android calls onCreate before the first onStartCommand, so the client is
 * initialised and both listeners registered once before any connect, and every later start request
 * calls connectRongIM again. Incoming messages go to onReceived, which unwraps a JSON payload
 * nested in the content's extra field. It then builds the same notification and speech as the push
 * handlers. Connection status changes are only logged.
 */
package com.fennotix.shop.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.receiver.NotificationReceiver;
import com.fennotix.shop.utils.NotificationHelper;
import com.fennotix.shop.utils.SpeechHelper;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 消息接收服务
 */

public class PushMessageService extends Service implements RongIMClient.ConnectionStatusListener,RongIMClient.OnReceiveMessageListener {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("RongCloudEvent", "PushMessageService===========onStartCommand");

        //连接融云服务器
        connectRongIM();
        // Returns the default Service result, so restart behaviour is the base class's.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("RongCloudEvent", "PushMessageService===========onCreate");

        // 初始化融云
        RongIMClient.init(this);

        //连接监听状态
        registerListeners();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerListeners() {
        RongIMClient.setOnReceiveMessageListener(this);
        RongIMClient.setConnectionStatusListener(this);
    }

    /**
     * The stored RONGYUNID value itself is passed to connect; with none stored, no connection is
     * attempted.
     */
    private void connectRongIM() {
        String userId = AppPreferences.getInstance().getString("RONGYUNID");
        if (TextUtils.isEmpty(userId))
            return;
        LogUtils.log("RongCloudEvent", "TOKEN===========");
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(Object o) {
                // The success result is cast to String and only logged.
                logUserId((String) o);
            }

            public void logUserId(String s) {
                LogUtils.log("RongCloudEvent", "RongYun_UserId===========" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Failures are only logged; this class makes no retry beyond the connect on each
                // onStartCommand.
                Log.d("HttpTask", "onError============" + e);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onReceived(Message message, int i) {
        String userId = AppPreferences.getInstance().getString("RONGYUNID");
        // Without a stored user the message is ignored and true is returned; after processing,
        // false is returned whether or not parsing succeeded.
        if (TextUtils.isEmpty(userId)) {
            return true;
        }
        MessageContent content = message.getContent();
        try {
            LogUtils.log("RongCloudEvent", "================onReceived收到消息:" + new String(content.encode(), "UTF-8"));

            //标记有新消息，显示通知栏的消息小红点
            AppPreferences.getInstance().putInt(userId + "SYS_MESSAGE", 1);
            EventBus.getDefault().post(new EmptyUserBean());

            // The content is encoded back to bytes and read as UTF-8 JSON. Its "extra" value is
            // itself a JSON string and is parsed a second time, so a content of {"extra":"<json>"}
            // has <json> read for the fields. A missing extra makes getString throw, so no
            // notification is shown although the unread flag is already 1.
            JSONObject object = new JSONObject(new String(content.encode(), "UTF-8"));
            object = new JSONObject(object.getString("extra"));
            String messageType = object.optString("messageType");
            String title = object.optString("title");
            String linkType = object.optString("linkType");
            String linkUrl = object.optString("linkUrl");
            String text = object.optString("content");
            String appShow = object.optString("appShow");
            // Same defaults as the push handlers: linkType "1" routes taps to WebActivity via
            // SYS_MESSAGE, and a blank title gets the fixed default.
            appShow = "1".equals(linkType) ? "SYS_MESSAGE" : appShow;
            title = TextUtils.isEmpty(title) ? "消息助手" : title;
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.putExtra("appShow", appShow);
            intent.putExtra("ExtraTitle", title);
            intent.putExtra("ExtraWebUrl", linkUrl);
            intent.putExtra("messageType", messageType);

            // Second-resolution id, so messages in the same second share one PendingIntent, and
            // the later one's extras replace the earlier's under FLAG_UPDATE_CURRENT.
            int notificationId = (int) (System.currentTimeMillis() / 1000L);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper helper = new NotificationHelper(this, notificationId);
            if ("TRADE_ARRIVAL".equals(messageType)) {
                //订单到账和预点餐消息，判断用户的设置播放语音
                if (AppPreferences.getInstance().getBoolean("VOICESWITCH", true)) {
                    SpeechHelper.getInstance().speak(text);
                }
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, text, false, true, false);
            } else if ("DIANCAN_NOTICE".equals(messageType)) {
                if (AppPreferences.getInstance().getBoolean("DIANCANSWITCH", true)) {
                    SpeechHelper.getInstance().speak(text);
                }
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, text, false, true, false);
            } else {
                helper.show(pendingIntent, R.drawable.small_logo, "您有一条新通知", title, text, false, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Each status is only logged; no state is kept or changed here.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtils.log("HttpTask", "RongIM===========连接成功");
                break;
            case DISCONNECTED://断开连接。
                LogUtils.log("HttpTask", "RongIM===========断开连接");
                break;
            case CONNECTING://连接中。
                LogUtils.log("HttpTask", "RongIM===========连接中");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                LogUtils.log("HttpTask", "RongIM===========用户账户在其他设备登录");
                break;
            case TOKEN_INCORRECT://Token 不正确。
                LogUtils.log("HttpTask", "RongIM===========Token 不正确");
                break;
            case SERVER_INVALID://服务器异常或无法连接
                LogUtils.log("HttpTask", "RongIM===========服务器异常或无法连接");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtils.log("HttpTask", "RongIM===========网络不可用");
                break;
            default:
                break;
        }
    }
}
