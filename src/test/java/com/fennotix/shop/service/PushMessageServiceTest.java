/*
 * Checks that a payment message handed to PushMessageService is shown as a notification, spoken
 * and counted for the logged-in user. The test first stores a user id and turns the voice switch
 * on in AppPreferences, empties the synthesizer's static list of spoken texts and starts the
 * service through Robolectric. It then passes onReceived a message whose content encodes JSON.
 * Finally it reads back the shadow notification manager, the spoken list and the per-user counter.
 */
package com.fennotix.shop.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fennotix.common.utils.AppPreferences;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void aPaymentMessageFromTheImIsSpokenAndShown() throws Exception {
        // screens of earlier tests stay on the static bus (a message list would clear the mark)
        com.fennotix.smartorder.Boards.newEventBus();
        // The id is also the prefix of the counter key read at the end ("u1001" + "SYS_MESSAGE"),
        // so the two must change together.
        AppPreferences.getInstance().putString("RONGYUNID", "u1001");
        AppPreferences.getInstance().putBoolean("VOICESWITCH", true);
        // The spoken list is reached statically and other tests fill it too, so it is emptied
        // before the single-element assertion.
        SpeechSynthesizer.getSpokenTexts().clear();
        // After create, startCommand(0, 1) runs onStartCommand with no flags and start id 1, so
        // the service is already started when the message arrives.
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().startCommand(0, 1).get();
        Message message = new Message();
        message.setContent(new MessageContent() {
            @Override
            public byte[] encode() {
                // The outer JSON's extra field is itself a JSON string, hence the double escaping.
                // Its content text is what the assertions expect in both the notification and the
                // speech.
                return "{\"extra\":\"{\\\"messageType\\\":\\\"TRADE_ARRIVAL\\\",\\\"title\\\":\\\"收款通知\\\",\\\"content\\\":\\\"收款到账66.00元\\\"}\"}"
                        .getBytes(StandardCharsets.UTF_8);
            }
        });
        service.onReceived(message, 0);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("收款到账66.00元", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Collections.singletonList("收款到账66.00元"), SpeechSynthesizer.getSpokenTexts());
        // The counter defaults to 0, so 1 means this one message was counted exactly once.
        assertEquals(1, AppPreferences.getInstance().getInt("u1001SYS_MESSAGE", 0));
    }
}
