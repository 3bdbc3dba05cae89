/*
 * Tests the coupon creation form in both of its modes, chosen by the ExtraType extra. The free
 * coupon test fills the amounts and takes the start time from the slide picker. It then picks a
 * validity from the popup and checks the stored coupon and the result code handed back. The second
 * test shows the form's checks refusing input before anything reaches the backend. Before and
 * After set and reset the shared shop id, so no later test inherits it.
 */
package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateAndTimeDialogFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddConsumeTicketActivityTest {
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

    /**
     * ExtraType 0 gives the free coupon form. ExtraType 1 gives the spend-reward form with its
     * required-spend field, the value ConsumeTicketActivity passes.
     */
    private static AddConsumeTicketActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddConsumeTicketActivity.class);
        intent.putExtra("ExtraType", type);
        return Robolectric.buildActivity(AddConsumeTicketActivity.class, intent).setup().get();
    }

    private static void type(AddConsumeTicketActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the second validity (15 days) in the popup. */
    private static void pickValidity(AddConsumeTicketActivity activity) {
        // The validity list is a PopupWindow, not a dialog, so it is found through the
        // application's latest popup. Position 1 is the 15-day row.
        activity.findViewById(R.id.day_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.listview)).performItemClick(1);
    }

    @Test
    public void putsOutAFreeCouponWithItsReceiveWindow() throws Exception {
        final AddConsumeTicketActivity activity = open(0);
        assertEquals("发优惠券", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        type(activity, R.id.single_money, "10");
        type(activity, R.id.request_cost, "100");
        type(activity, R.id.send_num, "20");
        // the picker's start and end keep the seconds of two moments of its opening: one minute
        // for both, or the day between them falls a few seconds short
        while (LocalTime.now().getSecond() >= 58) {
            // Polls in 100 ms steps, so at most about two seconds pass before the picker opens.
            Thread.sleep(100);
        }
        activity.findViewById(R.id.tv_start_time).performClick();
        // The picker is a dialog fragment whose commit is posted, so the looper runs before the
        // lookup by its TAG.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SlideDateAndTimeDialogFragment2.TAG);
        // Accepting the picker's default fills the start time, which ends with the hour suffix,
        // and with it the receive window.
        picker.getDialog().findViewById(R.id.okButton).performClick();
        assertTrue(((EditText) activity.findViewById(R.id.tv_start_time)).getText().toString().endsWith("时"));
        pickValidity(activity);
        assertEquals("15天", ((EditText) activity.findViewById(R.id.day_type)).getText().toString());

        final List<State.Coupon> coupons = backend.standIn().state().coupons;
        // The new coupon is located by the count taken before submitting, so the seeded coupons
        // ahead of it do not matter.
        final int before = coupons.size();
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(() -> activity.isFinishing());
        // The form reports success with result code 30 to whichever screen started it for result.
        assertEquals(30, shadowOf(activity).getResultCode());
        State.Coupon coupon = coupons.get(before);
        assertEquals(1, coupon.type);
        assertEquals("10", coupon.money);
        assertEquals("100", coupon.maxMoney);
        assertEquals(20, coupon.totalNum);
        assertEquals(15, coupon.expiryDate);
        assertEquals(false, coupon.trade);
        // The two strings compare lexically. That orders them by time only while both use one
        // fixed-width format.
        assertTrue(coupon.endDate.compareTo(coupon.startDate) > 0);
    }

    @Test
    public void keepsTheCouponBelowTheSpendItNeeds() {
        AddConsumeTicketActivity activity = open(1);
        type(activity, R.id.request_consume, "50");
        // A lone dot is refused as no amount, even though the spend field is already filled.
        type(activity, R.id.single_money, ".");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入优惠券金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.single_money, "30");
        type(activity, R.id.request_cost, "20");
        type(activity, R.id.send_num, "5");
        pickValidity(activity);
        // A coupon of 30 against a threshold of 20 fails the rule that the coupon be less than the
        // spend it needs.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("优惠券金额必须小于消费满金额", ShadowToast.getTextOfLatestToast());
        // The backend still holds only its two seeded coupons, so neither refused submit sent
        // anything.
        assertEquals(2, backend.standIn().state().coupons.size());
    }
}
