/*
 * Tests the rebate income list opened with ExtraType 0, the value the message overview passes for
 * its rebate row. It waits for two entries and checks that the income block is shown. The newest
 * entry must show the shop name, the bean amount, the money amount and the time.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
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
public class MyRebateActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void listsTheIncomeReceivedNewestFirst() throws Exception {
        backend.login();
        MyRebateActivity activity = Robolectric.buildActivity(MyRebateActivity.class,
                new Intent().putExtra("ExtraType", 0)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.myrebate_xlv_rebate);
        // Header and footer views are subtracted so that only income rows are counted.
        StandInRule.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_income).getVisibility());
        // The first row after the headers is the newest, since the list runs newest first.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("示例二店", text(newest, R.id.rebate_name));
        // The bean amount ends in 豆 and the money amount in 元, both with two decimals.
        assertEquals("0.90豆", text(newest, R.id.tv_customer));
        assertEquals("30.00元", text(newest, R.id.tv_rebate));
        assertEquals("2026-12-13 15:20", text(newest, R.id.rebate_time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
