/*
 * Drives the keyword search screen and its stored history. History lives in SearchFoodDao, which
 * setUp empties and seeds with one keyword for shop s2001, so each test starts from a known list.
 * A typed or tapped keyword finishes the screen with result code 61 and the keyword in DATA, and
 * that is what ChooseFoodActivity receives. The rows helper reads the history list only after
 * letting the main looper lay it out.
 */
package com.fennotix.smartorder.activity.diancan;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.SearchFoodBean;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private SearchFoodDao dao;

    @Before
    public void setUp() throws Exception {
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
        // The activity is built without backend.login, since the history comes from the local dao
        // rather than from the backend.
        dao = SearchFoodDao.getInstance(RuntimeEnvironment.getApplication());
        dao.deleteAllSearches();
        dao.addSearch(new SearchFoodBean("鸡丁", "s2001"));
    }

    @Test
    public void searchesAKeywordOrOneFromTheHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals("鸡丁", rows(history).get(0).keyword.getText().toString());

        EditText input = (EditText) activity.findViewById(R.id.search_keywords_input);
        // An empty keyword only shows a toast and keeps the screen open.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        input.setText("黄瓜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword finishes the screen with result 61 and DATA set, and is stored, which brings
        // the history to 2 entries.
        assertTrue(activity.isFinishing());
        assertEquals(61, shadowOf(activity).getResultCode());
        assertEquals("黄瓜", shadowOf(activity).getResultIntent().getStringExtra("DATA"));
        assertEquals(2, dao.querySearches().size());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) again.findViewById(R.id.recycler);
        // The last row is 鸡丁, so the newer 黄瓜 is listed above it, and tapping a row returns its
        // keyword as if it were typed.
        rows(list).get(rows(list).size() - 1).reChannel.performClick();
        assertEquals("鸡丁", shadowOf(again).getResultIntent().getStringExtra("DATA"));

        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Clearing empties both the shown list and the stored history.
        cleared.findViewById(R.id.clear_search_history).performClick();
        assertEquals(0, rows((RecyclerView) cleared.findViewById(R.id.recycler)).size());
        assertEquals(0, dao.countSearches());
        // Going back still sets result 61, but with no data intent.
        cleared.findViewById(R.id.tv_return).performClick();
        assertEquals(61, shadowOf(cleared).getResultCode());
        assertNull(shadowOf(cleared).getResultIntent());
    }

    private static List<SearchFoodItemBinding> rows(RecyclerView list) {
        // Idling for 50 ms lets the RecyclerView lay out its children. Only attached children are
        // read, so rows outside the laid-out area are not returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<SearchFoodItemBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            // Children without a SearchFoodItemBinding are skipped, and pending bindings run so
            // the texts are current.
            if (binding instanceof SearchFoodItemBinding) {
                binding.executePendingBindings();
                rows.add((SearchFoodItemBinding) binding);
            }
        }
        return rows;
    }
}
