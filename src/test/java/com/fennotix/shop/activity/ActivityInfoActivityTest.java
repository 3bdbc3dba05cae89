/*
 * Opens the promotion detail screen the way the list does, with a bundle under "BUNDLE" that
 * carries the promotion id p1 under "SHOP_ID". It checks that the loaded promotion lands in the
 * name, price, time and title views and in the two web views. The backend rule's login must run
 * before the activity starts. The test waits for the asynchronous load before asserting.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityInfoActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void showsThePromotionTheListOpened() throws Exception {
        backend.login();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", "p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInfoActivity.class);
        intent.putExtra("BUNDLE", bundle);
        // setup drives the activity through create, start and resume, which starts the load of
        // promotion p1.
        final ActivityInfoActivity activity = Robolectric.buildActivity(ActivityInfoActivity.class, intent).setup().get();

        // The name view stays empty until the response arrives, so a non-empty name marks the load
        // as done.
        StandInRule.waitUntil(() -> text(activity, R.id.activityinfo_tv_name).length() > 0);
        assertEquals("双人午市套餐", text(activity, R.id.activityinfo_tv_name));
        // Both price views append the yuan suffix to the number, and the time view joins start and
        // end dates with 至.
        assertEquals("98元", text(activity, R.id.activityinfo_tv_price));
        assertEquals("68元", text(activity, R.id.activityinfo_tv_price_yh));
        assertEquals("2026-12-01 至 2026-12-31", text(activity, R.id.activityinfo_tv_time));
        // The description and notice go into web views as HTML data. The shadow records the last
        // loadDataWithBaseURL call, so the markup is compared exactly as passed, tags included.
        assertEquals("<p>两荤一素一汤，<b>工作日午市</b>可用。</p>",
                shadowOf((WebView) activity.findViewById(R.id.activityinfo_wv_describe)).getLastLoadDataWithBaseURL().data);
        assertEquals("每桌限用一份",
                shadowOf((WebView) activity.findViewById(R.id.activityinfo_wv_notic)).getLastLoadDataWithBaseURL().data);
        assertEquals("活动详情", text(activity, R.id.base_title_tv_center));
    }

    /**
     * Reads the current text of a TextView by id; the cast fails if the id names some other kind
     * of view.
     */
    private static String text(ActivityInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
