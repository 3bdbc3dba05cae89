/*
 * Seeds ten extra promotions for shop s2001 on top of what login sets up, then opens the list for
 * that shop. It walks the list through paging, an item click and the title's add button. The
 * ListView wraps its adapter in a HeaderViewListAdapter, so the test unwraps it to count the
 * loaded rows. Each step waits for the backend response before asserting, because loading runs
 * asynchronously.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ActivityListAdapter;
import com.fennotix.shop.bean.ActivityBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsTheShopsPromotionsPageByPageAndOpensOneOrTheAddScreen() throws Exception {
        backend.login();
        // Ids p3 to p12 are added. Together with the two promotions already present, that gives
        // twelve, which is more than one page of ten.
        for (int i = 3; i <= 12; i++) {
            State.Promotion promotion = new State.Promotion();
            promotion.id = "p" + i;
            promotion.shopId = "s2001";
            promotion.name = "活动" + i;
            promotion.shopPrice = "100";
            promotion.promotionPrice = "80";
            promotion.startTime = "2026-12-01 00:00:00";
            promotion.endTime = "2026-12-31 23:59:59";
            backend.standIn().state().promotions.add(promotion);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class);
        intent.putExtra("SHOP_MDF", "s2001");
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        final ListView listView = (ListView) activity.findViewById(R.id.xListView);
        final ActivityListAdapter adapter = (ActivityListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();

        // The first page holds ten rows with 活动12 at index 0, so the most recently added promotion
        // comes first.
        StandInRule.waitUntil(() -> adapter.getCount() == 10);
        assertEquals("活动12", ((ActivityBean) adapter.getDataItem(0)).getName());
        TextView footer = (TextView) listView.findViewById(R.id.xlistview_footer_hint_textview);
        // A full page of ten leaves the footer offering more.
        assertEquals("查看更多", footer.getText().toString());

        // Clicking the footer content requests the next page.
        listView.findViewById(R.id.xlistview_footer_content).performClick();
        StandInRule.waitUntil(() -> adapter.getCount() == 12);
        // The second page brings the remaining two, ending with the seeded 双人午市套餐 at index 11.
        // That leaves the footer showing its no-more text.
        assertEquals("双人午市套餐", ((ActivityBean) adapter.getDataItem(11)).getName());
        assertEquals("a page of fewer than ten is the last", "没有更多数据了", footer.getText().toString());

        // Position 1 is the first data row because position 0 is the list header. Its id p12
        // travels in the BUNDLE extra under SHOP_ID, the same keys the detail test uses.
        listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p12", detail.getBundleExtra("BUNDLE").getString("SHOP_ID"));

        // The right title button opens the add screen for the same shop, passing SHOP_MDF on.
        activity.findViewById(R.id.base_title_tv_right).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("s2001", add.getStringExtra("SHOP_MDF"));
    }
}
