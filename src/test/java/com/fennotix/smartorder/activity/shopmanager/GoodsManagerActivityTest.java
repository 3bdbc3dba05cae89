package com.fennotix.smartorder.activity.shopmanager;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // the shop Home keeps as the current one
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void listsTheShopsDishesAndTakesThemOffSalePutsThemOnSaleAndDeletesThem() throws Exception {
        State state = backend.standIn().state();
        ActivityController<GoodsManagerActivity> controller = Robolectric.buildActivity(GoodsManagerActivity.class).setup();
        GoodsManagerActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Six dishes come from the backend, and they load asynchronously, so the test waits for
        // them.
        StandInRule.waitUntil(() -> rows(list).getCount() == 6);
        assertEquals("宫保鸡丁", row(list, 0).foodName.getText().toString());
        assertEquals("¥28.00", row(list, 0).foodPrice.getText().toString());
        // Which actions a row offers depends on its dish: row 0 can be marked sold out, row 4 put
        // back on sale, and row 5 has no delete.
        assertEquals(View.VISIBLE, row(list, 0).tvSoldout.getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).tvPut.getVisibility());
        assertEquals(View.GONE, row(list, 5).tvDelete.getVisibility());

        row(list, 0).tvSoldout.performClick();
        StandInRule.waitUntil(() -> row(list, 0).tvPut.getVisibility() == View.VISIBLE);
        // After the click, the row shows its put-on-sale action and the backend stores foodState 1
        // for f1; doing the reverse on f5 stores 0.
        assertEquals(1, state.food("f1").foodState);

        row(list, 4).tvPut.performClick();
        StandInRule.waitUntil(() -> row(list, 4).tvSoldout.getVisibility() == View.VISIBLE);
        assertEquals(0, state.food("f5").foodState);

        row(list, 1).tvDelete.performClick();
        // Deleting row 1 (f2) drops the count from 6 to 5 and removes f2 from the backend, so the
        // next dish moves up to index 1.
        StandInRule.waitUntil(() -> rows(list).getCount() == 5);
        assertNull(state.food("f2"));
        assertEquals("拍黄瓜", row(list, 1).foodName.getText().toString());

        // a row opens the dish to edit; the title's button adds one; the search bar searches
        row(list, 0).memberRootLayout.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries a FoodBean under "bean" with the row's food id, the same extra
        // AddGoodsActivityTest builds for editing.
        assertEquals("f1", ((FoodBean) edit.getSerializableExtra("bean")).getFoodId());
        activity.findViewById(R.id.base_title_right_layout).performClick();
        assertEquals(AddGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.goods_search).performClick();
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    public static ListAdapter rows(ListView list) {
        // The ListView has header views, so its adapter is a HeaderViewListAdapter. The wrapped
        // adapter's positions start at the first dish, not at a header.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row as the list shows it (its bindings run). */
    public static GoodsManagerListBinding row(ListView list, int position) {
        // Builds a fresh row view on each call from the adapter's current data instead of reading
        // the screen. executePendingBindings fills its text and visibility before they are read.
        GoodsManagerListBinding row = DataBindingUtil.getBinding(rows(list).getView(position, null, list));
        row.executePendingBindings();
        return row;
    }
}
