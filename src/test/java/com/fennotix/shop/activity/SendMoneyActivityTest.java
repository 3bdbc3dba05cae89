/*
 * Tests the red-packet screen. A valid form finishes with a result code and appends a packet to
 * the backend state's welfareMoney list, carrying the logged-in shop's id. A missing title, a zero
 * count or an amount beyond the wallet is refused with a toast, and no packet is added.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendMoneyActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Opens a fresh screen, fills title, count and amount, and presses send; it returns at once,
     * so callers wait for any backend answer themselves.
     */
    private static SendMoneyActivity fill(String title, String num, String money) {
        SendMoneyActivity activity = Robolectric.buildActivity(SendMoneyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.send_money_title)).setText(title);
        ((EditText) activity.findViewById(R.id.send_money_num)).setText(num);
        ((EditText) activity.findViewById(R.id.send_money_amount)).setText(money);
        activity.findViewById(R.id.btn_send).performClick();
        return activity;
    }

    @Test
    public void sendsARedPacket() throws Exception {
        backend.login();
        final List<State.WelfareMoney> packets = backend.standIn().state().welfareMoney;
        // The new packet is appended after the seeded ones, so its index is the size taken before
        // sending.
        final int before = packets.size();
        final SendMoneyActivity activity = fill("周末红包", "10", "50");
        StandInRule.waitUntil(() -> activity.isFinishing());
        assertEquals(16, shadowOf(activity).getResultCode());
        State.WelfareMoney packet = packets.get(before);
        assertEquals("周末红包", packet.title);
        assertEquals(10, packet.maxNum);
        assertEquals("50", packet.money);
        assertEquals("s2001", packet.shopId);
    }

    @Test
    public void asksForWhatIsMissingAndRefusesMoreThanTheWallet() throws Exception {
        backend.login();
        fill("", "10", "50");
        assertEquals("请输入红包标题", ShadowToast.getTextOfLatestToast());
        fill("周末红包", "0", "50");
        assertEquals("红包个数不能为空或0", ShadowToast.getTextOfLatestToast());
        final SendMoneyActivity tooMuch = fill("周末红包", "10", "90000");
        // The title and count checks are local and toast straight away; the wallet check needs the
        // backend, hence the wait.
        StandInRule.waitUntil(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, tooMuch.isFinishing());
        // The one seeded packet is all that remains, so the refused sends added nothing.
        assertEquals(1, backend.standIn().state().welfareMoney.size());
    }
}
