/*
 * Checks that the withdrawal record list pages its rows and groups them under month headers. Ten
 * withdrawals added for one month fill the first page. A click on the list footer loads the next
 * page, which brings two older records from other months. rows() and row() work on the list's
 * adapter with its header and footer views left out, so positions match the records.
 */
package com.fennotix.shop.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GetCashRecordListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** Ten December withdrawals fill the first page; the next page brings November's and October's. */
    @Test
    public void pagesTheWithdrawalsUnderTheirMonths() throws Exception {
        backend.login();
        for (int day = 1; day <= 10; day++) {
            State.Withdrawal withdrawal = new State.Withdrawal();
            withdrawal.id = "d" + day;
            withdrawal.userId = "u1001";
            withdrawal.cardId = "c3001";
            withdrawal.amount = "10.00";
            withdrawal.applyTime = String.format("2026-12-%02d 10:00:00", day);
            withdrawal.status = 1;
            backend.standIn().state().withdrawals.add(withdrawal);
        }
        GetCashRecordListActivity activity = Robolectric.buildActivity(GetCashRecordListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.extract_lv);
        // rows() subtracts header and footer views from the adapter count; for example, with one
        // header and one footer a count of 12 gives 10 records.
        StandInRule.waitUntil(() -> rows(list) == 10);

        activity.findViewById(R.id.xlistview_footer_content).performClick();
        StandInRule.waitUntil(() -> rows(list) == 12);

        View december = row(list, 0);
        assertEquals(View.VISIBLE, december.findViewById(R.id.getcash_month).getVisibility());
        assertEquals("2026年12月", text(december, R.id.getcash_month));
        // The month header shows only on the first row of each month, and the next row of the same
        // month hides it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.getcash_month).getVisibility());
        View november = row(list, 10);
        assertEquals(View.VISIBLE, november.findViewById(R.id.getcash_month).getVisibility());
        assertEquals("2026年11月", text(november, R.id.getcash_month));
        // The account is shown masked, with its middle digits replaced by asterisks.
        assertEquals("138****0001", text(november, R.id.getcash_account));
        assertEquals("已到账", text(november, R.id.getcash_state));
        View october = row(list, 11);
        assertEquals("2026年10月", text(october, R.id.getcash_month));
        assertEquals("已退回", text(october, R.id.getcash_state));
        assertEquals("银行卡户名与实名不符，已退回", text(october, R.id.getcash_note));
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh view for the record at that position, shifted past the header views, so
        // rows that are not on screen can be read too.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
