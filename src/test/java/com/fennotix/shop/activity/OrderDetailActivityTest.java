/*
 * Opens the order detail the way a user does, by tapping the first row of the order list, and
 * checks its figures for two kinds of order in shop s2009. Orders come from
 * OrderListActivityTest.order and go straight into the backend State. The list must show exactly
 * one row before the tap, and the intent it starts is used to build OrderDetailActivity.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static com.fennotix.shop.activity.OrderListActivityTest.order;
import static com.fennotix.shop.activity.OrderListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2009";
        AppConfig.currentShopName = "望湖店";
        // currentShopName carries the value the tv_order_shop line is expected to read; shopList
        // is left null.
        AppConfig.shopList = null;
    }

    @Test
    public void showsTheAmountsOfTheOrderTappedInTheList() throws Exception {
        State state = backend.standIn().state();
        // An order dated 2026-01-01 falls outside the list's range, so the list holds one row and
        // the tap reaches the order below.
        state.orders.add(order("2026010112000001", "s2009", "CODE", "20.00", null, "2026-01-01 12:00:00"));
        State.Order order = order("2026010112000002", "s2009", "QUICK_PASS", "120.00", "10.00", today + " 00:30:00");
        order.shopDiscountName = "满100减10";
        order.coupon = "5.00";
        state.orders.add(order);

        OrderDetailActivity activity = openFromTheList();
        StandInRule.waitUntil(() -> activity.findViewById(R.id.order_bg).getVisibility() == View.VISIBLE);

        assertEquals("120.00", text(activity, R.id.tv_order_sum));
        // The shop discount row puts shopDiscountName in brackets after its label.
        assertEquals("店铺优惠(满100减10)", text(activity, R.id.tv_order81));
        assertEquals("-10.00", text(activity, R.id.tv_order_shop_discount));
        assertEquals("-5.00", text(activity, R.id.tv_order_payway_coupon));
        // App payments cost 0.6% of what the buyer paid (110.00 less the 5.00 coupon)
        assertEquals("-0.63", text(activity, R.id.tv_order_payway_rebate));
        // 104.37 = 120.00 - 10.00 shop discount - 5.00 coupon - 0.63 fee.
        assertEquals("104.37", text(activity, R.id.tv_order_pay_sum));
        // The 16-digit order number is shown in groups of 6, 6 and 4, separated by two spaces.
        assertEquals("202601  011200  0002", text(activity, R.id.tv_order_num));
        assertEquals("App买单", text(activity, R.id.tv_order_type));
        // The buyer line is built from the backend's seeded buyer: a masked phone and the visit
        // count in brackets.
        assertEquals("139****5678 (第2次消费)", text(activity, R.id.tv_order_username));
        assertEquals(today + " 00:30:00", text(activity, R.id.tv_order_time));
        assertEquals("望湖店", text(activity, R.id.tv_order_shop));
    }

    @Test
    public void aCollectedPaymentWithoutDiscountsShowsNoBuyerDiscountOrCouponRow() throws Exception {
        backend.standIn().state().orders.add(order("2026010112000003", "s2009", "ACTIVE_CODE", "200.00", null, today + " 00:40:00"));

        OrderDetailActivity activity = openFromTheList();
        StandInRule.waitUntil(() -> activity.findViewById(R.id.order_bg).getVisibility() == View.VISIBLE);

        assertEquals("我要收款", text(activity, R.id.tv_order_type));
        // 0.76 is 0.38% of 200.00, which leaves 199.24. The buyer, shop discount and coupon rows
        // are then checked as hidden.
        assertEquals("-0.76", text(activity, R.id.tv_order_payway_rebate));
        assertEquals("199.24", text(activity, R.id.tv_order_pay_sum));
        assertEquals(View.GONE, activity.findViewById(R.id.layput_order_username).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_shopdiscount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_coupon).getVisibility());
    }

    /** Opens the order list and taps its first order. */
    private static OrderDetailActivity openFromTheList() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView rowsView = (ListView) list.findViewById(R.id.xListView);
        // The list loads from the backend, so the tap waits until the adapter behind rowsView
        // holds exactly one row.
        StandInRule.waitUntil(() -> rows(rowsView).getCount() == 1);
        // The click goes to the row's order_item_root view. The intent it starts is then read from
        // the list's shadow.
        rows(rowsView).getView(0, null, rowsView).findViewById(R.id.order_item_root).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
    }

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
