/*
 * Covers the Alipay, Weixin and recharge-card top-up paths of the recharge screen against the
 * logged-in StandInRule backend. Each path is checked on the screen (toasts, the success child of
 * vs_recharge, the record list) and in the backend state's recharges list, whose last entry is the
 * top-up just made. Alipay and Weixin records stay unpaid (status 0) until the state is told to
 * pay them; card top-ups are recorded paid (status 1) at once.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReChargeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** The Alipay stand-in answers unpaid: the top-up stays unpaid until the provider (here the test) pays it. */
    @Test
    public void topsUpByAlipayAndTheRecordShowsPaidOnlyOnceThePaymentIsMade() throws Exception {
        backend.login();
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.pay_money)).setText("30");
        // The failure toast is expected: the payment does not complete here, yet the unpaid record
        // is already written.
        activity.findViewById(R.id.recharge_pay_bt).performClick();
        StandInRule.waitUntil(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        State.Recharge recharge = last();
        assertEquals("ALIPAY", recharge.chargeType);
        assertEquals("30.00", recharge.amount);
        assertEquals(0, recharge.status);

        // Paying the trade in the state stands for the provider's notice, so the record list
        // opened next must read it as paid.
        backend.standIn().state().payRecharge(recharge.tradeNo);
        RechargeListActivity records = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.xListView);
        // Rows are counted without the list's header and footer views; three means the new top-up
        // has loaded next to the two earlier records, and the newest is the first row after the
        // headers.
        StandInRule.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("支付宝充值", ((TextView) newest.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("30.00豆", ((TextView) newest.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("已支付", ((TextView) newest.findViewById(R.id.tv_rebate)).getText().toString());
    }

    @Test
    public void aWeixinTopUpNeedsTheWeixinClientAndItsPaidAnswerShowsTheSuccess() throws Exception {
        backend.login();
        ActivityController<ReChargeActivity> controller = Robolectric.buildActivity(ReChargeActivity.class).setup();
        ReChargeActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.pay_money)).setText("25.5");
        // Weixin is chosen before paying; without its client only a toast appears, but the unpaid
        // record is still created, with 25.5 stored as 25.50.
        activity.findViewById(R.id.check_weixin).performClick();
        activity.findViewById(R.id.recharge_pay_bt).performClick();
        StandInRule.waitUntil(() -> "需要安装微信客户端后使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("WEIXIN", last().chargeType);
        assertEquals("25.50", last().amount);
        assertEquals(0, last().status);

        // back from the Weixin client (resumed again), its paid answer shows the success once
        controller.pause().resume();
        // The broadcast is limited to the app's package and carries DATA 0, which the resumed
        // screen takes as paid and switches to its success child; idling the main looper delivers
        // it before the asserts.
        activity.sendBroadcast(new Intent(AppConfig.wxpayRefreshAction).putExtra("DATA", 0).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.vs_recharge)).getDisplayedChild());
        assertEquals("25.5豆", ((TextView) activity.findViewById(R.id.recharge_success_money)).getText().toString());
    }

    @Test
    public void aRechargeCardCreditsItsAmountOnce() throws Exception {
        backend.login();
        ReChargeActivity activity = cardForm("880000000001", "246810");
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.vs_recharge);
        // A card is settled by the backend at once, so the success child appears without any
        // payment step.
        StandInRule.waitUntil(() -> switcher.getDisplayedChild() == 1);
        assertEquals("充值卡充值", ((TextView) activity.findViewById(R.id.recharge_success_type)).getText().toString());
        assertEquals("50豆", ((TextView) activity.findViewById(R.id.recharge_success_money)).getText().toString());
        assertEquals("u1001", backend.standIn().state().rechargeCards.get(0).usedBy);
        assertEquals("CARD", last().chargeType);
        assertEquals(1, last().status);

        // Reusing the same card must be refused, and a number that doesn't match the password
        // gives the other error.
        cardForm("880000000001", "246810");
        StandInRule.waitUntil(() -> "该充值卡已使用".equals(ShadowToast.getTextOfLatestToast()));
        cardForm("880000000002", "246810");
        StandInRule.waitUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen, picks the recharge-card tab, fills the card and submits. */
    private ReChargeActivity cardForm(String cardNo, String password) {
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        // The tab row has no id, so it is reached by position inside recharge_ll (first child,
        // then its first child); child 1 of that row is the card tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((LinearLayout) activity.findViewById(R.id.recharge_ll)).getChildAt(0)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.recharge_et_card)).setText(cardNo);
        ((EditText) activity.findViewById(R.id.recharge_et_password)).setText(password);
        activity.findViewById(R.id.recharge_pay_bt).performClick();
        return activity;
    }

    private State.Recharge last() {
        // Recharges are appended, so the last entry is the most recent; this throws if the list is
        // empty.
        List<State.Recharge> recharges = backend.standIn().state().recharges;
        return recharges.get(recharges.size() - 1);
    }
}
