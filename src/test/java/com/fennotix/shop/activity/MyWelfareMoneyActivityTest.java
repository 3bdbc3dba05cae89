/*
 * Drives the red-packet screen through a full round trip. After login it waits for the one packet
 * the backend starts with and checks its row. It then sends a new packet through the send form,
 * feeds the form's result back and checks the new packet heads the list. Last, it opens that
 * packet's detail and closes the screen with the left title button. Rows are read through rows()
 * from MyWelfareCodeActivityTest.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.CouponDetailActivity;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.fennotix.shop.activity.MyWelfareCodeActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWelfareMoneyActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Casts without a check, so id must name a TextView inside row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRedPacketsSendsOneAndOpensItsDetail() throws Exception {
        backend.login();
        final MyWelfareMoneyActivity activity = Robolectric.buildActivity(MyWelfareMoneyActivity.class).setup().get();
        // The list fills after the screen is built, so reading rows before this wait could find
        // none.
        StandInRule.waitUntil(() -> rows(activity).getCount() == 1);
        View row = rows(activity).getView(0, null, null);
        assertEquals("开业红包", text(row, R.id.name));
        assertEquals("￥100", text(row, R.id.money));
        assertEquals("截止2030-12-31", text(row, R.id.welfare_stoptime));
        // Shows taken over total shares, as the 0/10 of the fresh ten-share packet below shows.
        assertEquals("6/20", text(row, R.id.receive_num));
        assertEquals("发布中", text(row, R.id.welfare_status));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        ShadowActivity.IntentForResult send = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(15, send.requestCode);
        // Robolectric only records the started intent, so the form is built here from that intent.
        final SendMoneyActivity form = Robolectric.buildActivity(SendMoneyActivity.class, send.intent).setup().get();
        ((EditText) form.findViewById(R.id.send_money_title)).setText("周末红包");
        ((EditText) form.findViewById(R.id.send_money_num)).setText("10");
        ((EditText) form.findViewById(R.id.send_money_amount)).setText("50");
        form.findViewById(R.id.btn_send).performClick();
        StandInRule.waitUntil(() -> form.isFinishing());
        // The result is fed back by hand with the form's own result code; the list then reloads to
        // two rows.
        shadowOf(activity).receiveResult(send.intent, shadowOf(form).getResultCode(), null);

        StandInRule.waitUntil(() -> rows(activity).getCount() == 2);
        // Rows come newest first, so the packet just sent is row 0.
        View sent = rows(activity).getView(0, null, null);
        assertEquals("周末红包", text(sent, R.id.name));
        assertEquals("￥50", text(sent, R.id.money));
        assertEquals("0/10", text(sent, R.id.receive_num));

        sent.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("money", detail.getStringExtra("ExtraType"));
        // New packets are appended to state.welfareMoney, so index 1 is the one sent above.
        assertEquals(backend.standIn().state().welfareMoney.get(1).welfareId, detail.getStringExtra("DATA"));

        activity.findViewById(R.id.base_title_left_layout).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
