/*
 * Tests the list of valid member levels. Each test logs in and sets the AppConfig values in setUp
 * before building MenberPriceActivity. One test takes the single gold level down through its
 * confirmation dialog. The other seeds two more levels so that three are shown, then checks that
 * adding a fourth is refused with a toast and no screen is started. The static helpers row and
 * level are shared with the other member-level tests in this package.
 */
package com.fennotix.shop.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MenberPriceActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // what Home keeps of the logged-in owner
        AppConfig.screenPadding = 50;
        AppConfig.currentShopName = "示例小馆";
    }

    /** A row of the list as the adapter draws it. */
    static View row(ListView list, int position) {
        // With a null convertView the adapter inflates a new row on each call, so callers fetch a
        // fresh row before each click or read.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheValidLevelsAndTakesTheTopOneDown() throws Exception {
        MenberPriceActivity activity = Robolectric.buildActivity(MenberPriceActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.menber_listview);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("黄金会员", ((TextView) row(list, 0).findViewById(R.id.member_card_type)).getText().toString());
        assertEquals("9.5", ((TextView) row(list, 0).findViewById(R.id.member_discount)).getText().toString());
        assertEquals("添加", ((TextView) activity.findViewById(R.id.base_title_tv_right)).getText().toString());

        // Taking a level down goes through a dialog, and its positive button confirms it.
        row(list, 0).findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        // This is the same object the screen's request updates in the state, so its status can
        // still be read after the list empties.
        State.MemberLevel gold = backend.standIn().state().memberLevels.get(0);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 0);
        // Taking down sets the level's status from 1 to 0 rather than removing it, and that alone
        // empties the list of valid levels.
        assertEquals(0, gold.status);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无会员折扣", ((TextView) activity.findViewById(R.id.home_nodata_des)).getText().toString());
    }

    @Test
    public void noFourthLevelCanBeAdded() throws Exception {
        State state = backend.standIn().state();
        state.memberLevels.add(level("l2", "2", "300.00", "9.0"));
        state.memberLevels.add(level("l3", "3", "600.00", "8.5"));
        MenberPriceActivity activity = Robolectric.buildActivity(MenberPriceActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.menber_listview);
        // Both conditions are awaited: three rows (the gold level plus l2 and l3), and the
        // right-hand title word being shown, since the click below lands on its layout.
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 3
                && activity.findViewById(R.id.base_title_tv_right).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.base_title_right_layout).performClick();

        assertEquals("会员折扣设置已达上限", ShadowToast.getTextOfLatestToast());
        // The null shows the limit check happens before any screen is started.
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a level row for shop s2001 with status 1, the status a listed level has. The caller
     * picks the id, level number, threshold amount and discount.
     */
    static State.MemberLevel level(String id, String level, String amount, String discount) {
        State.MemberLevel row = new State.MemberLevel();
        row.id = id;
        row.shopId = "s2001";
        row.level = level;
        row.amount = amount;
        row.discount = discount;
        row.status = 1;
        row.regTime = "2026-11-02 10:00:00";
        return row;
    }
}
