/*
 * Tests the table manager screen, which lists tables by area in a ListView read through the Boards
 * helpers. One test opens a free table, is refused on a busy one and starts adding a new table.
 * The other test pulls the list down by hand to refresh it. setUp logs in and sets static settings
 * before each test.
 */
package com.fennotix.smartorder.activity.table;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fennotix.smartorder.Boards.areaName;
import static com.fennotix.smartorder.Boards.areas;
import static com.fennotix.smartorder.Boards.table;
import static com.fennotix.smartorder.Boards.tableText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TableManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // A static field, so it outlives a test; each test sets it again before building the
        // screen.
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void listsTheTablesByAreaAndOpensAFreeOneOrANewOne() throws Exception {
        TableManagerActivity activity = Robolectric.buildActivity(TableManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler);
        StandInRule.waitUntil(() -> areas(list).getCount() == 3);
        assertEquals("大厅", areaName(list, 0));
        assertEquals("露台", areaName(list, 2));
        assertEquals("A1桌 4座", tableText(table(list, 0, 0)));
        assertEquals("V1桌 10座", tableText(table(list, 1, 0)));

        table(list, 0, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TableDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The table's id travels as a long extra; the default 0 makes a missing extra fail too.
        assertEquals(1L, detail.getLongExtra("DATA", 0));

        table(list, 0, 1).performClick();
        assertEquals("该桌位当前非空闲状态无法操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.base_title_tv_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(TableDetailActivity.class.getName(), add.getComponent().getClassName());
        // Opens the same detail screen, in add mode when ExtraType is true.
        assertTrue(add.getBooleanExtra("ExtraType", false));
    }

    /** A pull that finds no areas any more empties the list and stops its indicator. */
    @Test
    public void aRefreshThatFindsNoAreasEmptiesTheList() throws Exception {
        TableManagerActivity activity = Robolectric.buildActivity(TableManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler);
        StandInRule.waitUntil(() -> areas(list).getCount() == 3);
        // Emptied only after the first load, so it is the refresh that finds no areas.
        backend.standIn().state().areas.clear();

        // A pull-down by hand: down at y 100, eight moves 50 apart to y 500, then up, all stamped
        // with one time.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 500; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
        // Right after release the header shows its loading text, before the backend answers.
        assertEquals("正在加载...", hint.getText().toString());
        StandInRule.waitUntil(() -> areas(list).getCount() == 0);
        // Checked only after the wait, since the hint changes once the empty answer has arrived.
        assertEquals("下拉刷新", hint.getText().toString());
    }
}
