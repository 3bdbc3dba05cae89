/*
 * Checks the member-price detail screen by reaching it the way a user does. The level list is
 * opened, its only row is tapped, and the intent that tap started is used to build the detail
 * activity. The test then checks the level's threshold, discount and status texts, and the four
 * figures in the coupon_channel grid once the grid has an adapter. figure reads one TextView from
 * a freshly built grid cell.
 */
package com.fennotix.shop.activity;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberPriceDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * getView with no convertView inflates a fresh cell, so each call reads the adapter's current
     * data for that position.
     */
    private static String figure(GridView grid, int position, int id) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    @Test
    public void showsALevelAndHowItsMembersUsedIt() throws Exception {
        backend.login();
        // These are the same AppConfig values MenberPriceActivityTest sets in its setUp, set here
        // before the level list is built.
        AppConfig.screenPadding = 50;
        AppConfig.currentShopName = "示例小馆";
        MenberPriceActivity levels = Robolectric.buildActivity(MenberPriceActivity.class).setup().get();
        ListView list = (ListView) levels.findViewById(R.id.menber_listview);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 1);
        // Reuses the row helper from MenberPriceActivityTest. The click goes to member_root_layout
        // inside the row, not to the list item itself.
        MenberPriceActivityTest.row(list, 0).findViewById(R.id.member_root_layout).performClick();

        // The detail screen gets exactly the intent the tap started, so the extras the list put
        // into it are what the screen shows.
        MemberPriceDetailActivity activity = Robolectric.buildActivity(MemberPriceDetailActivity.class,
                shadowOf(levels).getNextStartedActivity()).setup().get();
        assertEquals("满100.00元", ((TextView) activity.findViewById(R.id.title_coupon_tv)).getText().toString());
        assertEquals("9.5折", ((TextView) activity.findViewById(R.id.term_coupon_tv)).getText().toString());
        assertEquals("有效", ((TextView) activity.findViewById(R.id.status_coupon_tv)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.coupon_channel);
        // The grid has no adapter until its data arrives, so reading figures before this wait
        // would fail.
        StandInRule.waitUntil(() -> grid.getAdapter() != null);
        // the gold member 13912345678 spent 348.00 in all; two of its orders fall in the level's time
        assertEquals("￥198.00", figure(grid, 0, R.id.coupon_item_des));
        assertEquals("订单收入", figure(grid, 0, R.id.coupon_item_text));
        assertEquals("2", figure(grid, 1, R.id.coupon_item_des));
        assertEquals("1", figure(grid, 2, R.id.coupon_item_des));
        assertEquals("100%", figure(grid, 3, R.id.coupon_item_des));
    }
}
