/*
 * Checks the marketing analysis screen for the shop in AppConfig.currentShopId rather than the
 * owner's default shop. The test adds six discounts of one kind and two sent messages for that
 * shop. It then waits for the bar chart's axis and the message figures list to be filled. send()
 * records one message to a given number of members, and figure() reads one value from a group of
 * the figures list.
 */
package com.fennotix.shop.activity;

import android.widget.ListView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CrazyMarketBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketAnalysisActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void chartsTheOffersOfEachKindAndCountsTheMessagesSent() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        // the shop shown is not the owner's default one
        AppConfig.currentShopId = "s2001";
        // The owner's default shop differs from the current one, so the figures that appear show
        // that the screen asked for the current shop.
        state.accounts.get(0).shopId = "s2002";
        for (int i = 0; i < 6; i++) {
            State.Discount discount = new State.Discount();
            discount.id = 10 + i;
            discount.shopId = "s2001";
            discount.discountType = 1;
            discount.dayType = "workday";
            discount.createTime = "2026-12-01 10:00:00";
            state.discounts.add(discount);
        }
        send(state, "message", 2);
        send(state, "push", 3);
        final MarketAnalysisActivity activity = Robolectric.buildActivity(MarketAnalysisActivity.class).setup().get();
        final BarChart chart = (BarChart) activity.findViewById(R.id.market_pieChart);
        // eight discounts, the largest bar, set the top of the chart 30% above it
        StandInRule.waitUntil(() -> chart.getAxisLeft().getAxisMaxValue() > 6);
        // With eight as the largest bar, the axis top is 8 × 1.3 = 10.4, compared with a float
        // tolerance of 0.01; the wait for more than 6 makes sure the data has arrived first.
        assertEquals(8 * 1.3f, chart.getAxisLeft().getAxisMaxValue(), 0.01f);

        final ListView figures = (ListView) activity.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> "2".equals(figure(figures, 0, 1)));
        // the shop's two free messages of the month are used up
        assertEquals("0", figure(figures, 0, 0));
        assertEquals("3", figure(figures, 1, 0));
    }

    private static void send(State state, String type, int members) {
        State.SentMessage message = new State.SentMessage();
        message.shopId = "s2001";
        message.type = type;
        message.segments = 1;
        for (int i = 0; i < members; i++) {
            // Member ids run c3001, c3002 and so on, one per member.
            message.userIds.add("c300" + (i + 1));
        }
        // Sent now, so the message falls within the current month's counts.
        message.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        state.sentMessages.add(message);
    }

    private static String figure(ListView figures, int group, int index) {
        // Group 0 holds the figures for the message sends and group 1 those for push, matching the
        // two send() calls, and index picks a value within the group.
        CrazyMarketBean bean = (CrazyMarketBean) figures.getAdapter().getItem(group);
        return bean.getMarkettype().get(index).getDes();
    }
}
