package com.fennotix.smartorder.activity.table;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.zxing.ScanMatchTableActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.fennotix.smartorder.Boards.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
        // A static config value, set to a fixed width before each test.
        AppConfig.realScreenWidth = 480;
    }

    @Test
    public void addsATableInTheChosenArea() throws Exception {
        TableDetailActivity activity = Robolectric.buildActivity(TableDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TableDetailActivity.class).putExtra("ExtraType", true)).setup().get();
        assertEquals("添加桌位", text(activity, R.id.base_title_tv_center));
        // Gives the screen's start-up work time to run before the area field is tapped; the wait
        // below still polls.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        // The area field is clicked on every poll until the picker fragment exists, since a click
        // made too early may open nothing.
        StandInRule.waitUntil(() -> {
            activity.findViewById(R.id.area).performClick();
            return picker(activity) != null;
        });
        ListView areas = (ListView) picker(activity).getDialog().findViewById(R.id.pop_item_list);
        // Picking position 2 fills the field with that area's name, and once saved the table has
        // area id a3.
        areas.performItemClick(areas.getAdapter().getView(2, null, areas), 2, 2);
        assertEquals("露台", text(activity, R.id.area));
        ((EditText) activity.findViewById(R.id.table_code)).setText("C1");
        activity.findViewById(R.id.btn_ok).performClick();
        // Saving without a suggested head count is refused with a toast; only after 6 is entered
        // does the save go through.
        assertEquals("请输入建议人数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.people_num)).setText("6");
        activity.findViewById(R.id.btn_ok).performClick();

        StandInRule.waitUntil(activity::isFinishing);
        State.Table table = table("C1");
        assertEquals("a3", table.areaId);
        assertEquals(6, table.personNumber);
        // A saved table gets a codeId from the backend.
        assertNotNull(table.codeId);
    }

    @Test
    public void editsSavesTheQrCardAndDeletesATable() throws Exception {
        // Table id 1 loads as A1, with its area, a head count of 4 and a QR image drawn into the
        // image view.
        TableDetailActivity activity = open(1L);
        StandInRule.waitUntil(() -> text(activity, R.id.table_code).equals("A1"));
        assertEquals("大厅", text(activity, R.id.area));
        assertEquals("4", text(activity, R.id.people_num));
        assertNotNull(((ImageView) activity.findViewById(R.id.table_qrcode)).getDrawable());

        activity.findViewById(R.id.save_qrcode).performClick();
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.layout_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanMatchTableActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen receives the area name in "DATA" and the table number in "ExtraID".
        assertEquals("大厅", scan.getStringExtra("DATA"));
        assertEquals("A1", scan.getStringExtra("ExtraID"));

        ((EditText) activity.findViewById(R.id.people_num)).setText("");
        // Leaving through the title's back button after a change asks whether to save. Confirming
        // with the head count empty shows the required-field toast and keeps the screen open, so
        // only the second try, with 6, saves and finishes.
        activity.findViewById(R.id.base_title_left_layout).performClick();
        confirm("桌位信息已修改，是否保存");
        assertEquals("请输入建议人数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.people_num)).setText("6");
        activity.findViewById(R.id.base_title_left_layout).performClick();
        confirm("桌位信息已修改，是否保存");
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(6, table("A1").personNumber);
        // Saving an edit updates the table in place, so the count stays at 4.
        assertEquals(4, backend.standIn().state().tables.size());

        // A new screen on the same id loads the saved table; deleting it after the confirmation
        // removes A1 from state.
        TableDetailActivity again = open(1L);
        StandInRule.waitUntil(() -> text(again, R.id.table_code).equals("A1"));
        again.findViewById(R.id.delete_table).performClick();
        confirm("确定删除该桌位吗");
        StandInRule.waitUntil(again::isFinishing);
        assertNull(table("A1"));
    }

    @Test
    public void aTurnedScreenWithTheAreaPickerOpenComesBack() throws Exception {
        ActivityController<TableDetailActivity> controller = Robolectric.buildActivity(TableDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TableDetailActivity.class).putExtra("ExtraType", true)).setup();
        StandInRule.waitUntil(() -> {
            controller.get().findViewById(R.id.area).performClick();
            return picker(controller.get()) != null;
        });
        // Recreating the activity, as a rotation would, has to bring back the open picker fragment
        // and keep add mode's title.
        controller.recreate();
        assertNotNull(picker(controller.get()));
        assertEquals("添加桌位", text(controller.get(), R.id.base_title_tv_center));
    }

    private TableDetailActivity open(long id) {
        return Robolectric.buildActivity(TableDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TableDetailActivity.class).putExtra("DATA", id)).setup().get();
    }

    private static DialogFragment picker(TableDetailActivity activity) {
        // Idles first so a pending fragment transaction commits and a just-opened picker can be
        // found by its tag; returns null when none is open.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentImplDialog");
    }

    private static String text(TableDetailActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private State.Table table(String tableNo) {
        // Linear search of the live state by table number; it returns null when no table matches,
        // which the delete check relies on.
        for (State.Table table : backend.standIn().state().tables) {
            if (table.tableNo.equals(tableNo)) {
                return table;
            }
        }
        return null;
    }
}
