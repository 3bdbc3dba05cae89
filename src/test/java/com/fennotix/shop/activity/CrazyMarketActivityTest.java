/*
 * Builds CrazyMarketActivity without a backend and reads its groups of tiles through the adapters.
 * AppConfig.screenPadding selects which tools appear in the third group: three with 50, two with
 * 70. A tile tap is checked by the activity class it starts.
 */
package com.fennotix.shop.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.memberManager.MemberManagerActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrazyMarketActivityTest {

    @After
    public void signOut() {
        // screenPadding is static; setting it back to 70 keeps the first test's 50 from reaching
        // later tests.
        AppConfig.screenPadding = 70;
    }

    private static GridView tiles(CrazyMarketActivity activity, int group) {
        ListView groups = (ListView) activity.findViewById(R.id.message_lv);
        // getView with no view to reuse inflates a fresh row, so any position can be read whether
        // or not the list has laid it out.
        View row = groups.getAdapter().getView(group, null, groups);
        return (GridView) row.findViewById(R.id.grid);
    }

    private static String tile(GridView tiles, int position) {
        View tile = tiles.getAdapter().getView(position, null, tiles);
        return ((TextView) tile.findViewById(R.id.item_text)).getText().toString();
    }

    private static String opened(CrazyMarketActivity activity, GridView tiles, int position) {
        // performItemClick fires the grid's item listener for that position; the started intent is
        // then taken off the shadow's queue.
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOwnerGetsEveryToolAndATileOpensItsScreen() {
        AppConfig.screenPadding = 50;
        CrazyMarketActivity activity = Robolectric.buildActivity(CrazyMarketActivity.class).setup().get();
        // There are three groups; index 2 holds the tools, and the first tile of index 1 opens
        // ShopBenefitActivity.
        assertEquals(3, ((ListView) activity.findViewById(R.id.message_lv)).getAdapter().getCount());
        GridView tools = tiles(activity, 2);
        assertEquals(3, tools.getAdapter().getCount());
        assertEquals("会员维护", tile(tools, 0));
        assertEquals(MemberManagerActivity.class.getName(), opened(activity, tools, 0));
        assertEquals(MarketAnalysisActivity.class.getName(), opened(activity, tools, 2));
        assertEquals(ShopBenefitActivity.class.getName(), opened(activity, tiles(activity, 1), 0));
    }

    @Test
    public void staffDoNotGetMemberMessages() {
        AppConfig.screenPadding = 70;
        CrazyMarketActivity activity = Robolectric.buildActivity(CrazyMarketActivity.class).setup().get();
        GridView tools = tiles(activity, 2);
        // With 70 the member-maintenance tile is absent, so the coupon tile moves to position 0.
        assertEquals(2, tools.getAdapter().getCount());
        assertEquals("消费送券", tile(tools, 0));
        View tile = tools.getAdapter().getView(0, null, tools);
        assertEquals("增进会员 二次消费", ((TextView) tile.findViewById(R.id.item_des)).getText().toString());
    }
}
