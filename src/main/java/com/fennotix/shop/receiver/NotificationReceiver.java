/*
 * Handles taps on the notifications built by RongPushReceiver, GeTuiIntentService and
 * PushMessageService, whose PendingIntents target this receiver with the extras appShow,
 * ExtraTitle, ExtraWebUrl and messageType. It first marks the unread flag as read and notifies
 * subscribers, then picks the screen to open. When the app is in the foreground or no shop id is
 * set, the raw extras go to StartActivity. Otherwise appShow is mapped to a state code, and the
 * code to a target activity.
 */
package com.fennotix.shop.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.AppUtils;
import com.fennotix.shop.activity.MessageListActivity;
import com.fennotix.shop.activity.MyRebateActivity;
import com.fennotix.shop.activity.MyWalletActivity;
import com.fennotix.shop.activity.OrderListActivity;
import com.fennotix.shop.activity.StartActivity;
import com.fennotix.shop.activity.YulibaoListActivity;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.utils.SystemMessageCache;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import de.greenrobot.event.EventBus;

/**
 * 点击通知消息的广播接收器
 */

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        String show = data.getStringExtra("appShow");
        String title = data.getStringExtra("ExtraTitle");
        String url = data.getStringExtra("ExtraWebUrl");
        String messageType = data.getStringExtra("messageType");
        Intent intent;

        //点击通知后，更新系统消息、通知图标为正常状态
        String userId = AppPreferences.getInstance().getString("RONGYUNID");
        // Writes 2 under the same per-user key that the push handlers set to 1 on arrival; the
        // EmptyUserBean post lets subscribers re-read the key and refresh the badge.
        AppPreferences.getInstance().putInt(userId + "SYS_MESSAGE", 2);
        EventBus.getDefault().post(new EmptyUserBean());
        if ("SYS_MESSAGE".equals(messageType)) {
            SystemMessageCache.clearMessage();
        }

        //判断app是否在前台运行
        if (AppUtils.isAppForeground(context) || TextUtils.isEmpty(AppConfig.currentShopId)) {
            intent = new Intent(context, StartActivity.class);
            intent.putExtra("appShow", show);
            intent.putExtra("ExtraTitle", title);
            intent.putExtra("ExtraWebUrl", url);
        } else {
            int state;
            // appShow is first mapped to a state code, and any unlisted value gives -1, including
            // the empty string produced by a push without appShow. For example, a push with
            // linkType "1" arrives here as SYS_MESSAGE, gives state 2 and opens WebActivity with
            // its title and url.
            switch (show) {
                case "SYS_MESSAGE":
                    //带链接的消息，用网页打开
                    state = 2;
                    break;
                case "REBATE_ARRIVAL":
                    state = 1;
                    break;
                case "TRADE_ARRIVAL":
                    state = 0;
                    break;
                case "YULIBAO_DETAIL":
                    state = 4;
                    break;
                case "MY_WALLET":
                    state = 3;
                    break;
                case "DIANCAN_TABLE_LIST":
                    state = 5;
                    break;
                default:
                    state = -1;
                    break;
            }

            switch (state) {
                case 1:
                    intent = new Intent(context, MyRebateActivity.class);
                    intent.putExtra("DATA", "");
                    intent.putExtra("ExtraType", 0);
                    break;
                case 0:
                    intent = new Intent(context, OrderListActivity.class);
                    break;
                case 4:
                    intent = new Intent(context, YulibaoListActivity.class);
                    break;
                case 3:
                    intent = new Intent(context, MyWalletActivity.class);
                    break;
                // Targets an activity in another package by explicit component name rather than a
                // class of this app.
                case 5:
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.fennotix.smartorder", "com.fennotix.smartorder.activity.MainActivity");
                    intent.setComponent(comp);
                    break;
                case 2:
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("ExtraTitle", title);
                    intent.putExtra("ExtraWebUrl", url);
                    break;
                // State -1 falls back to the message list.
                default:
                    intent = new Intent(context, MessageListActivity.class);
                    break;
            }
        }
        // A receiver's context is not an Activity, so Android requires NEW_TASK to start an
        // activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
