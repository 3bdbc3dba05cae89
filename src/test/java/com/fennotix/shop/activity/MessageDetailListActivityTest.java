/*
 * Tests the per-type message list. The first test seeds ten more system messages and marks one as
 * unread for the account in AppPreferences. It then opens the list and checks that the unread mark
 * is cleared, that ten rows load first, and that tapping the footer loads the rest, thirteen in
 * all. It also checks that a plain message opens SystemMessageActivity and is remembered as read,
 * while a linked one opens WebActivity. The second test shows that order and notice messages open
 * their own screens. open builds the screen from type and title extras, and rows counts message
 * rows only.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.utils.SystemMessageCache;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void pagesTheSystemMessagesMarksThemReadAndOpensOne() throws Exception {
        backend.login();
        // Adds ten messages, old10 to old19, each a day apart. They join the state's own system
        // messages, so the list needs a second page.
        for (int i = 10; i < 20; i++) {
            State.Message message = new State.Message();
            message.id = "old" + i;
            message.messageType = "SYS_MESSAGE";
            message.title = "旧通知" + i;
            message.content = "内容" + i;
            message.sendTime = "2026-10-" + i + " 09:00:00";
            message.isLink = "0";
            backend.standIn().state().messages.add(message);
        }
        // a push has marked a new system message for this account
        AppPreferences.getInstance().putString("RONGYUNID", "r1001");
        // The unread key joins the RONGYUNID value with the message type, which here gives
        // r1001SYS_MESSAGE.
        AppPreferences.getInstance().putInt("r1001SYS_MESSAGE", 1);

        MessageDetailListActivity activity = open("SYS_MESSAGE", "系统消息");
        final ListView list = (ListView) activity.findViewById(R.id.message_lv);
        assertEquals("系统消息", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        // The default 2 differs from both 0 and the stored 1, so reading 0 proves that opening the
        // screen wrote 0 to the key.
        assertEquals(0, AppPreferences.getInstance().getInt("r1001SYS_MESSAGE", 2));
        // Ten rows is the first page. With thirteen system messages in all, the footer still has
        // more to load.
        StandInRule.waitUntil(() -> rows(list) == 10);
        // Position 1, not 0, holds the newest message, and the same offset applies to the
        // performItemClick calls below.
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("新功能上线", ((TextView) newest.findViewById(R.id.message_item_title)).getText().toString());
        // The send time is shown cut to its date part.
        assertEquals("2026-12-10", ((TextView) newest.findViewById(R.id.message_item_time)).getText().toString());

        // Clicking the footer's content view loads the next page. Thirteen rows means the
        // remaining three arrived and were appended.
        list.findViewById(R.id.xlistview_footer_content).performClick();
        StandInRule.waitUntil(() -> rows(list) == 13);

        list.performItemClick(null, 1, 1);
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("m2", ((MessageDetailBean) read.getSerializableExtra("message")).getId());
        // Opening a message stores its id under the key from SystemMessageCache.getMessagePrefix.
        assertEquals("m2", AppPreferences.getInstance().getString(SystemMessageCache.getMessagePrefix()));

        // The message at position 3 is a link, so it opens WebActivity with its URL and title
        // instead of SystemMessageActivity.
        list.performItemClick(null, 3, 3);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.shop.example/notice/agreement", web.getStringExtra("ExtraWebUrl"));
        assertEquals("商户服务协议更新", web.getStringExtra("ExtraTitle"));
    }

    @Test
    public void aMessageLinkedToAScreenOpensIt() throws Exception {
        backend.login();
        MessageDetailListActivity orders = open("TRADE_ARRIVAL", "订单到账");
        final ListView list = (ListView) orders.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        assertEquals(OrderListActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        MessageDetailListActivity notices = open("CAOMEI_NOTICE", "平台公告");
        final ListView noticeList = (ListView) notices.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> rows(noticeList) == 1);
        noticeList.performItemClick(null, 1, 1);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The screen reads both extras: ExtraType picks which messages load, and ExtraTitle becomes
     * the title text.
     */
    private static MessageDetailListActivity open(String type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailListActivity.class);
        intent.putExtra("ExtraType", type);
        intent.putExtra("ExtraTitle", title);
        return Robolectric.buildActivity(MessageDetailListActivity.class, intent).setup().get();
    }

    private static int rows(ListView list) {
        // Subtracts the header and footer views so only message rows are counted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
