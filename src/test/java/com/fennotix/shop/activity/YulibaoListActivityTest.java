/*
 * Loads the fund record list YulibaoListActivity and reads rows through its adapter. Positions are
 * offset by the header count, so row(list, 0) is the first record. The wait subtracts headers and
 * footers from the adapter count, which leaves the five records.
 */
package com.fennotix.shop.activity;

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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YulibaoListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsTheFundRecordsNewestFirst() throws Exception {
        backend.login();
        YulibaoListActivity activity = Robolectric.buildActivity(YulibaoListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 5);
        View confirming = row(list, 0);
        // A transfer still being confirmed shows its status and a full date-time, while an income
        // row shows only the date; outgoing amounts carry a minus sign, as row 3 shows.
        assertEquals("转入审核中", text(confirming, R.id.tv_sum));
        assertEquals("+1000.00", text(confirming, R.id.tv_rebate));
        assertEquals("2026.12.13 20:00:00", text(confirming, R.id.rebate_time));
        View income = row(list, 1);
        assertEquals("余利宝收益", text(income, R.id.tv_sum));
        assertEquals("2026.12.13", text(income, R.id.rebate_time));
        assertEquals("-500.00", text(row(list, 3), R.id.tv_rebate));
    }

    private static View row(ListView list, int position) {
        // No convertView is passed, so every call inflates a fresh row.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
