/*
 * Searches dishes that are outside category t2, chooses the result, and checks that State then
 * puts the dish into t2 and that the detail screen opens. It reuses the name helper from
 * PutAwayGoodsActivityTest, and the search results use the same row binding as that screen's list.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.android.controller.ActivityController;

import static com.fennotix.smartorder.activity.classifymanager.PutAwayGoodsActivityTest.name;
import static com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchSelectGoodsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void searchesDishesOutsideTheCategoryAndPutsTheChosenOnesIntoIt() throws Exception {
        State state = backend.standIn().state();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectGoodsActivity.class).putExtra("typeId", "t2");
        ActivityController<SearchSelectGoodsActivity> controller = Robolectric.buildActivity(SearchSelectGoodsActivity.class, intent).setup();
        SearchSelectGoodsActivity activity = controller.get();
        EditText input = (EditText) activity.findViewById(R.id.search_keywords_input);
        ListView results = (ListView) activity.findViewById(R.id.list_view);

        input.setText("丝");
        // The search runs on the IME search action rather than on text change. The keyword 丝
        // matches one dish outside t2, 鱼香肉丝, and the send bar appears once there are results.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInRule.waitUntil(() -> rows(results).getCount() == 1);
        assertEquals("鱼香肉丝", name(results, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_send).getVisibility());

        // check_all chooses the single result, so the button counts 1.
        activity.findViewById(R.id.check_all).performClick();
        Button ok = (Button) activity.findViewById(R.id.bt_ok);
        assertEquals("确认上架(1)", ok.getText().toString());
        ok.performClick();

        // The test waits first for State to put f2 into t2 and then for the started detail screen.
        StandInRule.waitUntil(() -> state.food("f2").typeIds.contains("t2"));
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ClassifyDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
