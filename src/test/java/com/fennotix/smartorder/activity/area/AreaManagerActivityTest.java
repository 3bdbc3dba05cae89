/*
 * Tests the area list screen against the three areas the backend rule starts with. The first test
 * gives area a3 a table and checks the row titles and which rows show the delete text. It then
 * opens the first area's detail screen, deletes a3 together with its table and presses add. The
 * second test fills the shop up to ten areas and expects add to be refused. rows() reads the
 * RecyclerView's bound rows after letting the main looper run.
 */
package com.fennotix.smartorder.activity.area;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.databinding.AdapterAreaSmartListBinding;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.fennotix.smartorder.Boards.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreaManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void listsTheAreasOpensOneAndDeletesALaterOneWithItsTables() throws Exception {
        // Gives a3 a table so the delete can be checked to remove it as well.
        State.Table table = new State.Table();
        table.id = 9;
        table.shopId = "s2001";
        table.areaId = "a3";
        table.tableNo = "T1";
        table.personNumber = 2;
        backend.standIn().state().tables.add(table);
        AreaManagerActivity activity = Robolectric.buildActivity(AreaManagerActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        StandInRule.waitUntil(() -> rows(list).size() == 3);
        assertEquals("大厅", rows(list).get(0).titleText.getText().toString());
        assertEquals("露台", rows(list).get(2).titleText.getText().toString());
        // The second row hides its delete text while the third shows it; the first row is not
        // checked.
        assertEquals(View.GONE, rows(list).get(1).subtitleText.getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(2).subtitleText.getVisibility());

        rows(list).get(0).relativeLayout.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("大厅", detail.getStringExtra("DATA"));
        // The detail intent must carry id 1 as a long. ExtraCount is read with default true, so
        // the assertion only passes if false was really sent.
        assertEquals(1L, detail.getLongExtra("Extra", 0));
        assertFalse(detail.getBooleanExtra("ExtraCount", true));

        rows(list).get(2).subtitleText.performClick();
        confirm("删除后该区域下的桌号也会自动移除");
        // The list shrinks only after the backend delete returns, hence the wait for two rows.
        StandInRule.waitUntil(() -> rows(list).size() == 2);
        assertEquals(2, backend.standIn().state().areas.size());
        // No table of a3 remains, including the one added above.
        assertTrue(backend.standIn().state().tables.stream().noneMatch(t -> t.areaId.equals("a3")));

        activity.findViewById(R.id.base_title_tv_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // Add opens the detail screen with ExtraType true, its add mode.
        assertTrue(add.getBooleanExtra("ExtraType", false));
    }

    @Test
    public void noMoreThanTenAreas() throws Exception {
        // Adds a4 to a10, which makes ten areas together with the three the backend starts with.
        for (int i = 4; i <= 10; i++) {
            State.Area area = new State.Area();
            area.id = i;
            area.areaId = "a" + i;
            area.shopId = "s2001";
            area.areaName = "区域" + i;
            backend.standIn().state().areas.add(area);
        }
        AreaManagerActivity activity = Robolectric.buildActivity(AreaManagerActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Only laid-out rows are counted and ten may not all fit on screen, so the wait is for at
        // least 3.
        StandInRule.waitUntil(() -> rows(list).size() >= 3);

        activity.findViewById(R.id.base_title_tv_right).performClick();

        assertEquals("区域已达上限", ShadowToast.getTextOfLatestToast());
        // A null here means no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The area rows the list shows. */
    static List<AdapterAreaSmartListBinding> rows(RecyclerView list) {
        // Only the children currently laid out are read, so off-screen rows are missing from the
        // result. Children with another binding type are skipped, and pending bindings are run so
        // the texts are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<AdapterAreaSmartListBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof AdapterAreaSmartListBinding) {
                binding.executePendingBindings();
                rows.add((AdapterAreaSmartListBinding) binding);
            }
        }
        return rows;
    }
}
