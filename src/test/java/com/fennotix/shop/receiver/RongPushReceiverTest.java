/*
 * Sends a RongCloud ACTION_MESSAGE_ARRIVED broadcast to the app's own package with a JSON ordering
 * payload, then idles the main looper so the receiver registered in the manifest runs. Exactly one
 * notification must show the JSON's title and content. The content must be spoken once through
 * SpeechSynthesizer, and the unread counter for u1001 must read 1.
 */
package com.fennotix.shop.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fennotix.common.utils.AppPreferences;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RongPushReceiverTest {

    @Test
    public void anOrderingPushIsSpokenShownAndMarkedUnread() throws Exception {
        // screens of earlier tests stay on the static bus (a message list would clear the mark)
        com.fennotix.smartorder.Boards.newEventBus();
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().putString("RONGYUNID", "u1001");
        AppPreferences.getInstance().putBoolean("DIANCANSWITCH", true);
        // getSpokenTexts is a static list, so it is cleared to count only this test's speech.
        SpeechSynthesizer.getSpokenTexts().clear();
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED);
        intent.putExtra(PushMessageReceiver.EXTRA_PUSH_DATA,
                "{\"messageType\":\"DIANCAN_NOTICE\",\"appShow\":\"DIANCAN_TABLE_LIST\",\"title\":\"点餐通知\",\"content\":\"3号桌下单了\"}");
        // delivered as RongCloud's push sends it: a broadcast that the manifest routes
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        // Broadcast delivery is queued on the main looper; without idling it, no notification or
        // speech would exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("点餐通知", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("3号桌下单了", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The text spoken is the JSON's content field, not its title.
        assertEquals(Collections.singletonList("3号桌下单了"), SpeechSynthesizer.getSpokenTexts());
        assertEquals(1, AppPreferences.getInstance().getInt("u1001SYS_MESSAGE", 0));
    }
}
