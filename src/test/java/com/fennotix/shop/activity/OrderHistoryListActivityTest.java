/*
 * Tests the order history screen. Setup reaches it from the order list's history button for shop
 * s2001 and builds it from the started intent. Setup also checks that the history activity is
 * declared single-task and waits for the income summary to fill. One test picks a range with
 * OrderListActivityTest.pickRange and filters it through the title menu. The other picks a range
 * over three months and expects a refusal. tearDown puts the static cartCount back to 0.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.fennotix.shop.activity.OrderListActivityTest.pickRange;
import static com.fennotix.shop.activity.OrderListActivityTest.rowText;
import static com.fennotix.shop.activity.OrderListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private OrderHistoryListActivity activity;
    /**
     * Setup fills both fields. The tests wait on income's text to see each reload finish.
     */
    private TextView income;

    @Before
    public void openFromTheOrderList() throws Exception {
        backend.login();
        // the example owner's shop, at a paid tier (a test's own setting; Home keeps the tier here)
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 1;
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list.findViewById(R.id.order_history_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderHistoryListActivity.class.getName(), next.getComponent().getClassName());
        // The launch mode is read from the manifest through the package manager, so this checks
        // the declaration and not the runtime behaviour.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, list.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);

        activity = Robolectric.buildActivity(OrderHistoryListActivity.class, next).setup().get();
        income = (TextView) activity.findViewById(R.id.order_income_tv);
        StandInRule.waitUntil(() -> income.getText().length() > 0);
    }

    @After
    public void tearDown() {
        AppConfig.cartCount = 0;
    }

    @Test
    public void showsTheOlderOrdersOfARangeAndFiltersThemByType() throws Exception {
        activity.findViewById(R.id.order_time).performClick();
        pickRange(activity, day(2026, 7, 15), day(2026, 8, 31));

        // Three orders totalling 522.00 fall between 15 July and 31 August 2026 in the backend's
        // data.
        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 3"));
        assertEquals("订单收入: ￥522.00  笔数: 3", income.getText().toString());
        assertEquals("2026-07-15", ((TextView) activity.findViewById(R.id.order_start_time)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.xListView);
        assertEquals(3, rows(list).getCount());

        activity.findViewById(R.id.base_title_right_layout).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_menu);
        // The menu lives in the latest popup window, found through the application's shadow. Item
        // 2 narrows the range to a single 扫码付 order of 150.00.
        menu.performItemClick(null, 2, 2);

        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 1"));
        assertEquals("订单收入: ￥150.00  笔数: 1", income.getText().toString());
        assertEquals("扫码付", rowText(list, 0, R.id.tv_order));
    }

    @Test
    public void refusesARangeLongerThanThreeMonths() throws Exception {
        String start = ((TextView) activity.findViewById(R.id.order_start_time)).getText().toString();

        activity.findViewById(R.id.order_time).performClick();
        // 1 April to 31 August spans five months, beyond the three-month limit.
        pickRange(activity, day(2026, 4, 1), day(2026, 8, 31));

        assertEquals("起止日期需要在3个月以内", ShadowToast.getTextOfLatestToast());
        // The refused range leaves the start date as it was before the pick, and no reload is
        // expected.
        assertEquals(start, ((TextView) activity.findViewById(R.id.order_start_time)).getText().toString());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Takes a 1-based month and converts it to Calendar's 0-based one; the time of day stays
        // at the current time.
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
