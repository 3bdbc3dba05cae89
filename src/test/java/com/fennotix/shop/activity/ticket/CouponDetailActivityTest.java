/*
 * Opens the shared coupon detail screen the way users reach it. For a coupon, it taps a row in the
 * coupon list. For a red packet, it taps a row in the red packet list. It replays the captured
 * intent and checks the labels each kind shows or hides, plus the statistics grid filled for a
 * coupon. Before and After set and clear the shared shop id.
 */
package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.MyWelfareMoneyActivity;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fennotix.shop.activity.MyWelfareCodeActivityTest.rows;
import static com.fennotix.shop.activity.ticket.MyWelfareTicketActivityTest.coupons;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
    }

    private static String text(CouponDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponPickedInTheListWithItsFigures() throws Exception {
        // The detail intent comes from a real tap in the coupon list, so its extras are the ones
        // the list builds.
        final MyWelfareTicketActivity list = Robolectric.buildActivity(MyWelfareTicketActivity.class).setup().get();
        StandInRule.waitUntil(() -> coupons(list).getCount() > 0);
        coupons(list).getView(0, null, null).findViewById(R.id.layout_content).performClick();
        // The coupon list starts the detail from its own context, so the intent is on the
        // activity's shadow.
        Intent detail = shadowOf(list).getNextStartedActivity();

        final CouponDetailActivity activity = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        final GridView figures = (GridView) activity.findViewById(R.id.coupon_channel);
        // The figures grid only gets an adapter once its data arrives, so waiting on it means
        // every label below is bound.
        StandInRule.waitUntil(() -> figures.getAdapter() != null);
        assertEquals("优惠券详情", text(activity, R.id.base_title_tv_center));
        assertEquals("优惠券发布中", text(activity, R.id.title_coupon_tv));
        assertEquals("￥10", text(activity, R.id.money_coupon_tv));
        assertEquals("满￥100可用", text(activity, R.id.limit_coupon_tv));
        assertEquals("50个", text(activity, R.id.condition_coupon_tv));
        assertEquals("2026-12-01 10:00至2030-12-31 10:00", text(activity, R.id.receive_time_tv));
        assertEquals("15天", text(activity, R.id.term_coupon_tv));
        assertEquals("示例小馆", text(activity, R.id.shop_coupon_tv));
        ListAdapter adapter = figures.getAdapter();
        // The six cells are checked by position in the grid, so a change in the figures' order
        // moves each value under a different cell.
        String[] expected = {"50", "12", "5", "640", "50", "41.67%"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) adapter.getView(i, null, figures).findViewById(R.id.coupon_item_des)).getText().toString());
        }
    }

    @Test
    public void showsARedPacketPickedInTheRedPacketList() throws Exception {
        final MyWelfareMoneyActivity list = Robolectric.buildActivity(MyWelfareMoneyActivity.class).setup().get();
        StandInRule.waitUntil(() -> rows(list).getCount() > 0);
        rows(list).getView(0, null, null).performClick();
        // This row starts the detail through the application, so the intent is taken from the
        // application's shadow instead.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        CouponDetailActivity activity = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        assertEquals("红包详情", text(activity, R.id.base_title_tv_center));
        assertEquals("红包描述", text(activity, R.id.coupon_detail));
        // For a red packet the limit and shop rows are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.limit_tableRow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shop_tableRow).getVisibility());
    }
}
