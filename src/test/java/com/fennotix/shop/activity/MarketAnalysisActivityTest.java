package com.fennotix.shop.activity;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketAnalysisActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void chartsTheOffersOfEachKind() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        for (int i = 0; i < 6; i++) {
            State.Discount discount = new State.Discount();
            discount.id = 10 + i;
            discount.shopId = "s2001";
            discount.discountType = 1;
            discount.dayType = "workday";
            discount.createTime = "2026-12-01 10:00:00";
            state.discounts.add(discount);
        }
        final MarketAnalysisActivity activity = Robolectric.buildActivity(MarketAnalysisActivity.class).setup().get();
        final BarChart chart = (BarChart) activity.findViewById(R.id.market_pieChart);
        // eight discounts, the largest bar, set the top of the chart 30% above it
        StandInRule.waitUntil(() -> chart.getAxisLeft().getAxisMaxValue() > 6);
        assertEquals(8 * 1.3f, chart.getAxisLeft().getAxisMaxValue(), 0.01f);
    }
}
