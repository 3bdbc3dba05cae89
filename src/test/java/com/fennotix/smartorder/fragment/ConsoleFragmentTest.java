package com.fennotix.smartorder.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.activity.MainActivity;
import com.fennotix.smartorder.activity.diancan.ChooseFoodActivity;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.activity.table.TableManagerActivity;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fennotix.smartorder.Boards.areaName;
import static com.fennotix.smartorder.Boards.areas;
import static com.fennotix.smartorder.Boards.confirm;
import static com.fennotix.smartorder.Boards.table;
import static com.fennotix.smartorder.Boards.tableText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsoleFragmentTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void aFreeTableStartsAnOrderABusyOneOpensItsOrderAnOrderingOneIsCleared() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView board = (ListView) activity.findViewById(R.id.recycler);
        // The board loads asynchronously, so the labels are read only once both areas have
        // arrived.
        StandInRule.waitUntil(() -> areas(board).getCount() == 2);
        assertEquals("大厅", areaName(board, 0));
        assertEquals("包间", areaName(board, 1));
        assertEquals("A1桌 4座—空闲", tableText(table(board, 0, 0)));
        assertEquals("A2桌 4座—用餐中", tableText(table(board, 0, 1)));
        assertEquals("A3桌 2座—点单中", tableText(table(board, 0, 2)));

        table(board, 0, 0).performClick();
        // The started intent is read only after confirm has handled the dialog whose text it is
        // given.
        confirm("桌位空闲");
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseFoodActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("A1", choose.getStringExtra("DATA"));

        table(board, 0, 1).performClick();
        // This click answers after a request, so the test polls with peekNextStartedActivity.
        // Unlike getNextStartedActivity, it leaves the intent in place for the read on the next
        // line.
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSmartDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("A2", detail.getStringExtra("DATA"));

        table(board, 0, 2).performClick();
        confirm("客人点单中");
        StandInRule.waitUntil(() -> tableText(table(board, 0, 2)).equals("A3桌 2座—空闲"));
        assertEquals(0, tableOf("A3").status);
    }

    @Test
    public void withoutTablesTheBoardOffersToAddThem() throws Exception {
        // The tables are emptied before the activity is built, so the board's first load already
        // receives none.
        backend.standIn().state().tables.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInRule.waitUntil(() -> activity.findViewById(R.id.re_inner_nodata).isShown());

        activity.findViewById(R.id.inner_nodata_action).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TableManagerActivity.class.getName(), next.getComponent().getClassName());
        // This is checked on the main activity, because Robolectric only records the started
        // intent and never creates the table-management screen.
        assertEquals(false, activity.findViewById(R.id.base_title_tv_right).isEnabled());
    }

    private State.Table tableOf(String tableNo) {
        for (State.Table table : backend.standIn().state().tables) {
            if (table.tableNo.equals(tableNo)) {
                return table;
            }
        }
        return null;
    }
}
