/*
 * Tests dish search: an empty keyword is refused with a toast, and a keyword search fills the
 * result list and is stored in the local history. A new search screen lists that keyword and
 * searches again when it is tapped, and clearing empties both the list and the store. The history
 * store comes from a singleton shared across screens, so the test empties it first. Results are
 * read with the helpers from GoodsManagerActivityTest.
 */
package com.fennotix.smartorder.activity.shopmanager;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.database.SearchFoodDao;
import com.fennotix.smartorder.databinding.SearchFoodItemBinding;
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

import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.row;
import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void searchesDishesByNameAndKeepsTheSearchesAsHistory() throws Exception {
        // Clears history left by other tests so the single-entry assertions hold.
        SearchFoodDao.getInstance(RuntimeEnvironment.getApplication()).deleteAllSearches();
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.search_keywords_input);
        ListView results = (ListView) activity.findViewById(R.id.list_view);

        // The search runs from the keyboard's search action; with an empty field it only shows a
        // toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品关键字", ShadowToast.getTextOfLatestToast());

        input.setText("鸡");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInRule.waitUntil(() -> rows(results).getCount() == 1);
        assertEquals("宫保鸡丁", row(results, 0).foodName.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_goods_root).getVisibility());
        // After a search, the newest history entry is the keyword just searched.
        assertEquals("鸡", SearchFoodDao.getInstance(RuntimeEnvironment.getApplication()).querySearches().get(0).getKeyword());

        // the next search screen offers it from the history, and a tap on it searches again
        SearchGoodsActivity next = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        RecyclerView history = (RecyclerView) next.findViewById(R.id.recycler);
        // Idling lets the history RecyclerView lay out its rows before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getChildCount());
        View entry = history.getChildAt(0);
        assertEquals("鸡", keyword(entry));
        entry.findViewById(R.id.re_channel).performClick();
        ListView nextResults = (ListView) next.findViewById(R.id.list_view);
        StandInRule.waitUntil(() -> rows(nextResults).getCount() == 1);
        // Tapping a history entry also writes its keyword into the input field.
        assertEquals("鸡", ((EditText) next.findViewById(R.id.search_keywords_input)).getText().toString());

        next.findViewById(R.id.clear_search_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getItemCount());
        // After clearing, querySearches returns null rather than an empty list.
        assertNull(SearchFoodDao.getInstance(RuntimeEnvironment.getApplication()).querySearches());
    }

    private static String keyword(View entry) {
        // Reads a history row's keyword through its data binding.
        return ((SearchFoodItemBinding) DataBindingUtil.getBinding(entry)).keyword.getText().toString();
    }
}
