/*
 * Tests the shop's coupon list and also holds helpers that other coupon tests reuse. The first
 * test, with the value set in Before, lists the single coupon, checks its row texts and takes it
 * down through the confirmation dialog. It then waits for the backend and the reloaded list to
 * agree. The second test changes the shared value and expects every change action to be hidden.
 */
package com.fennotix.shop.activity.ticket;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWelfareTicketActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        // With 50 the title's right action and each row's take-down button are shown. After
        // restores 70, which aClerkOnlyReads shows hides them.
        AppConfig.screenPadding = 50;
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
        AppConfig.screenPadding = 70;
    }

    /**
     * The list wraps its adapter in a HeaderViewListAdapter, so the coupon adapter is unwrapped
     * before use. Other test classes depend on this helper and the one below.
     */
    static CouponShopAdapter2 coupons(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mywelfare_money_xlv);
        return (CouponShopAdapter2) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheShopsCouponsAndTakesOneDown() throws Exception {
        final MyWelfareTicketActivity activity = Robolectric.buildActivity(MyWelfareTicketActivity.class).setup().get();
        StandInRule.waitUntil(() -> coupons(activity).getCount() > 0);
        CouponShopAdapter2 adapter = coupons(activity);
        // Only one of the backend's coupons is listed here. The spend-reward one appears in
        // ConsumeTicketActivity instead.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("全场通用", text(row, R.id.consume_title));
        assertEquals("￥10", text(row, R.id.consume_des));
        assertEquals("满100元可用", text(row, R.id.use_condition));
        assertEquals("已领取 12/50", text(row, R.id.valid_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_title_tv_right).getVisibility());

        row.findViewById(R.id.tv_down).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final State.Coupon coupon = backend.standIn().state().coupons.get(0);
        // Waits for both the backend record and the reloaded row to reach status 4. Checking only
        // the backend could still read the old row.
        StandInRule.waitUntil(() -> coupon.status == 4 && coupons(activity).getCount() > 0
                && ((CouponShopList) coupons(activity).getItem(0)).getStatus() == 4);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // A fresh row view for the taken-down coupon no longer offers the take-down button.
        assertEquals(View.GONE, coupons(activity).getView(0, null, null).findViewById(R.id.tv_down).getVisibility());
    }

    @Test
    public void aClerkOnlyReads() throws Exception {
        // Overrides the value from Before, so the screen opens with the change actions hidden.
        AppConfig.screenPadding = 70;
        final MyWelfareTicketActivity activity = Robolectric.buildActivity(MyWelfareTicketActivity.class).setup().get();
        StandInRule.waitUntil(() -> coupons(activity).getCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.base_title_tv_right).getVisibility());
        assertEquals(View.GONE, coupons(activity).getView(0, null, null).findViewById(R.id.tv_down).getVisibility());
    }
}
