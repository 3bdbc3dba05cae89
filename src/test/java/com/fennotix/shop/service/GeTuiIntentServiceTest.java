/*
 * Starts GeTuiIntentService through Robolectric with either a payload or a client id in the intent
 * extras. A payment JSON payload must produce one notification with its title and content, speak
 * the content once and set the unread counter for u1001 to 1. A client id must be stored under
 * GETUIID. Both outcomes are polled with waitUntil rather than read right after startCommand.
 */
package com.fennotix.shop.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.testing.StandInRule;
import com.iflytek.cloud.SpeechSynthesizer;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    /**
     * The shadow is fetched on every call so the polling lambda always reads the current
     * notification list.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPaymentMessageIsSpokenShownAndMarkedUnread() throws Exception {
        // screens of earlier tests stay on the static bus (a message list would clear the mark)
        com.fennotix.smartorder.Boards.newEventBus();
        AppPreferences.getInstance().putString("RONGYUNID", "u1001");
        AppPreferences.getInstance().putBoolean("VOICESWITCH", true);
        // The static spoken-text list is cleared so that only this test's speech is counted.
        SpeechSynthesizer.getSpokenTexts().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeTuiIntentService.class);
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD,
                "{\"messageType\":\"TRADE_ARRIVAL\",\"appShow\":\"TRADE_ARRIVAL\",\"title\":\"收款通知\",\"content\":\"收款到账88.00元\"}".getBytes("UTF-8"));
        // The service is created, then started once with flags 0 and startId 1.
        Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);

        StandInRule.waitUntil(() -> notifications().size() == 1);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("收款通知", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("收款到账88.00元", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Collections.singletonList("收款到账88.00元"), SpeechSynthesizer.getSpokenTexts());
        assertEquals(1, AppPreferences.getInstance().getInt("u1001SYS_MESSAGE", 0));
    }

    @Test
    public void storesTheClientIdItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeTuiIntentService.class);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-42");
        Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);
        // The stored value must equal the client id passed in the extra.
        StandInRule.waitUntil(() -> "cid-42".equals(AppPreferences.getInstance().getString("GETUIID")));
    }
}
