/*
 * Exercises MyMemberActivity in two modes. The plain list (ExtraType false) is sorted, filtered,
 * has a row deleted and is reloaded for another shop. Selection mode (ExtraType true) passes the
 * ticked members on to the SMS templates or the coupon form. The static helpers open the activity
 * with both extras, unwrap the ListView adapter, build a row for a position and read the latest
 * popup, so the tests look at rows as the adapter renders them. setUp logs in and sets the
 * AppConfig values before any open call, because the activity reads them when it is built.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.SendTicketActivity;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMemberActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // what Home keeps of the logged-in owner: the user type and the tier (a test's own paid tier)
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 2;
        // Shop s2001 decides whose members load; the first test later switches to s2002 before
        // opening a second activity.
        AppConfig.currentShopId = "s2001";
    }

    /**
     * select travels as a boolean ExtraType and messageType as a string, so open(false, null)
     * gives the plain list.
     */
    static MyMemberActivity open(boolean select, String messageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberActivity.class)
                .putExtra("ExtraType", select).putExtra("messageType", messageType);
        return Robolectric.buildActivity(MyMemberActivity.class, intent).setup().get();
    }

    /** The list's own rows (without the pull-to-refresh header). */
    static ListAdapter rows(MyMemberActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        ListAdapter adapter = list.getAdapter();
        // A list with a header reports positions shifted by the header count through
        // HeaderViewListAdapter, so unwrapping keeps position 0 on the first member.
        return adapter instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(MyMemberActivity activity, int position) {
        // A null convertView makes the adapter build a new row view on every call, so each helper
        // call works on a fresh view of the current data.
        return rows(activity).getView(position, null, (ListView) activity.findViewById(R.id.mymsg_xlv));
    }

    static String name(MyMemberActivity activity, int position) {
        // The name is read from the R.id.check view, which tick also clicks; a CheckBox is a
        // TextView, so the member's name is its text.
        return ((TextView) row(activity, position).findViewById(R.id.check)).getText().toString();
    }

    static View popup() {
        // The latest popup window shown in the app is read, so this must be called right after the
        // button that opens the sort menu or the filter panel.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listsTheShopsMembersSortsFiltersAndDeletes() throws Exception {
        MyMemberActivity activity = open(false, null);
        // Rows load asynchronously, so the test waits for 4 rows before reading any of them.
        StandInRule.waitUntil(() -> rows(activity).getCount() == 4);
        // most orders first
        assertEquals("张先生", name(activity, 0));
        assertEquals("黄金会员", ((TextView) row(activity, 0).findViewById(R.id.member_level)).getText().toString());
        assertEquals("消费次数:3次", ((TextView) row(activity, 0).findViewById(R.id.consume_num)).getText().toString());
        assertEquals("消费金额：￥348.00", ((TextView) row(activity, 0).findViewById(R.id.consume_money)).getText().toString());
        GridView figures = (GridView) activity.findViewById(R.id.data_gridview);
        // Item 2 of the figures grid holds a LocateDataBean whose title counts the members shown:
        // "4" here alongside 4 rows, and "1" for shop s2002 alongside its single row.
        StandInRule.waitUntil(() -> "4".equals(((LocateDataBean) figures.getAdapter().getItem(2)).getTitle()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_member_manager).getVisibility());

        // sort by money spent
        activity.findViewById(R.id.rb_sort).performClick();
        ListView menu = (ListView) popup().findViewById(R.id.list_menu);
        // Menu item 1 is clicked on a freshly built view; afterwards the order must put 李女士 second
        // and 王先生 third.
        menu.getAdapter().getView(1, null, menu).performClick();
        StandInRule.waitUntil(() -> rows(activity).getCount() == 4 && "李女士".equals(name(activity, 1)));
        assertEquals("王先生", name(activity, 2));

        // only gold members
        activity.findViewById(R.id.rb_filter).performClick();
        View filter = popup();
        GridView levels = (GridView) filter.findViewById(R.id.grid_area3);
        // The third level of grid_area3 is chosen and pop_success applies it, which leaves a
        // single row, 张先生.
        levels.getAdapter().getView(2, null, levels).performClick();
        filter.findViewById(R.id.pop_success).performClick();
        StandInRule.waitUntil(() -> rows(activity).getCount() == 1);
        assertEquals("张先生", name(activity, 0));

        // delete a member from its row
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        // positiveButton confirms the delete dialog; the success toast arrives asynchronously, so
        // the test waits for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StandInRule.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count covers every shop in the state, and no remaining member has userId c3001, so
        // the row deleted from the filtered list was c3001.
        assertEquals(4, backend.standIn().state().members.size());
        for (State.Member member : backend.standIn().state().members) {
            if (member.userId.equals("c3001")) {
                throw new AssertionError("still a member");
            }
        }

        // another shop shown: its members and figures
        AppConfig.currentShopId = "s2002";
        // The shop id is changed before open, so the new activity loads s2002; the first activity
        // stays as it was built.
        MyMemberActivity other = open(false, null);
        GridView otherFigures = (GridView) other.findViewById(R.id.data_gridview);
        StandInRule.waitUntil(() -> rows(other).getCount() == 1 && "1".equals(((LocateDataBean) otherFigures.getAdapter().getItem(2)).getTitle()));
        assertEquals("周先生", name(other, 0));
    }

    @Test
    public void picksMembersForAnSmsAndGoesOnToTheTemplates() throws Exception {
        MyMemberActivity activity = open(true, "message");
        StandInRule.waitUntil(() -> rows(activity).getCount() == 4);
        // In selection mode the figures grid is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.data_gridview).getVisibility());

        tick(activity, 0);
        tick(activity, 2);
        // Rows 0 and 2 are ticked, so DATA must be 2. The boolean ExtraType that came in leaves as
        // the string messageType under the same key, and MemberDao holds the two picked members
        // for the next screen.
        activity.findViewById(R.id.bt_ok).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateSMSListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("DATA", 0));
        assertEquals("message", next.getStringExtra("ExtraType"));
        List<MemberBean> picked = MemberDao.getMemberDao(activity).query();
        assertEquals(2, picked.size());
    }

    @Test
    public void aCouponGoesToTheCouponFormAndNothingPickedIsRefused() throws Exception {
        MyMemberActivity activity = open(true, "ticket");
        StandInRule.waitUntil(() -> rows(activity).getCount() == 4);
        // With nothing ticked, bt_ok only shows the toast, and assertNull confirms that no
        // activity was started.
        activity.findViewById(R.id.bt_ok).performClick();
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tick(activity, 1);
        activity.findViewById(R.id.bt_ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("DATA", 0));
    }

    @Test
    public void theMemberToolsAreForAnOwnerAboveTheBasicTiers() throws Exception {
        AppConfig.cartCount = 1;
        MyMemberActivity activity = open(false, null);
        // With cartCount 1 the manager button stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_member_manager).getVisibility());
        AppConfig.cartCount = 2;
        AppConfig.screenPadding = 60;
        activity = open(false, null);
        // With cartCount 2 but screenPadding 60 the button is also gone, so only the setUp pair
        // (50 with 2) shows it, as the first test checks.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_member_manager).getVisibility());
    }

    /** Ticks a member's check box as a person would. */
    static void tick(MyMemberActivity activity, int position) {
        CheckBox box = (CheckBox) row(activity, position).findViewById(R.id.check);
        // performClick toggles the box through its own listener, which is how the adapter learns
        // about the pick.
        box.performClick();
    }
}
