/*
 * Checks the settings screen for the logged-in shop s2001. The receivables row reads its on or off
 * text from the shop's memInfoStatus, and the rows open the receivables, personal info, voice and
 * Bluetooth printer screens. AppConfig.screenPadding is set in each test; with 70 the receivables
 * row is hidden. Before the printer row is clicked, ARouter's stored context is pointed at this
 * test's Application.
 */
package com.fennotix.shop.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingNewActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // AppConfig.currentShopId is static, so it stays set across tests in the same JVM.
        AppConfig.currentShopId = "s2001";
    }

    private SettingNewActivity open() throws Exception {
        final SettingNewActivity activity = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        // The receivables text is filled when the backend answers, so an empty value means the
        // screen isn't ready yet.
        StandInRule.waitUntil(() -> !text(activity, R.id.setting_receivables).isEmpty());
        return activity;
    }

    /**
     * ARouter is set up once a process and keeps the first Application it was given; in this
     * test JVM that may be an earlier test's.
     */
    private static void useThisTestsApplicationForARouter() throws Exception {
        // Sets the private static mContext of ARouter's _ARouter class by reflection, so a route
        // started from the Bluetooth row runs on the current Application, whose shadow records it.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static String text(SettingNewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopsSettingAndOpensItsScreens() throws Exception {
        AppConfig.screenPadding = 50;
        // Set before opening, so the screen loads the enabled state.
        backend.standIn().state().shops.get(0).memInfoStatus = 1;
        SettingNewActivity activity = open();

        assertEquals("已开启", text(activity, R.id.setting_receivables));
        assertEquals("请选择", text(activity, R.id.setting_bluetooth));
        activity.findViewById(R.id.setting_receivables_layout).performClick();
        Intent receivables = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceivablesSettingActivity.class.getName(), receivables.getComponent().getClassName());
        // The row passes ExtraType 1; since the check defaults to 0, a missing extra would fail
        // it.
        assertEquals(1, receivables.getIntExtra("ExtraType", 0));

        activity.findViewById(R.id.setting_person_layout).performClick();
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_voice_layout).performClick();
        assertEquals(VoiceNotifiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The printer row needs an enabled adapter, and it navigates through ARouter, so the
        // started intent is read from the Application's shadow after idling the main looper.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        useThisTestsApplicationForARouter();
        activity.findViewById(R.id.setting_bluetooth_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent printer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchBluetoothActivity.class.getName(), printer.getComponent().getClassName());
    }

    @Test
    public void onlyTheOwnerSeesTheScanPaySetting() throws Exception {
        AppConfig.screenPadding = 70;
        SettingNewActivity activity = open();
        assertEquals("未开启", text(activity, R.id.setting_receivables));
        // With screenPadding 70 the row is gone, though its text still loads from the unset
        // memInfoStatus.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_receivables_layout).getVisibility());
    }
}
