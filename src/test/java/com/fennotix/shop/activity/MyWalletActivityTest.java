/*
 * Checks the wallet screen against the backend. One test signs in as the owner of shop s2001 and
 * reads the balance, the withdrawable amount and the three-row menu, then follows the menu and the
 * charge button. The other builds the screen with screenPadding at 70 and no shop set, and expects
 * it to finish straight away. tearDown clears the static AppConfig.wallet and screenPadding so
 * neither leaks into later tests.
 */
package com.fennotix.shop.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @After
    public void tearDown() {
        AppConfig.wallet = null;
        AppConfig.screenPadding = 0;
    }

    /**
     * The example owner's wallet: the orders that reach it, rebates, the paid top-up, the other
     * bills, less the paid withdrawal and the red packet sent: 670.51, of which 650.51 (all but the top-up) may be
     * withdrawn; two bound accounts; the fund account holds 81011.00.
     */
    @Test
    public void showsTheBalanceAccountsAndFundComputedByTheBackend() throws Exception {
        backend.login();
        AppConfig.screenPadding = 50;
        AppConfig.currentShopId = "s2001";
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final ListView menu = (ListView) activity.findViewById(R.id.mywallet_lv);
        // Waiting on both the row count and the fund text ensures the last request has filled the
        // menu before anything is read.
        StandInRule.waitUntil(() -> menu.getAdapter().getCount() == 3 && "¥81011.00".equals(description(menu, 2)));

        assertEquals("670.51", ((TextView) activity.findViewById(R.id.tv_mycash)).getText().toString());
        // 650.51 is 670.51 less 20.00, the top-up that the javadoc above keeps out of withdrawal.
        assertEquals("可提现金额 650.51 元", ((TextView) activity.findViewById(R.id.tv_tixian)).getText().toString());
        assertEquals("已绑定2个账户", description(menu, 1));

        // Row 0 is the withdrawal entry; performItemClick with a null view still runs the list's
        // item listener.
        menu.performItemClick(null, 0, 0);
        assertEquals(GetCashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_charge).performClick();
        assertEquals(MyBillMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closesForAnyoneButTheOwner() throws Exception {
        backend.login();
        AppConfig.screenPadding = 70;
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The screen is expected to call finish during setup, so it is already finishing when
        // get() returns.
        assertTrue(activity.isFinishing());
    }

    private static String description(ListView menu, int position) {
        // getView with a null convertView inflates a fresh row, so the text comes from the
        // adapter's data and not from a row on screen.
        return ((TextView) menu.getAdapter().getView(position, null, menu).findViewById(R.id.item_des)).getText().toString();
    }
}
