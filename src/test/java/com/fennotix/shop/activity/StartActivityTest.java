/*
 * Checks where the splash screen StartActivity leads, based on the BOOTEDS string and LOGINED flag
 * in AppPreferences and on the version record in the StandInRule's state. The splash runs delays
 * and requests before it starts anything, so next() advances the main looper in 100 ms steps until
 * an Intent appears. The update test uses the same loop to wait for the dialog. Preferences are
 * written before each activity is built, so each new splash sees the values set just above it.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** Lets the splash's delays run and the requests answer until the next screen is started. */
    private static Intent next(final StartActivity activity) throws Exception {
        StandInRule.waitUntil(() -> {
            // Each pass moves the main looper's clock forward so delayed posts run, and it only
            // peeks so that the Intent is left for the final getNextStartedActivity call to
            // return.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheGuideOtherwiseLoginOrHome() throws Exception {
        // The first case expects the guide; once BOOTEDS holds a version and LOGINED is false,
        // login is expected instead.
        AppPreferences.getInstance().putString("BOOTEDS", "");
        assertEquals(GuideActivity.class.getName(),
                next(Robolectric.buildActivity(StartActivity.class).setup().get()).getComponent().getClassName());

        AppPreferences.getInstance().putString("BOOTEDS", "3.5.3");
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        assertEquals(LoginActivity.class.getName(),
                next(Robolectric.buildActivity(StartActivity.class).setup().get()).getComponent().getClassName());

        // A signed-in session with LOGINED true goes to Home, and the appShow extra given to the
        // splash is passed on unchanged in the Home Intent.
        backend.login();
        AppPreferences.getInstance().putBoolean("LOGINED", true);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("appShow", "TRADE_ARRIVAL");
        Intent home = next(Robolectric.buildActivity(StartActivity.class, launch).setup().get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("TRADE_ARRIVAL", home.getStringExtra("appShow"));
    }

    @Test
    public void aNewerVersionAsksToUpdateAndOnlyAnOptionalOneMayWait() throws Exception {
        AppPreferences.getInstance().putString("BOOTEDS", "3.5.3");
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        // The state now offers verCode 24, and isUpdate 1 makes the dialog hide its negative
        // button, so no next screen is started.
        backend.standIn().state().version.verCode = 24;
        backend.standIn().state().version.verName = "3.6.0";
        backend.standIn().state().version.isUpdate = 1;
        final StartActivity forced = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandInRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        // The content line is the verName followed by a newline.
        assertEquals("软件版本：3.6.0\n", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        assertNull(shadowOf(forced).peekNextStartedActivity());

        backend.standIn().state().version.isUpdate = 0;
        // Resetting ShadowDialog drops the forced dialog, so getLatestDialog returns only the one
        // shown by the second splash.
        ShadowDialog.reset();
        final StartActivity optional = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandInRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // With isUpdate 0 the negative button is available, and tapping it lets the splash go on
        // to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(LoginActivity.class.getName(), next(optional).getComponent().getClassName());
    }
}
