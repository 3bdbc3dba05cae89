/*
 * Checks how the ordering module is entered. Two ARouter paths must resolve to StartDcActivity and
 * MainActivity. Pressing start on StartDcActivity must set the first shop's diancanOpen flag in
 * the backend state and then open MainActivity. setUp logs in, sets the current shop and renews
 * the event bus first.
 */
package com.fennotix.smartorder.activity;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennotix.smartorder.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartDcActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void theRoutesOpenTheModule() throws Exception {
        // The route is navigated with the application as context, so the started intent is read
        // from the application's shadow rather than an activity's.
        ARouter.getInstance().build("/diancan/StartDcActivity").navigation(RuntimeEnvironment.getApplication());
        StandInRule.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the wait for the second route
        // sees only its own start.
        assertEquals(StartDcActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ARouter.getInstance().build("/diancan/MainActivity").navigation(RuntimeEnvironment.getApplication());
        StandInRule.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSwitchesOrderingOnAndOpensTheModule() throws Exception {
        StartDcActivity activity = Robolectric.buildActivity(StartDcActivity.class).setup().get();
        // The shop starts with ordering off, so a later true can only come from the click.
        assertFalse(backend.standIn().state().shops.get(0).diancanOpen);

        activity.findViewById(R.id.tv_start).performClick();
        // Finishing marks that the start request has completed, so the flag is read only after it.
        StandInRule.waitUntil(activity::isFinishing);

        assertTrue(backend.standIn().state().shops.get(0).diancanOpen);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
