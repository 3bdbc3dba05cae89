package com.fennotix.shop.activity;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        backend.login();
        // what Home keeps of the logged-in owner: the current shop and the tier (unpaid)
        AppConfig.refreshToken = "s2001";
        AppConfig.pushToken = "望湖店";
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 0;
        AppConfig.shopList = null;
    }

    @Test
    public void showsTodaysIncomeAndOrdersAndFiltersThemByType() throws Exception {
        State state = backend.standIn().state();
        state.orders.add(order("t1", "s2001", "QUICK_PASS", "100.00", "10.00", today + " 09:00:00"));
        state.orders.add(order("t2", "s2001", "ACTIVE_CODE", "50.00", null, today + " 10:00:00"));
        state.orders.add(order("t3", "s2002", "ACTIVE_CODE", "70.00", null, today + " 11:00:00"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView income = (TextView) activity.findViewById(R.id.order_income_tv);
        ListView list = (ListView) activity.findViewById(R.id.xListView);

        StandInRule.waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("订单收入: ￥140.00  笔数: 2", income.getText().toString());
        assertEquals("我要收款", rowText(list, 0, R.id.tv_order));
        assertEquals("￥90.00", rowText(list, 1, R.id.tv_order_sum));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_menu);
        menu.performItemClick(null, 1, 1);

        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 1"));
        assertEquals("订单收入: ￥90.00  笔数: 1", income.getText().toString());
        assertEquals(1, rows(list).getCount());
        assertEquals("App买单", rowText(list, 0, R.id.tv_order));
    }

    static State.Order order(String id, String shopId, String type, String money, String discount, String time) {
        State.Order order = new State.Order();
        order.orderId = id;
        order.shopId = shopId;
        order.orderType = type;
        order.userName = "ACTIVE_CODE".equals(type) ? null : "13912345678";
        order.primeMoney = money;
        order.shopDiscountMoney = discount;
        order.regTime = time;
        return order;
    }

    static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String rowText(ListView list, int position, int id) {
        View row = rows(list).getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
