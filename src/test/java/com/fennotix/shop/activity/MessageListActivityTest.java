/*
 * Tests the message overview, which shows one row per message type together with that type's
 * latest message. With an extra system message added, it expects four rows in a fixed order:
 * rebate, system, order arrival, then platform notice. It checks the first two rows' title,
 * content and date. Tapping the system row should open MessageDetailListActivity for that type,
 * and tapping the rebate row should open MyRebateActivity. With no messages, the list is hidden
 * and the empty note is shown.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsEachTypeWithItsLatestMessageAndOpensIt() throws Exception {
        backend.login();
        State.Message latest = new State.Message();
        latest.id = "m9";
        latest.messageType = "SYS_MESSAGE";
        latest.title = "春节放假通知";
        latest.content = "春节期间提现顺延。";
        latest.sendTime = "2026-12-12 08:00:00";
        latest.isLink = "0";
        // The system row must show this message's title as its content, which is how the test
        // tells that the latest message was picked.
        backend.standIn().state().messages.add(latest);

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.message_nodata).getVisibility());

        // Position 0 is the rebate row, because this list has no header offset, unlike the detail
        // list.
        View rebate = list.getAdapter().getView(0, null, list);
        assertEquals("返利到账", text(rebate, R.id.message_item_title));
        assertEquals("示例二店的返利30.00元已到账", text(rebate, R.id.message_item_content));
        assertEquals("2026-12-13", text(rebate, R.id.message_item_time));
        View system = list.getAdapter().getView(1, null, list);
        assertEquals("系统消息", text(system, R.id.message_item_title));
        assertEquals("春节放假通知", text(system, R.id.message_item_content));
        assertEquals("2026-12-12", text(system, R.id.message_item_time));
        assertEquals("订单到账", text(list.getAdapter().getView(2, null, list), R.id.message_item_title));
        assertEquals("平台公告", text(list.getAdapter().getView(3, null, list), R.id.message_item_title));

        // Position 1 is the system row, and its type and title go into the started intent as
        // ExtraType and ExtraTitle.
        list.performItemClick(null, 1, 1);
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("SYS_MESSAGE", messages.getStringExtra("ExtraType"));
        assertEquals("系统消息", messages.getStringExtra("ExtraTitle"));

        list.performItemClick(null, 0, 0);
        Intent rebates = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRebateActivity.class.getName(), rebates.getComponent().getClassName());
        // The rebate screen is opened with ExtraType 0. The default of -1 shows that the extra was
        // really set.
        assertEquals(0, rebates.getIntExtra("ExtraType", -1));
    }

    @Test
    public void showsTheEmptyNoteWithoutMessages() throws Exception {
        backend.login();
        // Clearing the state's messages before the screen is built is what leaves the overview
        // empty.
        backend.standIn().state().messages.clear();
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.message_nodata);
        // Only the empty note's visibility is awaited, and after that the list is expected to be
        // gone.
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.message_lv).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
