/*
 * Checks the expired member-level screen, opened through the member_invalid button on the level
 * list with the intent that button started. It waits for the one expired level and checks its name
 * and time range. It then deletes the level from its row and expects the list to empty, a success
 * toast, the empty note, and one level left in the backend state.
 */
package com.fennotix.shop.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenberInvalidActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsTheExpiredLevelsAndDeletesOne() throws Exception {
        backend.login();
        AppConfig.screenPadding = 50;
        MenberPriceActivity levels = Robolectric.buildActivity(MenberPriceActivity.class).setup().get();
        // Under Robolectric the click only records the start, so the started intent is read back
        // below and passed to buildActivity.
        levels.findViewById(R.id.member_invalid).performClick();
        MenberInvalidActivity activity = Robolectric.buildActivity(MenberInvalidActivity.class,
                org.robolectric.Shadows.shadowOf(levels).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.menber_listview);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 1);
        TextView time = (TextView) MenberPriceActivityTest.row(list, 0).findViewById(R.id.member_card_time);
        assertEquals("铂金会员", ((TextView) MenberPriceActivityTest.row(list, 0).findViewById(R.id.member_card_type)).getText().toString());
        assertEquals("2026-08-01 至 2026-10-01", time.getText().toString());

        // No confirmation dialog is clicked here; the delete click alone is expected to empty the
        // list.
        MenberPriceActivityTest.row(list, 0).findViewById(R.id.tv_delete).performClick();

        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One level stays in the state list, so the deleted level was removed from it rather than
        // just flagged.
        assertEquals(1, backend.standIn().state().memberLevels.size());
        assertEquals("暂无已失效会员折扣", ((TextView) activity.findViewById(R.id.home_nodata_des)).getText().toString());
    }
}
