/*
 * Checks the order-analysis figures for a 7-day and a 30-day window. Setup clears the backend's
 * orders and adds four scan-code orders for shop s2001, dated today, today, yesterday and 20 days
 * ago. It also points the account's default at another shop, so the screen must go by
 * AppConfig.currentShopId. The test waits for each window's total before reading its averages and
 * chart tops.
 */
package com.fennotix.shop.activity;

import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderAnalysisActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void ordersOfTheLastDays() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        state.orders.clear();
        // the shop shown is not the owner's default one
        AppConfig.currentShopId = "s2001";
        state.accounts.get(0).shopId = "s2002";
        order(state, 0, "100.00", "10.00");
        order(state, 0, "50.00", null);
        order(state, 1, "30.00", null);
        order(state, 20, "10.00", null);
    }

    private static void order(State state, int daysAgo, String bill, String discount) {
        State.Order order = new State.Order();
        // Ids t0, t1 and so on follow the list size, so they stay unique within one setup.
        order.orderId = "t" + state.orders.size();
        order.shopId = "s2001";
        order.orderType = "CODE";
        order.primeMoney = bill;
        order.shopDiscountMoney = discount;
        // Each order is fixed at 00:30 on its day, so the calendar day it falls on depends only on
        // daysAgo.
        order.regTime = LocalDateTime.now().minusDays(daysAgo).withHour(0).withMinute(30)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        state.orders.add(order);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersOfSevenAndOfThirtyDays() throws Exception {
        final OrderAnalysisActivity activity = Robolectric.buildActivity(OrderAnalysisActivity.class).setup().get();
        // 170.00 is today's 100.00 less its 10.00 shop discount, plus 50.00 and yesterday's 30.00.
        // The order from 20 days back is outside the window.
        StandInRule.waitUntil(() -> text(activity, R.id.order_money).contains("170.00"));
        assertEquals("交易金额： 170.00 元", text(activity, R.id.order_money));
        assertEquals("订单量： 3 笔", text(activity, R.id.order_count));
        // Over 7 days: 170.00 / 7 = 24.29 a day, 3 / 7 = 0.43 orders a day, and 170.00 / 3 = 56.67
        // an order.
        assertEquals("24.29", text(activity, R.id.order_analysis_money));
        assertEquals("0.43", text(activity, R.id.order_analysis_count));
        assertEquals("56.67", text(activity, R.id.order_analysis_single));
        // the busiest day (140.00, two orders) sets the top of each chart
        assertEquals(140 * 1.35f, ((LineChart) activity.findViewById(R.id.order_line_chart)).getAxisLeft().getAxisMaxValue(), 0.01f);
        assertEquals(6f, ((LineChart) activity.findViewById(R.id.order_line_chart2)).getAxisLeft().getAxisMaxValue(), 0f);

        activity.findViewById(R.id.menu_group2).performClick();
        // Switching to 30 days adds the 10.00 order, giving 180.00 over 4 orders, and 180.00 / 30
        // = 6.00 a day.
        StandInRule.waitUntil(() -> text(activity, R.id.order_money).contains("180.00"));
        assertEquals("订单量： 4 笔", text(activity, R.id.order_count));
        assertEquals("6.00", text(activity, R.id.order_analysis_money));
    }
}
