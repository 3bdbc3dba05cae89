/*
 * Builds each activity with Robolectric's buildActivity(...).setup(), waits until the data it asks
 * the server for has shown up, then prints every visible text in its window. The first screens are
 * reached as a user reaches them, each built from the intent the screen before it started. Later
 * screens are built directly, so the run first puts into AppConfig the values those screens read,
 * and those assignments must come after the user is loaded. All waits go through
 * StandInRule.waitUntil, which polls a condition; next also moves the main looper's clock so
 * delayed steps run.
 */
package com.fennotix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.ActivityInfoActivity;
import com.fennotix.shop.activity.ActivityListActivity;
import com.fennotix.shop.activity.CrazyMarketActivity;
import com.fennotix.shop.activity.FeedbackActivity;
import com.fennotix.shop.activity.GenerateCodeActivity;
import com.fennotix.shop.activity.GetCashActivity;
import com.fennotix.shop.activity.MarketAnalysisActivity;
import com.fennotix.shop.activity.MarketCenterActivity;
import com.fennotix.shop.activity.MarketingClassicsActivity;
import com.fennotix.shop.activity.GuideActivity;
import com.fennotix.shop.activity.HomeActivity;
import com.fennotix.shop.activity.LoginActivity;
import com.fennotix.shop.activity.MenberPriceActivity;
import com.fennotix.shop.activity.MessageDetailListActivity;
import com.fennotix.shop.activity.MessageListActivity;
import com.fennotix.shop.activity.MyBillMoneyActivity;
import com.fennotix.shop.activity.MyShopActivity;
import com.fennotix.shop.activity.MyWalletActivity;
import com.fennotix.shop.activity.MyWelfareCodeActivity;
import com.fennotix.shop.activity.MyWelfareMoneyActivity;
import com.fennotix.shop.activity.NoopsycheAnalysisActivity;
import com.fennotix.shop.activity.OrderAnalysisActivity;
import com.fennotix.shop.activity.OrderCheckActivity;
import com.fennotix.shop.activity.OrderDetailActivity;
import com.fennotix.shop.activity.OrderListActivity;
import com.fennotix.shop.activity.PersonInfoActivity;
import com.fennotix.shop.activity.RechargeListActivity;
import com.fennotix.shop.activity.SendMoneyActivity;
import com.fennotix.shop.activity.SettingNewActivity;
import com.fennotix.shop.activity.StartActivity;
import com.fennotix.shop.activity.ShopBenefitActivity;
import com.fennotix.shop.activity.ShopBenefitHistoryActivity;
import com.fennotix.shop.activity.ShopDiscussAnalyzeActivity;
import com.fennotix.shop.activity.ShopPersonManagerActivity;
import com.fennotix.shop.activity.SystemMessageActivity;
import com.fennotix.shop.activity.YulibaoActivity;
import com.fennotix.shop.activity.chengguang.OrangeLightDetailActivity;
import com.fennotix.shop.activity.ticket.AddConsumeTicketActivity;
import com.fennotix.shop.activity.ticket.ConsumeTicketActivity;
import com.fennotix.shop.activity.ticket.CouponDetailActivity;
import com.fennotix.shop.activity.ticket.MyWelfareTicketActivity;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.LableKeyBean;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.memberManager.MemberAnalysisActivity;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.smartorder.activity.classifymanager.ClassifyManagerActivity;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivity;
import com.fennotix.smartorder.activity.table.TableManagerActivity;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in and prints what each screen it
 * reaches shows (README): from the launcher through the guide and the login to Home, then the
 * other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * The rule gives the server URL printed below, the login typed into the login screen, and the
     * state an order code is taken from.
     */
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void run() throws Exception {
        System.out.println("stand-in at " + backend.standIn().url() + "; the app starts from its launcher");
        // first run: splash, guide, login, Home with the stand-in's figures
        AppPreferences.getInstance().putString("BOOTEDS", "");
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        // setup takes the activity through create, start and resume and makes its window visible,
        // so its views exist and its first requests are sent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(start);
        // next lets the launcher's delays run until it starts another screen, and that intent
        // opens the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(start)).setup().get();
        show(guide);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_pager);
        // Jumps to the last guide page before pressing enter.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guide_btn_enter).performClick();
        // There is no wait here: the click starts the login screen at once, so its intent is
        // already recorded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        show(login);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(StandInRule.USER);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(StandInRule.PASSWORD);
        login.findViewById(R.id.login_btn_submit).performClick();
        // next(login) waits until the login request has answered and Home has been started.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        // Home is printed only once the channel grid has tiles and the member count has text, both
        // filled from server answers.
        show(home, () -> ((GridView) home.findViewById(R.id.grid_channel)).getAdapter().getCount() > 0
                && ((TextView) home.findViewById(R.id.home_member_count)).length() > 0);

        // Printed straight after setup, with no data to wait for.
        show(Robolectric.buildActivity(FeedbackActivity.class).setup().get());

        // the message centre and one type's messages
        final MessageListActivity messageTypes = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // getChildCount counts row views that have been laid out, so this waits until at least one
        // is drawn.
        show(messageTypes, () -> ((ListView) messageTypes.findViewById(R.id.message_lv)).getChildCount() > 0);
        Intent systemMessages = new Intent(RuntimeEnvironment.getApplication(), MessageDetailListActivity.class)
                .putExtra("ExtraType", "SYS_MESSAGE").putExtra("ExtraTitle", "系统消息");
        final MessageDetailListActivity messageList = Robolectric.buildActivity(MessageDetailListActivity.class, systemMessages).setup().get();
        show(messageList, () -> ((ListView) messageList.findViewById(R.id.message_lv)).getChildCount() > 2);

        final List<MessageDetailBean> messages = new ArrayList<>();
        // Asks the server directly for the same message type, so that each message can be passed
        // to the detail screen as an extra.
        ShopApi.getInstance(RuntimeEnvironment.getApplication()).getMessagesByType(1, "SYS_MESSAGE", 10,
                new ResultCallback<ExecResult<List<MessageDetailBean>>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(int code, int status, String message, ExecResult<List<MessageDetailBean>> result) {
                        // Only success adds anything; the wait below holds until at least one
                        // message has come.
                        messages.addAll(result.data);
                    }
                });
        StandInRule.waitUntil(() -> !messages.isEmpty());
        for (MessageDetailBean message : messages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class);
            // Each message is handed over whole under the key message, and each one gets its own
            // detail screen.
            intent.putExtra("message", message);
            show(Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get());
        }

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView income = (TextView) orders.findViewById(R.id.order_income_tv);
        // The order list is printed once the income text is filled.
        StandInRule.waitUntil(() -> income.getText().length() > 0);
        show(orders);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // The order code comes from the rule's own first order, so the detail screen asks for an
        // order the server has.
        detail.putExtra("ORDER_CODE", backend.standIn().state().orders.get(0).orderId);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        StandInRule.waitUntil(() -> order.findViewById(R.id.order_bg).getVisibility() == View.VISIBLE);
        show(order);
        // The check row starts the check screen for a result, so its intent is read with
        // getNextStartedActivityForResult.
        orders.findViewById(R.id.order_check_rl).performClick();
        OrderCheckActivity check = Robolectric.buildActivity(OrderCheckActivity.class,
                shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        TextView received = (TextView) check.findViewById(R.id.order_total_money);
        StandInRule.waitUntil(() -> received.getText().length() > 0);
        show(check);

        // Cleared so that the wait below passes only after PersonInfoActivity has stored the user
        // it fetched; the lines that follow read that user.
        AppConfig.currentUser = null;
        show(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), () -> AppConfig.currentUser != null);
        // what Home keeps of the user once it is in the build
        AppConfig.currentShopId = AppConfig.currentUser.getDefaultShop().getShopId();
        AppConfig.screenPadding = AppConfig.currentUser.getUserType();
        final SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        show(settings, () -> ((TextView) settings.findViewById(R.id.setting_receivables)).length() > 0);

        // the member discount levels and the member figures (Home and the marketing screens open them)
        AppConfig.realScreenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        final MenberPriceActivity levels = Robolectric.buildActivity(MenberPriceActivity.class).setup().get();
        final ListView levelRows = (ListView) levels.findViewById(R.id.menber_listview);
        show(levels, () -> levelRows.getAdapter().getCount() > 0);
        final MemberAnalysisActivity analysis = Robolectric.buildActivity(MemberAnalysisActivity.class).setup().get();
        // Waits until the member count reads something other than 0, so figures that have not
        // arrived are not printed.
        show(analysis, () -> !"0".equals(((TextView) analysis.findViewById(R.id.member_count)).getText().toString()));

        // the ordering module's dishes and categories (its management tab opens them once it is in)
        final GoodsManagerActivity dishes = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        show(dishes, () -> ((ListView) dishes.findViewById(R.id.list_view)).getChildCount() > 2);
        final ClassifyManagerActivity categories = Robolectric.buildActivity(ClassifyManagerActivity.class).setup().get();
        show(categories, () -> ((ListView) categories.findViewById(R.id.list_view)).getChildCount() > 2);
        // the ordering module: its table board, the order of a table, the tables by area
        final com.fennotix.smartorder.activity.MainActivity board =
                Robolectric.buildActivity(com.fennotix.smartorder.activity.MainActivity.class).setup().get();
        show(board, () -> ((ListView) board.findViewById(R.id.recycler)).getChildCount() > 2);
        // DATA names the table whose order the screen opens, given as it stands.
        Intent diningIntent = new Intent(RuntimeEnvironment.getApplication(), OrderSmartDetail.class).putExtra("DATA", "A2");
        final OrderSmartDetail diningOrder = Robolectric.buildActivity(OrderSmartDetail.class, diningIntent).setup().get();
        show(diningOrder, () -> ((ListView) diningOrder.findViewById(R.id.recyclerView)).getChildCount() > 0);
        final TableManagerActivity tables = Robolectric.buildActivity(TableManagerActivity.class).setup().get();
        show(tables, () -> ((ListView) tables.findViewById(R.id.recycler)).getChildCount() > 2);
        // the promotions of the shop: nothing opens their list, so it is opened by its intent
        Intent promotions = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class);
        // Uses the shop id set from the user above, so this line must follow that assignment.
        promotions.putExtra("SHOP_MDF", AppConfig.currentShopId);
        final ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, promotions).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.xListView);
        show(list, () -> rows.getCount() > 2);
        // Clicks list position 1; the intent the list screen then started builds the promotion
        // detail.
        rows.performItemClick(null, 1, 1);
        final ActivityInfoActivity promotion = Robolectric.buildActivity(ActivityInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        show(promotion, () -> ((TextView) promotion.findViewById(R.id.activityinfo_tv_name)).length() > 0);

        // coupons, promo codes and red packets
        AppConfig.shopList = AppConfig.currentUser.getShopInfos();
        final MyWelfareCodeActivity codes = Robolectric.buildActivity(MyWelfareCodeActivity.class).setup().get();
        // rows unwraps the list's adapter, so these counts hold the screen's own rows only.
        show(codes, () -> rows(codes).getCount() > 0);
        show(Robolectric.buildActivity(GenerateCodeActivity.class).setup().get());
        final MyWelfareMoneyActivity money = Robolectric.buildActivity(MyWelfareMoneyActivity.class).setup().get();
        show(money, () -> rows(money).getCount() > 0);
        show(Robolectric.buildActivity(SendMoneyActivity.class).setup().get());
        final MyWelfareTicketActivity coupons = Robolectric.buildActivity(MyWelfareTicketActivity.class).setup().get();
        show(coupons, () -> rows(coupons).getCount() > 0);
        final ConsumeTicketActivity rewards = Robolectric.buildActivity(ConsumeTicketActivity.class).setup().get();
        show(rewards, () -> rows(rewards).getCount() > 0);
        // getView builds a fresh view for row 0, and clicking its content runs whatever click
        // listener the adapter set on it; the intent that the rewards screen then started builds
        // the coupon detail.
        rows(rewards).getView(0, null, null).findViewById(R.id.layout_content).performClick();
        final CouponDetailActivity coupon = Robolectric.buildActivity(CouponDetailActivity.class,
                shadowOf(rewards).getNextStartedActivity()).setup().get();
        // Waits only until the channel grid has an adapter.
        show(coupon, () -> ((GridView) coupon.findViewById(R.id.coupon_channel)).getAdapter() != null);
        Intent form = new Intent(RuntimeEnvironment.getApplication(), AddConsumeTicketActivity.class);
        form.putExtra("ExtraType", 1);
        show(Robolectric.buildActivity(AddConsumeTicketActivity.class, form).setup().get());

        final ShopBenefitActivity discounts = Robolectric.buildActivity(ShopBenefitActivity.class).setup().get();
        // getAdapter of a ListView returns the wrapping adapter when the list has header or footer
        // views, so these counts include those rows too.
        show(discounts, () -> ((ListView) discounts.findViewById(R.id.mymsg_xlv)).getAdapter().getCount() > 1);
        final ShopBenefitHistoryActivity pastDiscounts = Robolectric.buildActivity(ShopBenefitHistoryActivity.class).setup().get();
        show(pastDiscounts, () -> ((ListView) pastDiscounts.findViewById(R.id.mymsg_xlv)).getAdapter().getCount() > 2);
        Intent reviewsIntent = new Intent(RuntimeEnvironment.getApplication(), ShopDiscussAnalyzeActivity.class);
        reviewsIntent.putExtra("ExtraTitle", "评价管理");
        final ShopDiscussAnalyzeActivity reviews = Robolectric.buildActivity(ShopDiscussAnalyzeActivity.class, reviewsIntent).setup().get();
        show(reviews, () -> ((ListView) reviews.findViewById(R.id.xlistview)).getAdapter().getCount() > 3);
        final MarketingClassicsActivity articles = Robolectric.buildActivity(MarketingClassicsActivity.class).setup().get();
        show(articles, () -> ((ListView) articles.findViewById(R.id.marketing_listview)).getAdapter().getCount() > 3);
        final OrderAnalysisActivity orderAnalysis = Robolectric.buildActivity(OrderAnalysisActivity.class).setup().get();
        show(orderAnalysis, () -> ((TextView) orderAnalysis.findViewById(R.id.order_count)).getText().length() > 0);
        final MarketCenterActivity marketCenter = Robolectric.buildActivity(MarketCenterActivity.class).setup().get();
        show(marketCenter, () -> marketCenter.findViewById(R.id.market_image).isShown());
        show(Robolectric.buildActivity(NoopsycheAnalysisActivity.class).setup().get());
        // crazy marketing: Home's server tile 疯狂营销 opens it
        GridView homeTiles = (GridView) home.findViewById(R.id.grid_channel);
        // Each tile's title is compared; the matching tile is clicked with the child at the same
        // index passed as its view, and Home's next started intent then opens the screen below.
        for (int i = 0; i < homeTiles.getAdapter().getCount(); i++) {
            if ("疯狂营销".equals(((LableKeyBean) homeTiles.getAdapter().getItem(i)).getTitle())) {
                homeTiles.performItemClick(homeTiles.getChildAt(i), i, i);
            }
        }
        show(Robolectric.buildActivity(CrazyMarketActivity.class, shadowOf(home).getNextStartedActivity()).setup().get());
        final MarketAnalysisActivity marketAnalysis = Robolectric.buildActivity(MarketAnalysisActivity.class).setup().get();
        // Waits for exactly two rows before printing.
        show(marketAnalysis, () -> ((ListView) marketAnalysis.findViewById(R.id.message_lv)).getCount() == 2);

        // the wallet and the fund account (the owner's: Home keeps the user type)
        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        show(wallet, () -> ((ListView) wallet.findViewById(R.id.mywallet_lv)).getCount() == 3);
        final GetCashActivity withdraw = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        show(withdraw, () -> withdraw.findViewById(R.id.ll_bond).isShown());
        final MyBillMoneyActivity bills = Robolectric.buildActivity(MyBillMoneyActivity.class).setup().get();
        show(bills, () -> bills.findViewById(R.id.mymsg_xlv).isShown());
        final RechargeListActivity recharges = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
        show(recharges, () -> recharges.findViewById(R.id.xListView).isShown());
        final YulibaoActivity fund = Robolectric.buildActivity(YulibaoActivity.class).setup().get();
        show(fund, () -> fund.findViewById(R.id.account_number_layout).isShown());

        // the shop's information and staff (shop management opens them once it is in)
        AppConfig.currentShopName = AppConfig.currentUser.getDefaultShop().getTitle();
        final MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        show(shop, () -> shop.findViewById(R.id.shop_linear).isShown());
        final ShopPersonManagerActivity staff = Robolectric.buildActivity(ShopPersonManagerActivity.class).setup().get();
        // The staff list needs only an adapter to be set, even an empty one.
        show(staff, () -> ((ListView) staff.findViewById(R.id.mymsg_xlv)).getAdapter() != null);
        // the orange-light application (Home opens it by its route once it is in)
        final OrangeLightDetailActivity orangeLight = Robolectric.buildActivity(OrangeLightDetailActivity.class).setup().get();
        show(orangeLight, () -> ((TextView) orangeLight.findViewById(R.id.activity_add_et_allname)).length() > 0);
    }

    /** Lets the delays run and the requests answer until the activity starts its next screen. */
    private static Intent next(final Activity activity) throws Exception {
        // Each poll moves the main looper on by 100 ms, so posted and delayed tasks run; peek
        // looks at the next intent without taking it.
        StandInRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // The intent is taken only after the wait, so the same intent is never handed out twice.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static BaseAdapter rows(Activity activity) {
        // All four welfare screens use this same list id.
        ListView list = (ListView) activity.findViewById(R.id.mywelfare_money_xlv);
        // A ListView wraps its adapter in a HeaderViewListAdapter once it has header or footer
        // views, so the screen's own adapter is unwrapped here.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void show(Activity activity, Callable<Boolean> loaded) throws Exception {
        // Prints only after loaded returns true.
        StandInRule.waitUntil(loaded);
        show(activity);
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starts from the decor view, so texts in the window's bars are printed as well.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews, so typed text and button labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in order, depth first, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
