/*
 * Checks the marketing-articles screen. It waits for two articles and checks the first row's title
 * and view-count line. It then taps a row and expects WebActivity to open on that article's detail
 * page, while the backend state records one more page view. The list's adapter is wrapped with
 * header and footer views, so the test unwraps it to count only articles.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MarketingAdapter;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketingClassicsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsTheArticlesAndATapCountsAViewAndOpensIt() throws Exception {
        backend.login();
        final MarketingClassicsActivity activity = Robolectric.buildActivity(MarketingClassicsActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.marketing_listview);
        // Unwrapping the HeaderViewListAdapter gives the MarketingAdapter, whose count leaves out
        // the header and footer views and so can reach exactly 2.
        final MarketingAdapter adapter = (MarketingAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StandInRule.waitUntil(() -> adapter.getCount() == 2);
        View row = adapter.getView(0, null, list);
        assertEquals("用好折扣，午市翻台", ((TextView) row.findViewById(R.id.item_marketing_title)).getText().toString());
        assertEquals("共有3位老板看过", ((TextView) row.findViewById(R.id.item_marketing_content)).getText().toString());

        // Position and id 1 are list positions, which include any header view.
        list.performItemClick(row, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://wap.market.example/bibleDetail/b2", page.getStringExtra("ExtraWebUrl"));
        final State.Bible read = backend.standIn().state().bibles.get(1);
        // The view count is awaited rather than asserted, because it may change after the web page
        // has already been started. Reading the state object taken above lets the wait see its
        // update.
        StandInRule.waitUntil(() -> read.pageView == 4);
    }
}
