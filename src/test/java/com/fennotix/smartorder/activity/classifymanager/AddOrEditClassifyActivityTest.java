/*
 * Drives the add-or-edit category screen against the StandInRule backend, then checks both the
 * screen and the State that backend holds. The add test picks names from the suggestion grid and
 * commits them. The rename test opens the screen with an existing type's id and name and saves a
 * new name. Results are read back from State, from Robolectric's toast and dialog shadows, and
 * from the intent the activity starts next.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodTypeBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddOrEditClassifyActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        // Login and the current shop id are set before any activity is built, so every screen
        // below works on shop s2001.
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void addsASuggestedCategoryThenGoesToPutDishesInIt() throws Exception {
        State state = backend.standIn().state();
        AddOrEditClassifyActivity activity = Robolectric.buildActivity(AddOrEditClassifyActivity.class).setup().get();
        GridView suggestions = (GridView) activity.findViewById(R.id.grid_area);
        EditText name = (EditText) activity.findViewById(R.id.add_goods_name_et);
        // Suggestions arrive asynchronously, so the test polls until the grid holds all 6 before
        // reading position 3.
        StandInRule.waitUntil(() -> suggestions.getAdapter().getCount() == 6);
        assertEquals("汤羹", ((TextView) suggestions.getAdapter().getView(3, null, suggestions).findViewById(R.id.item_title)).getText().toString());

        // a name the shop already has is refused
        suggestions.performItemClick(null, 0, 0);
        // Tapping suggestion 0 copies its name, 热菜, into the name field, and the shop already has
        // that name.
        assertEquals("热菜", name.getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();
        StandInRule.waitUntil(() -> "分类名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused commit leaves the shop's 5 categories unchanged.
        assertEquals(5, state.foodTypes.size());

        // Suggestion 3 is 汤羹, which the shop lacks, so committing it grows State from 5 types to 6
        // and appends the new one at index 5.
        suggestions.performItemClick(null, 3, 3);
        activity.findViewById(R.id.btn_commit).performClick();
        StandInRule.waitUntil(() -> state.foodTypes.size() == 6);
        State.FoodType added = state.foodTypes.get(5);
        assertEquals("汤羹", added.typeName);
        // The follow-up dialog appears after the add completes, so the test waits for its positive
        // button before reading its text.
        StandInRule.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("快去为该分类上架商品吧", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.positiveButton).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Accepting opens the detail screen with the new type as the serializable data extra, its
        // id equal to the one State assigned, plus auto set to true.
        assertEquals(added.typeId, ((FoodTypeBean) detail.getSerializableExtra("data")).getTypeId());
        assertTrue(detail.getBooleanExtra("auto", false));
    }

    @Test
    public void renamesACategory() throws Exception {
        // Passing typeId and typeName switches the screen to edit mode, with the field prefilled
        // and the commit button reading 保存.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditClassifyActivity.class)
                .putExtra("typeId", "t2").putExtra("typeName", "凉菜");
        AddOrEditClassifyActivity activity = Robolectric.buildActivity(AddOrEditClassifyActivity.class, intent).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.add_goods_name_et);
        assertEquals("凉菜", name.getText().toString());
        assertEquals("保存", ((Button) activity.findViewById(R.id.btn_commit)).getText().toString());

        name.setText("凉拌菜");
        activity.findViewById(R.id.btn_commit).performClick();

        // A successful save finishes the screen, and t2's name in State is checked only after
        // that.
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("凉拌菜", backend.standIn().state().foodType("t2").typeName);
    }
}
