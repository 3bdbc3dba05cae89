/*
 * Works on the seeded unpaid top-up in the recharge record list. Paying it starts ReChargeActivity
 * for a result with the record as DATA. There the amount is locked, and paying reuses the existing
 * record instead of adding one. Cancelling it after a confirm dialog hides the record, so the list
 * drops to one row.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MyRechargeBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** The unpaid WeChat top-up: paying it again goes through the top-up screen with its trade number; cancelling hides it. */
    @Test
    public void paysOrCancelsAnUnpaidTopUp() throws Exception {
        backend.login();
        RechargeListActivity records = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.xListView);
        // The seed has two records; the unpaid one is the first row after the header views.
        StandInRule.waitUntil(() -> rows(list) == 2);
        View unpaid = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("未支付", ((TextView) unpaid.findViewById(R.id.tv_rebate)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_bottom).getVisibility());

        unpaid.findViewById(R.id.charge_pay).performClick();
        // The pay button starts the top-up screen for a result, so its intent comes from the
        // for-result queue and is used to build that screen by hand.
        Intent pay = shadowOf(records).getNextStartedActivityForResult().intent;
        MyRechargeBean bean = (MyRechargeBean) pay.getSerializableExtra("DATA");
        assertEquals("R6002", bean.getTradeNo());
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class, pay).setup().get();
        EditText amount = (EditText) recharge.findViewById(R.id.pay_money);
        assertEquals("30.00", amount.getText().toString());
        // The amount comes from the record and the field is disabled, so the repeat payment cannot
        // change it.
        assertFalse(amount.isEnabled());
        recharge.findViewById(R.id.recharge_pay_bt).performClick();
        StandInRule.waitUntil(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        State.Recharge r6002 = backend.standIn().state().recharges.get(1);
        assertEquals("ALIPAY", r6002.chargeType);
        // Still two recharges: the repeat payment changed the existing entry, whose type is now
        // ALIPAY, instead of appending one.
        assertEquals(2, backend.standIn().state().recharges.size());

        unpaid.findViewById(R.id.charge_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StandInRule.waitUntil(() -> rows(list) == 1);
        assertTrue(r6002.hidden);
    }

    /**
     * Counts data rows only, leaving out the list's header and footer views.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
