/*
 * Tests giving a coupon to members chosen earlier. setUp fills the local member table with two
 * members and opens the screen with that count in its DATA extra. A cash coupon is sent to both
 * and the screen hands over to the message screen. A discount coupon switches the visible fields
 * and has its own range check. A cash coupon equal to its threshold is refused. The choose helper
 * clicks rows in whichever choice popup opened last, so it must follow the tap that opens that
 * popup.
 */
package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.shop.memberManager.SendTicketMessageActivity;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendTicketActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private SendTicketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        // the members picked in MyMemberActivity, which opens this screen with their number
        MemberDao members = MemberDao.getMemberDao(RuntimeEnvironment.getApplication());
        // The member table persists outside the activity, so it is emptied before adding. The DATA
        // extra of 2 then matches the rows stored.
        members.deleteAll();
        members.add(new MemberBean("c3001", "13912345678"));
        members.add(new MemberBean("c3002", "13788889999"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTicketActivity.class).putExtra("DATA", 2);
        // Opened once in setUp and kept in the field, so each test works on a screen that already
        // has its members.
        activity = Robolectric.buildActivity(SendTicketActivity.class, intent).setup().get();
    }

    /** Picks a row of the choice popup that the screen opened last. */
    private static void choose(int position) {
        // Each choice list is a PopupWindow found through the application, so only the most
        // recently opened one is reachable.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview);
        // ListView.performItemClick with a null view still calls the click listener with the
        // position and id.
        list.performItemClick(null, position, position);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void givesThePickedMembersACashCoupon() throws Exception {
        type(R.id.single_money, "5");
        type(R.id.request_cost, "50");
        activity.findViewById(R.id.day_type).performClick();
        // Position 1 of the validity list is 15 days and position 0 is 7 days, as the stored
        // coupons below show.
        choose(1);
        assertEquals("15天", ((TextView) activity.findViewById(R.id.day_type)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());
        activity.findViewById(R.id.btn_ok).performClick();

        // The screen finishes and opens SendTicketMessageActivity with the same member count.
        StandInRule.waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendTicketMessageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getSerializableExtra("DATA"));
        // One member coupon per stored member.
        assertEquals(2, backend.standIn().state().memberCoupons.size());
        State.MemberCoupon coupon = backend.standIn().state().memberCoupons.get(0);
        assertEquals(1, coupon.type);
        // Cash amounts are stored with two decimals, so 5 becomes 5.00 and 50 becomes 50.00.
        assertEquals("5.00", coupon.money);
        assertEquals("50.00", coupon.maxMoney);
        assertEquals(15, coupon.expiryDate);
    }

    @Test
    public void aDiscountCouponHasItsOwnFieldsAndLimits() throws Exception {
        activity.findViewById(R.id.ticket_type).performClick();
        // Position 1 of the type list is the discount coupon. Choosing it hides the money row and
        // shows the discount row.
        choose(1);
        assertEquals("折扣券", ((TextView) activity.findViewById(R.id.ticket_type)).getText().toString());
        // Idled so any posted view work has run before the rows' visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.single_money).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.single_discount).getParent()).getVisibility());

        // 9.95 lies above the accepted 0.1 to 9.9 range, so submit is refused with a toast. 8.5
        // then passes on the same form.
        type(R.id.single_discount, "9.95");
        type(R.id.max_discount_money, "20");
        activity.findViewById(R.id.day_type).performClick();
        choose(0);
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入正确优惠券折扣0.1-9.9", ShadowToast.getTextOfLatestToast());

        type(R.id.single_discount, "8.5");
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        State.MemberCoupon coupon = backend.standIn().state().memberCoupons.get(0);
        assertEquals(2, coupon.type);
        // The discount is stored as typed, not padded to two decimals like the cash amounts.
        assertEquals("8.5", coupon.discount);
        assertEquals(7, coupon.expiryDate);
    }

    @Test
    public void aCashCouponMustBeWorthLessThanItsThreshold() throws Exception {
        // Equal values fail too: the coupon must be strictly less than the threshold. So 50
        // against 50 is refused and no member coupon reaches the backend.
        type(R.id.single_money, "50");
        type(R.id.request_cost, "50");
        activity.findViewById(R.id.day_type).performClick();
        choose(0);
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("优惠券金额必须小于消费满金额", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.standIn().state().memberCoupons.isEmpty());
    }
}
