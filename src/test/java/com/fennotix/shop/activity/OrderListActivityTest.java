/*
 * Drives OrderListActivity under Robolectric against the backend from StandInRule, seeding orders
 * into its State before the screen opens and then reading the income line and the list rows. setUp
 * logs in and fixes the static AppConfig shop fields every case reads, and tearDown puts back the
 * static fields that cases change. Each case builds the activity, waits for the first load, then
 * acts through clicks on the title, a popup menu or the date-range dialog and waits again for the
 * reload. The static helpers build orders, fill and confirm the range picker, and unwrap the list
 * adapter to read rows.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.google.gson.Gson;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.AreaDao;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Formatted once per test instance in the same yyyy-MM-dd form that seeded regTime values
     * start with, so orders built with it fall on the current day, which the first case expects
     * the list to show on opening.
     */
    private final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        backend.login();
        // what Home keeps of the logged-in owner: the current shop and the tier (unpaid); the shop
        // has only the orders a test gives it
        AppConfig.currentShopId = "s2009";
        AppConfig.currentShopName = "望湖店";
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 0;
        // A null shopList leaves no other shops to switch to; only the third case fills it.
        AppConfig.shopList = null;
    }

    @After
    public void tearDown() {
        AppConfig.cartCount = 0;
        AppConfig.shopList = null;
        AppConfig.cityCode = "";
        AppConfig.defaultChannelCode = "";
    }

    @Test
    public void showsTodaysIncomeAndOrdersAndFiltersThemByType() throws Exception {
        State state = backend.standIn().state();
        // Only t1 and t2 belong to s2009: t1 shows 100.00 minus its 10.00 discount = 90.00, so the
        // total is 90.00 + 50.00 = 140.00 over 2 orders, and t3 (70.00, other shop) must stay out.
        state.orders.add(order("t1", "s2009", "QUICK_PASS", "100.00", "10.00", today + " 09:00:00"));
        state.orders.add(order("t2", "s2009", "ACTIVE_CODE", "50.00", null, today + " 10:00:00"));
        state.orders.add(order("t3", "s2002", "ACTIVE_CODE", "70.00", null, today + " 11:00:00"));
        // setup() takes the activity through create, start and resume, so the first order request
        // is under way before the views are looked up.
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderListActivity activity = controller.get();
        TextView income = (TextView) activity.findViewById(R.id.order_income_tv);
        // xListView's adapter is a HeaderViewListAdapter, which is why rows() unwraps it before
        // counting or reading rows.
        ListView list = (ListView) activity.findViewById(R.id.xListView);

        // The rows arrive only after the request returns, so the count is polled rather than read
        // at once.
        StandInRule.waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("订单收入: ￥140.00  笔数: 2", income.getText().toString());
        // Rows come newest first: row 0 is t2 (10:00, ACTIVE_CODE) and row 1 is t1 (09:00), whose
        // sum shows the discount already taken off.
        assertEquals("我要收款", rowText(list, 0, R.id.tv_order));
        assertEquals("￥90.00", rowText(list, 1, R.id.tv_order_sum));

        // The right title button opens the type filter as a popup; the application shadow's latest
        // popup window is the one just shown, and its list_menu holds the choices.
        activity.findViewById(R.id.base_title_right_layout).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_menu);
        // Position 1 is the choice the test expects to keep only QUICK_PASS orders: afterwards a
        // single row labelled App买单 with 90.00 remains.
        menu.performItemClick(null, 1, 1);

        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 1"));
        assertEquals("订单收入: ￥90.00  笔数: 1", income.getText().toString());
        assertEquals(1, rows(list).getCount());
        assertEquals("App买单", rowText(list, 0, R.id.tv_order));

        // opened again (a payment notice, a confirmed order): the one list, back to all orders
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // controller.newIntent hands the Intent to this same instance, as singleTask does on a
        // device, so the wait checks that the filter chosen above does not survive it.
        controller.newIntent(new Intent(activity, OrderListActivity.class));
        StandInRule.waitUntil(() -> rows(list).getCount() == 2);
    }

    @Test
    public void aRangeStartingMoreThanThreeMonthsBackStartsThreeMonthsBack() throws Exception {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        Calendar fourMonthsAgo = Calendar.getInstance();
        fourMonthsAgo.add(Calendar.MONTH, -4);
        State state = backend.standIn().state();
        // t4 sits one month back and t5 four months back, so once the range start is clamped to
        // three months back only t4 (30.00) is inside.
        state.orders.add(order("t4", "s2009", "CODE", "30.00", null, DateUtils.formatDate(monthAgo.getTime(), "yyyy-MM-dd HH:mm:ss")));
        state.orders.add(order("t5", "s2009", "CODE", "40.00", null, DateUtils.formatDate(fourMonthsAgo.getTime(), "yyyy-MM-dd HH:mm:ss")));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView income = (TextView) activity.findViewById(R.id.order_income_tv);
        // Waiting for the first load keeps its income text from being mistaken for the reload that
        // follows the range change.
        StandInRule.waitUntil(() -> income.getText().length() > 0);

        activity.findViewById(R.id.order_time).performClick();
        Calendar start = Calendar.getInstance();
        // The start is five months back, past the three-month limit, so the clamp and its toast
        // must happen.
        start.add(Calendar.MONTH, -5);
        pickRange(activity, start, Calendar.getInstance());

        assertEquals("查看3月以上订单请前往查看历史订单", ShadowToast.getTextOfLatestToast());
        // The expected start is today's date moved back three months with Date month arithmetic,
        // at 00:00 as the start field shows it.
        Date clamped = new Date();
        clamped.setMonth(clamped.getMonth() - 3);
        assertEquals(DateUtils.formatDate(clamped, "yyyy-MM-dd") + " 00:00",
                ((TextView) activity.findViewById(R.id.order_start_time)).getText().toString());
        // After the clamp t5 falls outside, leaving t4's 30.00 as the one order.
        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 1"));
        assertEquals("订单收入: ￥30.00  笔数: 1", income.getText().toString());
    }

    @Test
    public void aChainShopOwnerAboveTierOneSwitchesToAnotherShopsOrders() throws Exception {
        // cartCount 2 is the tier this case runs at, above the 0 that setUp gives.
        AppConfig.cartCount = 2;
        AppConfig.cityCode = "330100";
        Gson gson = new Gson();
        // shopList holds the two shops the owner may switch between; the title menu is expected to
        // list exactly these.
        AppConfig.shopList = Arrays.asList(
                gson.fromJson("{shopId:'s2009',title:'望湖店'}", ShopInfoBean.class),
                gson.fromJson("{shopId:'s2002',title:'滨江店'}", ShopInfoBean.class));
        // The area table and both shop-area rows are seeded under the same area code put in
        // AppConfig.cityCode, with status 1 on each shop, before the activity is created.
        AreaDao.getInstance(RuntimeEnvironment.getApplication()).insert(new AreaBean("330100", "杭州"));
        ShopAreaDao shops = ShopAreaDao.getInstance(RuntimeEnvironment.getApplication());
        shops.insert(gson.fromJson("{shopId:'s2009',title:'望湖店',areaCode:'330100',status:1}", ShopAreaBean.class));
        shops.insert(gson.fromJson("{shopId:'s2002',title:'滨江店',areaCode:'330100',status:1}", ShopAreaBean.class));
        State state = backend.standIn().state();
        // s2009 has t6 alone; s2002 has t7 (12.00) and t8 (20.00, null discount), so after the
        // switch the total is 12.00 + 20.00 = 32.00 over 2 orders.
        state.orders.add(order("t6", "s2009", "CODE", "30.00", null, today + " 09:00:00"));
        state.orders.add(order("t7", "s2002", "CODE", "12.00", null, today + " 09:30:00"));
        state.orders.add(order("t8", "s2002", "QUICK_PASS", "20.00", null, today + " 10:30:00"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView income = (TextView) activity.findViewById(R.id.order_income_tv);
        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 1"));

        activity.findViewById(R.id.base_title_tv_center).performClick();
        ListView shopMenu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_menu);
        assertEquals(2, shopMenu.getAdapter().getCount());
        // Here the click goes to the row view that getView builds for position 1, the second shop,
        // not through performItemClick as in the type menu.
        shopMenu.getAdapter().getView(1, null, shopMenu).performClick();

        StandInRule.waitUntil(() -> income.getText().toString().contains("笔数: 2"));
        assertEquals("订单收入: ￥32.00  笔数: 2", income.getText().toString());
        // The title now carries the chosen shop's name.
        assertEquals("滨江店", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
    }

    @Test
    public void withoutATierTheHistoryLinkOpensTheUpgradePage() throws Exception {
        // With setUp's cartCount of 0 the history link leads to WebActivity instead of a history
        // screen.
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();

        activity.findViewById(R.id.order_history_view).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra falls back to false, so this fails both when the extra is missing and
        // when it is false.
        assertTrue(next.getBooleanExtra("Extra", false));
    }

    /** Sets the range picker that is open on the activity and confirms it. */
    static void pickRange(FragmentActivity activity, Calendar start, Calendar end) {
        // Idling the main looper lets the dialog's fragment transaction run, so findFragmentByTag
        // below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar.MONTH and DatePicker.updateDate both count months from 0, so the month is
        // passed on without adjusting.
        View picker = activity.getSupportFragmentManager().findFragmentByTag("tagSlideDateTimeDialogFragment").getView();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        ((DatePicker) picker.findViewById(R.id.datePicker2)).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.okButton).performClick();
        // Idling again runs whatever the confirm posts to the main thread before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static State.Order order(String id, String shopId, String type, String money, String discount, String time) {
        State.Order order = new State.Order();
        order.orderId = id;
        order.shopId = shopId;
        order.orderType = type;
        // An ACTIVE_CODE order gets no userName and other types a fixed one; discount may be null,
        // as t2 and t8 use, which leaves the sum at primeMoney.
        order.userName = "ACTIVE_CODE".equals(type) ? null : "13912345678";
        order.primeMoney = money;
        order.shopDiscountMoney = discount;
        order.regTime = time;
        return order;
    }

    static ListAdapter rows(ListView list) {
        // The wrapped adapter counts only order rows, not header or footer views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row, so the text is read without
        // laying out the ListView.
        View row = rows(list).getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
