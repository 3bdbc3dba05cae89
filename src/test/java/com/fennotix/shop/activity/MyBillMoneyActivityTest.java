/*
 * Tests the money statement screen. It waits for the first page of ten rows and checks the newest
 * entry's label, time and signed amount. It then uses the title's filter popup to narrow the list
 * to withdrawals, and checks that the one withdrawal shows a negative amount in black. The helpers
 * count and fetch rows past the list's header views, so positions are row numbers.
 */
package com.fennotix.shop.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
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
public class MyBillMoneyActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** Thirteen entries in all (ten on the first page, newest first); filtered to withdrawals, one. */
    @Test
    public void listsTheStatementAndFiltersItByKind() throws Exception {
        backend.login();
        MyBillMoneyActivity activity = Robolectric.buildActivity(MyBillMoneyActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        StandInRule.waitUntil(() -> rows(list) == 10);
        View newest = row(list, 0);
        assertEquals("收益 示例二店", text(newest, R.id.tv_sum));
        assertEquals("2026-12-13 15:20", text(newest, R.id.rebate_time));
        // Income is shown with a plus sign and two decimals.
        assertEquals("+0.90", text(newest, R.id.tv_rebate));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        // The filter is a popup window, so it is found through the application shadow rather than
        // through the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView groups = (ListView) menu.findViewById(R.id.list_left);
        // Picking item 1 in list_left first, then item 5 in list_menu, selects the kind whose
        // single row is labelled as a withdrawal.
        groups.performItemClick(null, 1, 1);
        ListView kinds = (ListView) menu.findViewById(R.id.list_menu);
        kinds.performItemClick(null, 5, 5);
        // Waiting on the label as well as the count ties the wait to the filtered result rather
        // than to any one-row list.
        StandInRule.waitUntil(() -> rows(list) == 1 && "提现".equals(text(row(list, 0), R.id.tv_sum)));
        TextView amount = (TextView) row(list, 0).findViewById(R.id.tv_rebate);
        assertEquals("-20.00", amount.getText().toString());
        // An outgoing withdrawal amount is shown in black.
        assertEquals(Color.BLACK, amount.getCurrentTextColor());
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // Adds the header count so that position 0 is the first entry.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
