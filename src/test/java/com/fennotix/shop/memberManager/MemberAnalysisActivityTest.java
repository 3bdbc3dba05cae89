/*
 * Checks that the member analysis screen counts the shop's members, the ones who joined today and
 * the ones who bought today. A member registered now and a QUICK_PASS order made now are added to
 * the StandInRule state for shop s2001 before the activity is built, so the activity's own load
 * already sees them. The test waits until member_count reads 5, and then expects
 * member_today_count and member_consume_count to read 1 each.
 */
package com.fennotix.shop.memberManager;

import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberAnalysisActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void showsWhoJoinedAndWhoBoughtToday() throws Exception {
        backend.login();
        // the current shop, where Home keeps it
        AppConfig.currentShopId = "s2001";
        // Both regTime values share this one formatted moment, so the new member and the order
        // fall on the day the screen treats as today.
        String now = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        State state = backend.standIn().state();
        State.Member member = new State.Member();
        member.userId = "c3010";
        // The shopId matches AppConfig.currentShopId, so the screen loads this member and this
        // order for the shop it shows.
        member.shopId = "s2001";
        member.nickName = "新会员";
        member.bindPhone = "13711112222";
        member.regTime = now;
        state.members.add(member);
        State.Order order = new State.Order();
        order.orderId = "t1";
        order.shopId = "s2001";
        order.orderType = "QUICK_PASS";
        order.userName = "13788889999";
        order.primeMoney = "20.00";
        order.regTime = now;
        state.orders.add(order);

        MemberAnalysisActivity activity = Robolectric.buildActivity(MemberAnalysisActivity.class).setup().get();
        TextView total = (TextView) activity.findViewById(R.id.member_count);
        // The totals arrive asynchronously, so the test polls the total first and reads the two
        // other counts only after it has changed.
        StandInRule.waitUntil(() -> "5".equals(total.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.member_today_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.member_consume_count)).getText().toString());
    }
}
