/*
 * Opens the detail screen for category t1 and checks its dish list, the on-sale count shown above
 * it, removing a dish, and the jump to the put-away screen. The open helper builds the
 * FoodTypeBean extra the screen reads. The header helper scans the ListView's header views for the
 * count line. After each click the test polls until the list and State reflect the change.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.GoodsManagerListBinding;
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

import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.row;
import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void showsTheDishesOfACategoryAndHowManyAreOnSaleAndRemovesOne() throws Exception {
        State state = backend.standIn().state();
        // Giving f2 foodState 1 before opening keeps it out of the count. t1 shows 2 dishes but
        // the header says 1, and after f1 is removed the header says 0 while f2 is still listed.
        state.food("f2").foodState = 1;
        ClassifyDetailActivity activity = open("t1", "热菜");
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        StandInRule.waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("热菜", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        assertEquals("宫保鸡丁", row(list, 0).foodName.getText().toString());
        StandInRule.waitUntil(() -> "此分类已上架1件商品".equals(header(list)));

        GoodsManagerListBinding first = row(list, 0);
        assertEquals("移除", first.tvDelete.getText().toString());
        // Row 0 is f1, the dish removed below, and it shows a remove button and no sold-out label.
        assertEquals(View.GONE, first.tvSoldout.getVisibility());
        first.tvDelete.performClick();

        StandInRule.waitUntil(() -> rows(list).getCount() == 1);
        assertFalse(state.food("f1").typeIds.contains("t1"));
        assertEquals("鱼香肉丝", row(list, 0).foodName.getText().toString());
        StandInRule.waitUntil(() -> "此分类已上架0件商品".equals(header(list)));

        // The title bar's right button opens PutAwayGoodsActivity with the category id as the
        // typeId string extra.
        activity.findViewById(R.id.base_title_right_layout).performClick();
        Intent putAway = shadowOf(activity).getNextStartedActivity();
        assertEquals(PutAwayGoodsActivity.class.getName(), putAway.getComponent().getClassName());
        assertEquals("t1", putAway.getStringExtra("typeId"));
    }

    /**
     * The type travels as the serializable data extra, the same key that
     * AddOrEditClassifyActivityTest reads from the intent opening this screen.
     */
    static ClassifyDetailActivity open(String typeId, String typeName) {
        FoodTypeBean type = new FoodTypeBean();
        type.setTypeId(typeId);
        type.setTypeName(typeName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyDetailActivity.class).putExtra("data", type);
        return Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
    }

    /** The line above the dishes. */
    private static String header(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Only header views that are TextViews are considered, and the first one starting with 此分类
        // wins.
        for (int i = 0; i < adapter.getHeadersCount(); i++) {
            View view = adapter.getView(i, null, list);
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("此分类")) {
                return ((TextView) view).getText().toString();
            }
        }
        // With no such line the result is null, so the string comparisons in the waits stay false
        // until the count line exists.
        return null;
    }
}
