/*
 * Runs CodeReceiptsResultActivity, which charges a scanned payment code for an amount, against the
 * backend state. The helpers start the screen, wait for the charge it creates to reach status U,
 * and advance the main looper until a given result panel shows. Between those waits the test
 * settles the charge in the state with payCharge or failCharge.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeReceiptsResultActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
    }

    /**
     * resultString carries the scanned code and money carries the amount; setup() runs the
     * activity through its start-up callbacks.
     */
    private static CodeReceiptsResultActivity charge(String code, String money) {
        return Robolectric.buildActivity(CodeReceiptsResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CodeReceiptsResultActivity.class)
                        .putExtra("resultString", code).putExtra("money", money)).setup().get();
    }

    private State.Charge waitingCharge() throws Exception {
        // Waits for the first charge to exist and be in status U, the state that the test then
        // settles.
        StandInRule.waitUntil(() -> !backend.standIn().state().charges.isEmpty()
                && "U".equals(backend.standIn().state().charges.get(0).status));
        return backend.standIn().state().charges.get(0);
    }

    private static void poll(CodeReceiptsResultActivity activity, int viewId) throws Exception {
        StandInRule.waitUntil(() -> {
            // Each check moves the main looper's clock on by 500 ms, so work posted with a delay
            // on the main thread runs before visibility is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void aChargeWaitsForTheCustomerThenShowsTheReceiptAndBecomesAnOrder() throws Exception {
        CodeReceiptsResultActivity activity = charge("134567890123456789", "12.50");
        State.Charge charge = waitingCharge();
        // The loading panel shows until the charge is settled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_loding_layout).getVisibility());
        backend.standIn().state().payCharge(charge.orderId);
        poll(activity, R.id.result_success_layout);
        // The amount is shown with a plus sign: 12.50 becomes +12.50.
        assertEquals("+12.50", ((TextView) activity.findViewById(R.id.result_success_discounted)).getText().toString());
        assertEquals(charge.orderId, ((TextView) activity.findViewById(R.id.result_success_orderid)).getText().toString());
        boolean ordered = false;
        // A paid charge must also appear among the orders, with the same id and the charged amount
        // as primeMoney.
        for (State.Order order : backend.standIn().state().orders) {
            ordered |= order.orderId.equals(charge.orderId) && "12.50".equals(order.primeMoney);
        }
        assertTrue(ordered);
    }

    @Test
    public void aRefusedChargeOrABadScanShowsWhy() throws Exception {
        CodeReceiptsResultActivity activity = charge("284567890123456789", "5.00");
        State.Charge charge = waitingCharge();
        backend.standIn().state().failCharge(charge.orderId, "余额不足", "NOT_ENOUGH");
        poll(activity, R.id.result_fail_layout);
        // The refusal reason from the state is shown after the prefix 失败原因：.
        assertEquals("失败原因：余额不足", ((TextView) activity.findViewById(R.id.fill_data_content)).getText().toString());

        // A four-digit scan is refused on the screen itself: the message is there right after
        // setup and no second charge is created, so the count stays 1.
        CodeReceiptsResultActivity bad = charge("9999", "5.00");
        assertEquals("扫码失败，请重新扫描支付宝/微信付款码", ((TextView) bad.findViewById(R.id.fill_data_content)).getText().toString());
        assertEquals(1, backend.standIn().state().charges.size());
    }
}
