/*
 * Calls NotificationReceiver.onReceive directly with the intent of a tapped payment notice, while
 * the app's process is reported as in the background. With currentShopId set, it must start
 * OrderListActivity and raise the unread counter u1001SYS_MESSAGE from 1 to 2. With currentShopId
 * emptied, it must start StartActivity with the notice's appShow attached.
 */
package com.fennotix.shop.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.activity.OrderListActivity;
import com.fennotix.shop.activity.StartActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    /**
     * The tap carries appShow, the title, an empty ExtraWebUrl and messageType TRADE_ARRIVAL, the
     * same extras for both calls in the test.
     */
    private static Intent tap(String appShow) {
        Intent data = new Intent();
        data.putExtra("appShow", appShow);
        data.putExtra("ExtraTitle", "收款通知");
        data.putExtra("ExtraWebUrl", "");
        data.putExtra("messageType", "TRADE_ARRIVAL");
        return data;
    }

    @Test
    public void aPaymentNoticeOpensTheOrdersWhenLoggedInElseTheStart() throws Exception {
        // screens of earlier tests stay on the static bus (a message list would clear the mark)
        com.fennotix.smartorder.Boards.newEventBus();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().putString("RONGYUNID", "u1001");
        // The counter key is the RONGYUNID value followed by SYS_MESSAGE, so u1001 gives
        // u1001SYS_MESSAGE, starting here at 1.
        AppPreferences.getInstance().putInt("u1001SYS_MESSAGE", 1);
        AppConfig.currentShopId = "s2001";
        // the app is in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The shadow ActivityManager lists only this app's process, at IMPORTANCE_BACKGROUND.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        new NotificationReceiver().onReceive(app, tap("TRADE_ARRIVAL"));
        // The receiver starts activities through the application context, so the started intent is
        // read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // One tap raises the counter by exactly one: 1 becomes 2.
        assertEquals(2, AppPreferences.getInstance().getInt("u1001SYS_MESSAGE", 0));

        // not logged in: the start screen, handed what the notice names
        AppConfig.currentShopId = "";
        new NotificationReceiver().onReceive(app, tap("TRADE_ARRIVAL"));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The start screen gets the notice's appShow value, TRADE_ARRIVAL.
        assertEquals("TRADE_ARRIVAL", next.getStringExtra("appShow"));
    }
}
