/*
 * Tests the reconciliation screen, reached both from the order list and from the order history.
 * Orders are built with OrderListActivityTest.order and put into the backend State. The list or
 * history screen starts OrderCheckActivity for a result, and the test builds the screen directly
 * from that intent. The first test traces income, coupon and fee figures per payment channel for
 * today, narrows the range through the time dialog, and checks what is handed back on finish. The
 * second checks a whole-day range picked in the history.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import static com.fennotix.shop.activity.OrderListActivityTest.order;
import static com.fennotix.shop.activity.OrderListActivityTest.pickRange;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCheckActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Today's date as yyyy-MM-dd. It stamps the orders so they fall in today's range and builds
     * the expected returned range.
     */
    private final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 0;
    }

    @After
    public void tearDown() {
        AppConfig.cartCount = 0;
    }

    @Test
    public void reconcilesTheListsRangeByPaymentChannel() throws Exception {
        AppConfig.currentShopId = "s2009";
        State state = backend.standIn().state();
        // The App order: 120.00 with a 10.00 shop discount and a 5.00 coupon.
        State.Order app = order("t1", "s2009", "QUICK_PASS", "120.00", "10.00", today + " 09:10:00");
        app.coupon = "5.00";
        state.orders.add(app);
        State.Order bank = order("t2", "s2009", "CODE", "88.00", null, today + " 10:20:00");
        // The two scan-code orders differ only by payWay. The screen splits them into 银行卡 (BANK)
        // and 草莓豆 (APP).
        bank.payWay = "BANK";
        state.orders.add(bank);
        State.Order balance = order("t3", "s2009", "CODE", "45.50", null, today + " 11:30:00");
        balance.payWay = "APP";
        state.orders.add(balance);
        state.orders.add(order("t4", "s2009", "ACTIVE_CODE", "200.00", null, today + " 12:40:00"));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list.findViewById(R.id.order_check_rl).performClick();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        // 55 is the request code the list uses; on finish the check screen answers with result
        // code 56.
        assertEquals(55, next.requestCode);

        OrderCheckActivity activity = Robolectric.buildActivity(OrderCheckActivity.class, next.intent).setup().get();
        // The figures come from the backend, so the wait is on the total being filled.
        StandInRule.waitUntil(() -> text(activity, R.id.order_actual_money).length() > 0);

        // 443.5 = 110 (120 less the shop discount) + 88 + 45.5 + 200. Amounts are shown without
        // trailing zeros.
        assertEquals("443.5", text(activity, R.id.order_actual_money));
        assertEquals("110", text(activity, R.id.order_actual_app_money));
        assertEquals("133.5", text(activity, R.id.order_actual_code_money));
        assertEquals("200", text(activity, R.id.order_actual_proactive_money));
        assertEquals("-5", text(activity, R.id.order_coupon_money));
        // Fees: 0.63 on the App order (0.6% of 110 less the 5.00 coupon); 0.33 on 88 plus 0.17 on
        // 45.5, making 0.5; and 0.76 on 200 (0.38%). Together they total 1.89.
        assertEquals("-1.89", text(activity, R.id.order_rebate_money));
        assertEquals("-0.63", text(activity, R.id.order_rebate_app_money));
        assertEquals("-0.5", text(activity, R.id.order_rebate_code_money));
        assertEquals("-0.76", text(activity, R.id.order_rebate_proactive_money));
        // received = income - coupons - fees, by channel
        assertEquals("436.61", text(activity, R.id.order_total_money));
        // 436.61 = 443.5 - 5 - 1.89. The App channel gives 110 - 5 - 0.63 = 104.37, and the
        // proactive one 200 - 0.76 = 199.24.
        assertEquals("104.37", text(activity, R.id.order_app_money));
        // 87.67 = 88 - 0.33 and 45.33 = 45.5 - 0.17.
        assertEquals("银行卡:87.67  草莓豆:45.33", text(activity, R.id.order_code_money));
        assertEquals("199.24", text(activity, R.id.order_proactive_money));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        // The title's right button opens a dialog; only that it shows is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a new range, today 00:00 to 10:00, holds the App payment alone
        activity.findViewById(R.id.order_time).performClick();
        // Runs the main looper's pending work so the date dialog fragment is attached and has a
        // view before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = activity.getSupportFragmentManager().findFragmentByTag("tagSlideDateByTimeDialogFragment").getView();
        ((NumberPicker) picker.findViewById(R.id.timePicker2)).setValue(10);
        // Only timePicker2 is changed, to 10; okButton applies the range and sends a new request.
        picker.findViewById(R.id.okButton).performClick();
        // Only the 09:10 App order is left, so income is 110 and received is 104.37.
        StandInRule.waitUntil(() -> text(activity, R.id.order_actual_money).equals("110"));
        assertEquals("104.37", text(activity, R.id.order_total_money));

        activity.finish();
        assertEquals(56, shadowOf(activity).getResultCode());
        // Finishing hands back result code 56, with the range end as yyyy-MM-dd HH:mm in the Extra
        // string.
        assertEquals(today + " 10:00", shadowOf(activity).getResultIntent().getStringExtra("Extra"));
    }

    @Test
    public void fromTheHistoryItReconcilesWholeDays() throws Exception {
        AppConfig.currentShopId = "s2001";
        // cartCount is raised to 1 before the history button is used, the same value
        // OrderHistoryListActivityTest sets for that screen. tearDown sets it back to 0.
        AppConfig.cartCount = 1;
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list.findViewById(R.id.order_history_view).performClick();
        OrderHistoryListActivity history = Robolectric.buildActivity(OrderHistoryListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        history.findViewById(R.id.order_time).performClick();
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.AUGUST, 1);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.AUGUST, 5);
        // Calendar.set changes only the date and keeps the current time. pickRange from
        // OrderListActivityTest then applies 1 to 5 August 2026 in the opened dialog.
        pickRange(history, start, end);
        history.findViewById(R.id.order_check_rl).performClick();
        Intent next = shadowOf(history).getNextStartedActivityForResult().intent;

        OrderCheckActivity activity = Robolectric.buildActivity(OrderCheckActivity.class, next).setup().get();
        StandInRule.waitUntil(() -> text(activity, R.id.order_actual_money).length() > 0);

        // the orders of the example shop on 1 and 5 August, from 00:00:00 to 23:59:59
        assertEquals("450", text(activity, R.id.order_actual_money));
        // 450 in income less 1.71 in fees leaves 448.29. Of that, 149.43 is received by bank card
        // and none by balance.
        assertEquals("银行卡:149.43  草莓豆:0", text(activity, R.id.order_code_money));
        assertEquals("448.29", text(activity, R.id.order_total_money));
    }

    private static String text(OrderCheckActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
