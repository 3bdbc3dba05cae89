/*
 * Checks that the spend-reward detail screen renders a coupon exactly as the list passes it. A
 * coupon is added to the backend and then fetched back through the app's own service. The returned
 * row is handed to the screen as its DATA extra, and each label is compared with its stored value.
 */
package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.standin.State;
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
    public void showsTheSpendRewardCouponTheBackendListed() throws Exception {
        backend.login();
        State.Coupon reward = new State.Coupon();
        reward.couponId = "c950";
        reward.shopId = "s2001";
        reward.trade = true;
        reward.type = 1;
        reward.money = "5";
        reward.maxMoney = "50";
        reward.orderMoney = "60";
        reward.totalNum = 40;
        reward.expiryDate = 7;
        reward.status = 1;
        reward.startDate = "2026-12-01 10:00:00";
        reward.endDate = "2030-12-31 10:00:00";
        reward.createTime = "2026-12-06 09:00:00";
        backend.standIn().state().coupons.add(reward);
        CouponShopList coupon = null;
        // Reading through the real service in blocking form makes the extra the same object type
        // and content the list would hand over. The loop keeps the last row with this id and
        // leaves null if none matches.
        for (CouponShopList row : BusiApi.getInstance().getService().getTicketListByTrade("s2001", 1, 10).toBlocking().first().data) {
            if (row.getCouponId().equals("c950")) {
                coupon = row;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeTicketDetailActivity.class);
        intent.putExtra("DATA", coupon);
        ConsumeTicketDetailActivity activity = Robolectric.buildActivity(ConsumeTicketDetailActivity.class, intent).setup().get();

        assertEquals("详情", text(activity, R.id.base_title_tv_center));
        // Each label joins a stored value of the added coupon with fixed text: the order
        // threshold, the count, the money and the time span.
        assertEquals("消费满60元赠送", text(activity, R.id.request_consume));
        assertEquals("40个", text(activity, R.id.edit_num));
        assertEquals("5元", text(activity, R.id.edit_money));
        assertEquals("2026-12-01 10:00:00至2030-12-31 10:00:00", text(activity, R.id.edit_time));
        assertEquals("5元可用", text(activity, R.id.edit_full));
    }
}
