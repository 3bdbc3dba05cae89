/*
 * Drives the screen that puts a shop's dishes into category t2. It checks that an empty selection
 * is refused, that single and select-all choices are counted on the confirm button, and that the
 * chosen dishes gain t2 in State. After the update the screen moves on to the category detail.
 * Each test builds the activity through a controller so that it can destroy it at the end.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.databinding.GoodsListItemBinding;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PutAwayGoodsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void putsTheChosenDishesIntoTheCategory() throws Exception {
        State state = backend.standIn().state();
        // t2 is the category being filled, so the list shows only dishes that are not in it yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PutAwayGoodsActivity.class).putExtra("typeId", "t2");
        ActivityController<PutAwayGoodsActivity> controller = Robolectric.buildActivity(PutAwayGoodsActivity.class, intent).setup();
        PutAwayGoodsActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        Button ok = (Button) activity.findViewById(R.id.bt_ok);
        // the shop's dishes that are not in the category yet
        StandInRule.waitUntil(() -> rows(list).getCount() == 4);
        assertEquals("宫保鸡丁", name(list, 0));
        assertEquals("米饭", name(list, 2));

        // With nothing chosen, the button only shows a toast and no dish changes.
        ok.performClick();
        assertEquals("请选择上架商品", ShadowToast.getTextOfLatestToast());

        // Tapping a row's root toggles its choice, and the button label counts the chosen rows: 2
        // after rows 0 and 2.
        row(list, 0).memberRootLayout.performClick();
        row(list, 2).memberRootLayout.performClick();
        assertEquals("确认上架(2)", ok.getText().toString());
        ok.performClick();

        // The wait keys on f4, the dish chosen at row 2. Then f1 has t2 appended after its t1, and
        // f2, which was not chosen, keeps only t1.
        StandInRule.waitUntil(() -> state.food("f4").typeIds.contains("t2"));
        assertEquals(Arrays.asList("t1", "t2"), state.food("f1").typeIds);
        assertEquals(Arrays.asList("t1"), state.food("f2").typeIds);
        // peek waits without consuming the started intent, and get then takes it.
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ClassifyDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The controller runs the activity's destroy callbacks before the test ends.
        controller.destroy();
    }

    @Test
    public void selectAllChoosesEveryListedDish() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PutAwayGoodsActivity.class).putExtra("typeId", "t2");
        ActivityController<PutAwayGoodsActivity> controller = Robolectric.buildActivity(PutAwayGoodsActivity.class, intent).setup();
        PutAwayGoodsActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        StandInRule.waitUntil(() -> rows(list).getCount() == 4);

        CheckBox all = (CheckBox) activity.findViewById(R.id.check_all);
        // Select-all checks every one of the 4 listed rows, so the button counts 4 and row 3, the
        // last, shows as checked.
        all.performClick();

        assertEquals("确认上架(4)", ((Button) activity.findViewById(R.id.bt_ok)).getText().toString());
        assertTrue(row(list, 3).checkAll.isChecked());
        controller.destroy();
    }

    static GoodsListItemBinding row(ListView list, int position) {
        // Same lookup as the row helper in ClassifyManagerActivityTest, typed to the goods row
        // binding.
        GoodsListItemBinding row = DataBindingUtil.getBinding(rows(list).getView(position, null, list));
        row.executePendingBindings();
        return row;
    }

    static String name(ListView list, int position) {
        return row(list, position).goodsName.getText().toString();
    }
}
