/*
 * Tests the spend-reward coupon list against the rule's backend. It waits for the list to load and
 * checks the texts bound in the one row. It then takes that coupon down through the confirmation
 * dialog and waits until both the backend record and the reloaded row agree. Last, it checks that
 * the title action opens the creation form in its spend-reward mode for result.
 */
package com.fennotix.shop.activity.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponShopAdapter2;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.fennotix.shop.activity.ticket.MyWelfareTicketActivityTest.coupons;
import static com.fennotix.shop.activity.ticket.MyWelfareTicketActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsumeTicketActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        // With this value the take-down action is offered. After puts back 70, under which
        // MyWelfareTicketActivityTest shows the actions hidden.
        AppConfig.screenPadding = 60;
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
        AppConfig.screenPadding = 70;
    }

    @Test
    public void listsSpendRewardCouponsTakesOneDownAndOpensTheForm() throws Exception {
        final ConsumeTicketActivity activity = Robolectric.buildActivity(ConsumeTicketActivity.class).setup().get();
        // the spend-reward coupon alone, not the free one
        StandInRule.waitUntil(() -> coupons(activity).getCount() == 1);
        CouponShopAdapter2 adapter = coupons(activity);
        // A row is built directly from the adapter, with no parent, just to read its bound texts.
        View row = adapter.getView(0, null, null);
        assertEquals("消费满88元送", text(row, R.id.consume_title));
        assertEquals("8.5折", text(row, R.id.consume_des));
        assertEquals("最高抵扣20元", text(row, R.id.use_condition));

        row.findViewById(R.id.tv_down).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Index 1 is the seeded spend-reward coupon, the only one this list shows.
        final State.Coupon coupon = backend.standIn().state().coupons.get(1);
        // Both the backend's status and the reloaded row must show 4. Checking the backend alone
        // could still read the row from before the take-down.
        StandInRule.waitUntil(() -> coupon.status == 4 && coupons(activity).getCount() == 1
                && ((CouponShopList) coupons(activity).getItem(0)).getStatus() == 4);

        activity.findViewById(R.id.base_title_right_layout).performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddConsumeTicketActivity.class.getName(), form.intent.getComponent().getClassName());
        // The form is opened with ExtraType 1, the spend-reward mode, under request code 29.
        assertEquals(1, form.intent.getSerializableExtra("ExtraType"));
        assertEquals(29, form.requestCode);
    }
}
