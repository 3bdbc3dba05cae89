/*
 * Drives the category list screen for shop s2001. One test opens, edits and deletes rows; the
 * other shows that the add button refuses a 31st category. Rows are read through the helpers
 * below: rows unwraps the list's header adapter, row fetches a row's data binding with bindings
 * run, and typeName reads the name out of that row. Other test classes in the package reuse these
 * helpers through static imports.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.ClassifyItemBinding;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void listsTheCategoriesAndEditsOrDeletesThem() throws Exception {
        State state = backend.standIn().state();
        ClassifyManagerActivity activity = Robolectric.buildActivity(ClassifyManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // State holds five categories for the shop, and row 4, the last, hides its delete button.
        StandInRule.waitUntil(() -> rows(list).getCount() == 5);
        assertEquals("热菜", typeName(row(list, 0)));
        assertEquals("查看商品", row(list, 0).classifyDes.getText().toString());
        assertEquals(View.GONE, row(list, 4).tvDelete.getVisibility());

        // Tapping a row body passes the whole type as the data extra, while the edit button passes
        // id and name as separate string extras.
        row(list, 0).layoutRoot.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", ((FoodTypeBean) detail.getSerializableExtra("data")).getTypeId());

        row(list, 1).tvEdit.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrEditClassifyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("t2", edit.getStringExtra("typeId"));
        assertEquals("凉菜", edit.getStringExtra("typeName"));

        // Deleting row 3, t4, removes the type from State and strips t4 from f5's typeIds, and the
        // row that was at 4, 加菜, moves up to 3.
        row(list, 3).tvDelete.performClick();
        StandInRule.waitUntil(() -> rows(list).getCount() == 4);
        assertNull(state.foodType("t4"));
        assertFalse(state.food("f5").typeIds.contains("t4"));
        assertEquals("加菜", typeName(row(list, 3)));
    }

    @Test
    public void noMoreThanThirtyCategories() throws Exception {
        State state = backend.standIn().state();
        // Adds t6 through t30, 25 types, to the 5 already present, for 30 in all.
        for (int i = 6; i <= 30; i++) {
            State.FoodType type = new State.FoodType();
            type.typeId = "t" + i;
            type.shopId = "s2001";
            type.typeName = "分类" + i;
            state.foodTypes.add(type);
        }
        ClassifyManagerActivity activity = Robolectric.buildActivity(ClassifyManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        StandInRule.waitUntil(() -> rows(list).getCount() == 30);

        // With 30 categories the add button only shows a toast and starts no activity.
        activity.findViewById(R.id.base_title_right_layout).performClick();

        assertEquals("分类已添加上限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static ListAdapter rows(ListView list) {
        // Unwrapping the HeaderViewListAdapter makes positions count data rows only, so header
        // views do not shift the row indexes.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The category row as the list shows it (its bindings run). */
    static ClassifyItemBinding row(ListView list, int position) {
        // With no convertView the adapter builds a row for that position, and the binding is taken
        // from the returned view.
        ClassifyItemBinding row = DataBindingUtil.getBinding(rows(list).getView(position, null, list));
        row.executePendingBindings();
        return row;
    }

    /** The name the row shows (the first text of the row). */
    static String typeName(ClassifyItemBinding row) {
        // This depends on the row layout: the name must be the first child of layoutRoot and must
        // be a TextView.
        return ((TextView) ((ViewGroup) row.layoutRoot).getChildAt(0)).getText().toString();
    }
}
