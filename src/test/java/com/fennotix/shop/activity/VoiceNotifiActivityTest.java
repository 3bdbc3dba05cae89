/*
 * Checks the payment voice switch: with VOICESWITCH true in AppPreferences the switch starts on,
 * and toggling it shows a dialog whose positive button turns it off and stores false. The title
 * bar's right button opens the help page in WebActivity, with the URL passed in ExtraWebUrl.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Looper;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceNotifiActivityTest {

    @Test
    public void switchesThePaymentBroadcastOffAfterConfirmingAndOpensTheHelp() {
        AppPreferences.getInstance().putBoolean("VOICESWITCH", true);
        VoiceNotifiActivity activity = Robolectric.buildActivity(VoiceNotifiActivity.class).setup().get();
        SwitchButton voice = (SwitchButton) activity.findViewById(R.id.voice_switch);
        assertTrue(voice.isChecked());

        voice.toggle();
        // Idling the main looper for a second lets the confirmation dialog show before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(voice.isChecked());
        // The getter's default is true, so a false result proves that the value was stored.
        assertFalse(AppPreferences.getInstance().getBoolean("VOICESWITCH", true));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://wap.shop.example/voiceNotify", help.getStringExtra("ExtraWebUrl"));
    }
}
