/*
 * Checks the screen shown after scanning an order. It is opened with an order number in the
 * "Extra" extra, loads that order from the backend and confirms it with the OK button. Tests steer
 * the backend by writing the order's status into its state directly. They read toasts and started
 * intents through Robolectric, which shows and launches neither.
 */
package com.fennotix.shop.zxing;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.OrderListActivity;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {
    /**
     * open() waits until the screen shows this number, so it must be an order the backend knows.
     */
    private static final String ORDER = "2026121012300001";

    @Rule
    public StandInRule backend = new StandInRule();

    /** A paid order waiting for the shop is confirmed and the orders open; once confirmed it can't be again. */
    @Test
    public void confirmsTheScannedOrder() throws Exception {
        backend.login();
        State.Order order = backend.standIn().state().orders.get(0);
        // Set before open(), since the screen loads the order while it is being built.
        order.status = "5";

        ScanResult activity = open();
        assertEquals("满100减10", text(activity, R.id.scan_result_tv_activity));
        assertEquals("120.00元", text(activity, R.id.scan_result_tv_money));
        assertEquals("5.00元", text(activity, R.id.scan_result_tv_coupon));
        assertEquals("13912345678", text(activity, R.id.scan_result_tv_name));
        assertEquals("2026-12-10 12:30:00", text(activity, R.id.scan_result_tv_time));

        activity.findViewById(R.id.scan_result_tv_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        // Confirming moves the order on to status "10", which also makes the second attempt below
        // fail.
        assertEquals("10", order.status);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("s2001", orders.getStringExtra("SHOP_ID"));

        ScanResult again = open();
        // The toast is asserted right after the click with no wait, so this refusal comes without
        // waiting on the backend.
        again.findViewById(R.id.scan_result_tv_ok).performClick();
        assertEquals("该订单已确认", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    /** An order confirmed meanwhile elsewhere is refused: the screen stays with the refusal. */
    @Test
    public void aRefusedConfirmationStaysOnTheOrder() throws Exception {
        backend.login();
        State.Order order = backend.standIn().state().orders.get(0);
        order.status = "5";
        ScanResult activity = open();
        // Changed only after the screen loaded status "5", so the screen still offers to confirm.
        // The refusal must then come from the backend, hence the wait for its toast.
        order.status = "10";
        activity.findViewById(R.id.scan_result_tv_ok).performClick();
        StandInRule.waitUntil(() -> "该订单不能确认".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** An order the backend doesn't know shows its refusal, and there is nothing to confirm. */
    @Test
    public void anUnknownOrderCantBeConfirmed() throws Exception {
        backend.login();
        // The backend has no order "0000", so loading ends with the not-found toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResult.class).putExtra("Extra", "0000");
        ScanResult activity = Robolectric.buildActivity(ScanResult.class, intent).setup().get();
        StandInRule.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.scan_result_tv_ok).performClick();
        // With no order loaded, OK only asks to retry.
        assertEquals("网络异常未获取到订单数据，请重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns only once the order number is on screen, so callers may read the other fields at
     * once.
     */
    private ScanResult open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResult.class).putExtra("Extra", ORDER);
        ScanResult activity = Robolectric.buildActivity(ScanResult.class, intent).setup().get();
        StandInRule.waitUntil(() -> ORDER.equals(text(activity, R.id.scan_result_tv_orderNum)));
        return activity;
    }

    private static String text(ScanResult activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
