package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsumeTicketDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private static String text(ConsumeTicketDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponTheBackendListed() throws Exception {
        backend.login();
        CouponShopList coupon = null;
        for (CouponShopList row : BusiApi.getInstance().getService().getTicketListByTrade("s2001", 1, 10).toBlocking().first().data) {
            if (row.getCouponId().equals("c901")) {
                coupon = row;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeTicketDetailActivity.class);
        intent.putExtra("DATA", coupon);
        ConsumeTicketDetailActivity activity = Robolectric.buildActivity(ConsumeTicketDetailActivity.class, intent).setup().get();

        assertEquals("详情", text(activity, R.id.base_title_tv_center));
        assertEquals("50个", text(activity, R.id.edit_num));
        assertEquals("10元", text(activity, R.id.edit_money));
        assertEquals("2026-12-01 10:00:00至2030-12-31 10:00:00", text(activity, R.id.edit_time));
        assertEquals("10元可用", text(activity, R.id.edit_full));
    }
}
