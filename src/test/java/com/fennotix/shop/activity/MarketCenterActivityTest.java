/*
 * Checks the market center screen. After login it waits for the advert banner to show, confirms
 * the advert image address was saved under the MARKETCENTER_AD preference, and checks that tapping
 * the banner opens WebActivity with the advert link. It then checks the four-tool grid, whose
 * items 0 to 3 open the benefit, member-price, welfare-ticket and consume-ticket screens. The
 * helper opened taps a grid item and reports which screen was started.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.ConsumeTicketActivity;
import com.fennotix.shop.activity.ticket.MyWelfareTicketActivity;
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
public class MarketCenterActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Builds the item view from the adapter at the given position and passes the position as both
     * position and id. getNextStartedActivity takes the intent off Robolectric's queue, so each
     * call sees only the start caused by its own tap.
     */
    private static String opened(MarketCenterActivity activity, int position) {
        GridView tools = (GridView) activity.findViewById(R.id.market_channel);
        tools.performItemClick(tools.getAdapter().getView(position, null, tools), position, position);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheAdvertAndOpensTheTools() throws Exception {
        backend.login();
        final MarketCenterActivity activity = Robolectric.buildActivity(MarketCenterActivity.class).setup().get();
        final View banner = activity.findViewById(R.id.market_image);
        // The assertions below need the banner shown, and it may not be shown right after setup,
        // so the test waits for it.
        StandInRule.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("http://img.shop.example/ad/market0.jpg", AppPreferences.getInstance().getString("MARKETCENTER_AD"));
        banner.performClick();
        Intent advert = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("http://wap.market.example/ad/0", advert.getStringExtra("ExtraWebUrl"));

        // There must be exactly four tools, because the position-to-screen checks below rely on
        // this order.
        assertEquals(4, ((GridView) activity.findViewById(R.id.market_channel)).getAdapter().getCount());
        assertEquals(ShopBenefitActivity.class.getName(), opened(activity, 0));
        assertEquals(MenberPriceActivity.class.getName(), opened(activity, 1));
        assertEquals(MyWelfareTicketActivity.class.getName(), opened(activity, 2));
        assertEquals(ConsumeTicketActivity.class.getName(), opened(activity, 3));
    }
}
