/*
 * Drives the home screen with a logged-in owner, covering today's figures, the grid tiles each
 * tier shows, a notice delivered to a running Home, switching shops, and the trial and expiry
 * flows. setUp marks the login in preferences and clears AppConfig.currentUser so that Home loads
 * the user itself. Each test changes the owner's account in the state before building the
 * activity, then waits with StandInRule.waitUntil for the asynchronous loads to show. owner()
 * finds that account, and tiles() and shown() report what the grid actually displays.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppPreferences.getInstance().putBoolean("LOGINED", true);
        AppPreferences.getInstance().putString("USERID", "u1001");
        // Left null so Home fetches the user, and the notice test waits on it becoming set.
        AppConfig.currentUser = null;
        AppConfig.currentShopId = "s2001";
    }

    private State.Account owner() {
        for (State.Account account : backend.standIn().state().accounts) {
            if (account.userName.equals(StandInRule.USER)) {
                return account;
            }
        }
        // If no account has the login name, the state was not set up as these tests need, so the
        // test fails here.
        throw new AssertionError();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles that the grid's tiles show, each beside its icon. */
    private static List<String> tiles(HomeActivity activity) {
        GridView grid = (GridView) activity.findViewById(R.id.grid_channel);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built afresh from the adapter, so tiles that are off screen are read as
            // well.
            View tile = grid.getAdapter().getView(i, null, grid);
            TextView title = (TextView) tile.findViewById(R.id.item_text);
            // A title is counted only when both it and its icon are visible within the tile, which
            // separates hidden tiles from shown ones.
            if (shown(title, tile) && shown(tile.findViewById(R.id.item_image), tile)) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static boolean shown(View view, View tile) {
        // Walks from the view up through its parents to the tile and returns false at the first
        // one that is not VISIBLE. The tile's own visibility is not checked. The view must lie
        // inside the tile, or the walk runs past it to a null parent.
        for (View v = view; v != tile; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void showsTodaysFiguresAndGatesTheBasicTier() throws Exception {
        State.Order order = new State.Order();
        order.orderId = "T1";
        order.shopId = "s2001";
        order.orderType = "CODE";
        order.payWay = "APP";
        order.userName = "";
        order.primeMoney = "66.00";
        // Stamped with the current time so the order falls into today's figures.
        order.regTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        backend.standIn().state().orders.add(order);

        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.waitUntil(() -> "1".equals(text(activity, R.id.home_member_count)));
        assertEquals("66.00", text(activity, R.id.home_today_count));
        ListView drawer = (ListView) activity.findViewById(R.id.base_left_listview);
        // 体验 on the upgrade button marks an owner who can still start a trial; after the trial is
        // used, the trial test expects 开通 instead.
        StandInRule.waitUntil(() -> "体验".equals(((TextView) drawer.findViewById(R.id.home_upgrade_button)).getText().toString()));
        assertEquals(0, AppConfig.cartCount);

        StandInRule.waitUntil(() -> tiles(activity).contains("平台活动"));
        List<String> tiles = tiles(activity);
        assertTrue(tiles.contains("店铺管理"));
        assertFalse(tiles.contains("营销中心"));
        assertFalse(tiles.contains("会员管理"));
        // a server tile on the basic tier opens the upgrade page instead of its link
        GridView grid = (GridView) activity.findViewById(R.id.grid_channel);
        int position = tiles.indexOf("平台活动");
        // Passing getChildAt(position) assumes the grid is not scrolled, so the child index and
        // the adapter position match.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Extra", false));
        // the server's 疯狂营销 tile opens crazy marketing
        position = tiles.indexOf("疯狂营销");
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(CrazyMarketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNoticeTappedWithHomeInFrontOpensItsPage() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity activity = controller.get();
        // Waiting for the user load means the new intent reaches a Home that has finished
        // starting.
        StandInRule.waitUntil(() -> AppConfig.currentUser != null);
        // the start hands the notice's target on to the running Home (singleTask), which comes back to front
        controller.pause().stop().newIntent(new Intent(activity, HomeActivity.class).putExtra("appShow", "SYS_MESSAGE")
                .putExtra("ExtraTitle", "系统通知").putExtra("ExtraWebUrl", "http://wap.shop.example/notice/1"));
        controller.restart().resume().postResume();
        StandInRule.waitUntil(() -> {
            // Each poll takes the next started intent off the queue, so earlier starts are drained
            // until the web page with the notice's title and address comes up.
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && WebActivity.class.getName().equals(next.getComponent().getClassName())
                    && "http://wap.shop.example/notice/1".equals(next.getStringExtra("ExtraWebUrl"))
                    && "系统通知".equals(next.getStringExtra("ExtraTitle"));
        });
    }

    @Test
    public void aChainShopOwnerSwitchesShopAndHomeAndTheOrdersFollow() throws Exception {
        State state = backend.standIn().state();
        state.shops.add(new Gson().fromJson("{shopId:'s2002',title:'示例二店',areaCode:'110100',areaName:'北京'}", State.Shop.class));
        // A second shop and an unexpired higher tier set up the chain-shop case, and the two
        // orders, one per shop, let the figures show which shop is current.
        owner().shopIds.add("s2002");
        owner().vipNum = 2;
        owner().expiryTime = "2099-01-01 00:00:00";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        state.orders.add(OrderListActivityTest.order("t8", "s2001", "CODE", "30.00", null, now));
        state.orders.add(OrderListActivityTest.order("t9", "s2002", "CODE", "12.00", null, now));
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the drawer screen's own title bar; the default shop's figures have come first
        final TextView title = (TextView) activity.findViewById(R.id.drawer_layout).findViewById(R.id.base_title_tv_center);
        // The title gets its click listener once the shops have loaded, and 30.00 is the default
        // shop's order, so together they mark the first load as done.
        StandInRule.waitUntil(() -> title.hasOnClickListeners() && "30.00".equals(text(activity, R.id.home_today_count)));
        title.performClick();
        ListView shops = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_menu);
        assertEquals(2, shops.getAdapter().getCount());
        // Choosing the view at index 1 selects the second shop, after which the figures switch to
        // its 12.00 order and the title to its name.
        shops.getAdapter().getView(1, null, shops).performClick();
        StandInRule.waitUntil(() -> "12.00".equals(text(activity, R.id.home_today_count)));
        assertEquals("示例二店", title.getText().toString());

        // the orders follow, and their switcher lists the shops Home kept
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // A newly built order list uses the shop chosen on Home, so it counts only that shop's
        // single order.
        StandInRule.waitUntil(() -> text(orders, R.id.order_income_tv).contains("笔数: 1"));
        assertEquals("订单收入: ￥12.00  笔数: 1", text(orders, R.id.order_income_tv));
        orders.findViewById(R.id.base_title_tv_center).performClick();
        shops = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_menu);
        assertEquals(2, shops.getAdapter().getCount());
    }

    @Test
    public void theTrialOpensOncePerAccountAndEndsInLogout() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView drawer = (ListView) activity.findViewById(R.id.base_left_listview);
        StandInRule.waitUntil(() -> "体验".equals(((TextView) drawer.findViewById(R.id.home_upgrade_button)).getText().toString()));
        drawer.findViewById(R.id.home_upgrade_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().getBoolean("LOGINED", true));
        // Taking the trial sets the tier to 1, marks the trial as used, and logs out.
        assertEquals(1, owner().vipNum);
        assertTrue(owner().trialUsed);

        // back after the trial has ended: no second trial
        owner().vipNum = 0;
        owner().expiryTime = null;
        backend.login();
        // Cleared again so the new Home loads the changed account rather than the user kept from
        // the first Home.
        AppConfig.currentUser = null;
        final HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView drawer2 = (ListView) again.findViewById(R.id.base_left_listview);
        StandInRule.waitUntil(() -> "开通".equals(((TextView) drawer2.findViewById(R.id.home_upgrade_button)).getText().toString()));
    }

    @Test
    public void anExpiredTierGivesTheLockedDialogThenLogout() throws Exception {
        owner().vipNum = 1;
        owner().trialUsed = true;
        // A past expiry on tier 1 is what brings up the locked dialog once Home has loaded the
        // user.
        owner().expiryTime = "2020-01-01 00:00:00";
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().contains("已过期"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming the dialog logs out and resets the account's tier to 0.
        assertEquals(0, owner().vipNum);
    }
}
