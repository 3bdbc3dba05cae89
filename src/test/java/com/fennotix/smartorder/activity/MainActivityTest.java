/*
 * Exercises the ordering module's main screen against the backend rule. Before each test, setUp
 * logs in, sets the current shop and renews the event bus. The test adds twelve tables to one area
 * so the board runs past the screen, then uses the area popup to scroll to the second area. It
 * walks the bottom navigation through all three tabs, checking the title bar each time. Finally it
 * recreates the activity and checks that only one fragment exists.
 */
package com.fennotix.smartorder.activity;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.smartorder.R;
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
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static com.fennotix.smartorder.Boards.areas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // The shop id is static app state, and the tables added below carry the same shop id.
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void theTabsSwitchAndTheAreaPopupScrollsTheBoard() throws Exception {
        // Twelve 4-seat tables in area a1, ids 101 to 112, make the first area's row tall enough
        // to push the next one off screen. The scroll checks below depend on that.
        for (int i = 1; i <= 12; i++) {
            State.Table table = new State.Table();
            table.id = 100 + i;
            table.shopId = "s2001";
            table.areaId = "a1";
            table.tableNo = "B" + i;
            table.personNumber = 4;
            backend.standIn().state().tables.add(table);
        }
        // the order tab lists today's orders
        backend.standIn().state().trades.get(0).gmtCreate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 11:30:00";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView title = (TextView) activity.findViewById(R.id.base_title_tv_center);
        TextView right = (TextView) activity.findViewById(R.id.base_title_tv_right);
        ListView board = (ListView) activity.findViewById(R.id.recycler);
        // The areas load after setup, so the test waits for both rows before checking the title
        // bar.
        StandInRule.waitUntil(() -> areas(board).getCount() == 2);
        assertEquals("智能点单", title.getText().toString());
        assertEquals("区域", right.getText().toString());
        assertTrue(right.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // These are the ListView's own positions, which count header rows. Position 2 is the one
        // the popup must scroll into view, and here it is still below the screen.
        assertTrue(board.getLastVisiblePosition() < 2);

        activity.findViewById(R.id.base_title_right_layout).performClick();
        StandInRule.waitUntil(() -> popup() != null && popup().isShowing());
        ListView areaList = (ListView) popup().getContentView().findViewById(R.id.list_menu_area);
        assertEquals(2, areaList.getAdapter().getCount());
        assertEquals("包间", areaName(areaList, 1));
        // Clicks the popup's second row (position 1, id 1), the area checked above.
        areaList.performItemClick(areaList.getAdapter().getView(1, null, areaList), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(popup().isShowing());
        // After the scroll, position 2 lies between the first and last visible positions.
        assertTrue(board.getFirstVisiblePosition() <= 2 && board.getLastVisiblePosition() >= 2);

        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点单订单", title.getText().toString());
        assertEquals("筛选", right.getText().toString());
        assertTrue(activity.findViewById(R.id.recyclerView).isShown());

        navigation.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点单管理", title.getText().toString());
        // On this tab the right title button is gone entirely, not just emptied.
        assertEquals(View.GONE, right.getVisibility());

        navigation.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("智能点单", title.getText().toString());
        assertEquals("区域", right.getText().toString());
        assertTrue(board.isShown());

        // turned, the screen is built anew with its one board
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment after recreate means the restored board is not joined by a second
        // one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().findViewById(R.id.recycler).isShown());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Unlike Boards.areaName, the popup row's name is the first child of its re_channel group.
     */
    private static String areaName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        android.databinding.DataBindingUtil.getBinding(row).executePendingBindings();
        return ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.re_channel)).getChildAt(0)).getText().toString();
    }
}
