/*
 * Tests the area edit screen in add and edit mode, reading results from the backend rule's area
 * list. With ExtraType true the screen adds a new area. With false it edits an existing one, given
 * DATA (the current name), Extra (the numeric id) and ExtraCount. The first test tries an empty
 * name, a name already in use and a new name. The second renames by leaving with unsaved changes
 * and confirming, then deletes from a second screen.
 */
package com.fennotix.smartorder.activity.area;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import static com.fennotix.smartorder.Boards.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AreaDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void addsAnArea() throws Exception {
        AreaDetailActivity activity = open(new Intent().putExtra("ExtraType", true));
        EditText name = (EditText) activity.findViewById(R.id.area);

        activity.findViewById(R.id.btn_ok).performClick();
        // An empty name is refused at once, so no wait is needed.
        assertEquals("请填写区域", ShadowToast.getTextOfLatestToast());

        name.setText("大厅");
        activity.findViewById(R.id.btn_ok).performClick();
        // The refusal for an existing name arrives later, hence the wait. The screen must stay
        // open afterwards.
        StandInRule.waitUntil(() -> "区域名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        name.setText("后院");
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        // The new area is expected as a4, next after the three areas a1 to a3 the backend starts
        // with.
        assertEquals("后院", area("a4").areaName);
    }

    @Test
    public void renamesAndDeletesAnArea() throws Exception {
        AreaDetailActivity activity = open(new Intent().putExtra("ExtraType", false).putExtra("ExtraCount", true)
                .putExtra("DATA", "露台").putExtra("Extra", 3L));
        EditText name = (EditText) activity.findViewById(R.id.area);
        assertEquals("露台", name.getText().toString());
        name.setText("花园");
        // Leaving with a changed name asks whether to save, and confirming saves before the screen
        // finishes.
        activity.findViewById(R.id.base_title_left_layout).performClick();
        confirm("区域信息已修改，是否保存");
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("花园", area("a3").areaName);

        AreaDetailActivity again = open(new Intent().putExtra("ExtraType", false).putExtra("ExtraCount", true)
                .putExtra("DATA", "花园").putExtra("Extra", 3L));
        assertEquals("删除", ((android.widget.TextView) again.findViewById(R.id.base_title_tv_right)).getText().toString());
        again.findViewById(R.id.base_title_tv_right).performClick();
        confirm("删除后该区域下的桌号也会自动移除");
        StandInRule.waitUntil(again::isFinishing);
        // A null from area() means a3 is gone from the backend state.
        assertNull(area("a3"));
    }

    private AreaDetailActivity open(Intent extras) {
        return Robolectric.buildActivity(AreaDetailActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), AreaDetailActivity.class)).setup().get();
    }

    /**
     * Linear search of the backend's areas by areaId; returns null when none matches.
     */
    private State.Area area(String areaId) {
        for (State.Area area : backend.standIn().state().areas) {
            if (area.areaId.equals(areaId)) {
                return area;
            }
        }
        return null;
    }
}
