/*
 * Drives the programme's entry screen end to end against the rule's in-process backend. The route
 * used from home must resolve to this activity. The activity then titles itself and loads the
 * shop's page with the current shop id in the query. The title's right action records an
 * application and hands over to the detail screen.
 */
package com.fennotix.shop.activity.chengguang;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrangeLightActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** Home's route opens the programme's page; "立即申请" prepares the shop's application and opens it. */
    @Test
    public void joinsTheProgrammeAndOpensTheApplication() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        // Navigating with the application context records the start on the application, so the
        // routed intent is read from the application's shadow, not from an activity.
        ARouter.getInstance().build("/shop/OrangeLightActivity").navigation(RuntimeEnvironment.getApplication());
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrangeLightActivity activity = Robolectric.buildActivity(OrangeLightActivity.class, route).setup().get();
        assertEquals("橙光行动", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        assertEquals("http://wap.shop.example/orangeLight/?shopId=s2001",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.weibo_wv)).getLastLoadedUrl());

        activity.findViewById(R.id.base_title_right_layout).performClick();
        // The backend state is read only after the screen finishes, so the application record it
        // checks exists by then.
        StandInRule.waitUntil(activity::isFinishing);
        State.OrangeLight application = backend.standIn().state().orangeLights.get(0);
        assertEquals("s2001", application.shopId);
        assertEquals("", application.status);
        // This start is made by the activity itself, so it is taken from the activity's shadow.
        // The result extra carries the new application's status unchanged.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrangeLightDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("", detail.getStringExtra("result"));
    }
}
