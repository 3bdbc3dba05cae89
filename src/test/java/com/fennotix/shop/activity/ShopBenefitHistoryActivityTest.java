/*
 * Opens the ended-discount history for shop s2001 and checks its single seeded entry. The entry
 * shows its threshold-and-cut text split over two lines, its date range with the weekday note, its
 * hours, and its users, sales and revenue line. The no-data view must stay hidden. The shop id is
 * a static, so it is cleared after the test.
 */
package com.fennotix.shop.activity;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ShopBenefitHistoryAdapter;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopBenefitHistoryActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
    }

    static ShopBenefitHistoryAdapter history(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        // Unwraps the HeaderViewListAdapter, so counts and rows come from the history adapter
        // without header or footer views.
        return (ShopBenefitHistoryAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheEndedDiscountsWithTheirPeriodAndSales() throws Exception {
        final ShopBenefitHistoryActivity activity = Robolectric.buildActivity(ShopBenefitHistoryActivity.class).setup().get();
        // Rows appear only after the backend answers, so the test first waits for a non-empty
        // adapter.
        StandInRule.waitUntil(() -> history(activity).getCount() > 0);
        assertEquals(1, history(activity).getCount());
        View row = history(activity).getView(0, null, null);
        assertEquals("满100\n减10", text(row, R.id.benefit));
        assertEquals("2026/11/01—2026/12/11(周末)", text(row, R.id.active_date));
        assertEquals("10:00—22:00", text(row, R.id.active_time));
        assertEquals("1人使用   已售1笔   创收110元", text(row, R.id.sale_num));
        assertEquals(View.GONE, activity.findViewById(R.id.re_inner_nodata).getVisibility());
    }
}
