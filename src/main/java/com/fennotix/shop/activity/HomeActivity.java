/*
 * Runs the shop owner's home screen: a title bar with a shop switcher, a side drawer, a grid of
 * feature tiles, today's figures, a system-message banner and a bottom menu of web pages. Each
 * time the screen resumes, loadVipInfo starts a chain of requests in which a callback starts the
 * next one: VIP level, then trial or renewal state, then user detail, current shop, order and
 * member figures, system message and finally the shop-entry flag. The scan-pay status check
 * branches off this chain to rebuild the tile grid. State is shared through static AppConfig
 * fields, chiefly the current shop, AppConfig.cartCount (set from the VIP number) and
 * AppConfig.screenPadding (set from the user type), which together decide which tiles, menus and
 * buttons appear. Presenter results arrive through the ShopContract.View2 callbacks, and
 * login-expiry events arrive through EventBus.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.event.MessageEvent;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.AppUtils;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.AreaShopAdapter;
import com.fennotix.shop.adapter.ChainShopAdapter;
import com.fennotix.shop.adapter.ChannelAdapter;
import com.fennotix.shop.adapter.HomeBottomAdapter;
import com.fennotix.shop.adapter.HomeLeftAdapter;
import com.fennotix.shop.bean.AnalyseMemberBean;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.IsShowBean;
import com.fennotix.shop.bean.LableKeyBean;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.bean.ShopVipBean;
import com.fennotix.shop.bean.UpInfo;
import com.fennotix.shop.bean.VersionBean;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.shop.listener.SelectCallback;
import com.fennotix.shop.memberManager.MemberManagerActivity;
import com.fennotix.shop.memberManager.MyMemberActivity;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.presenter.ShopContract;
import com.fennotix.shop.presenter.ShopPresenter;
import com.fennotix.shop.service.PushMessageService;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.utils.SystemMessageCache;
import com.fennotix.shop.widget.DensityUtils;
import com.fennotix.uiwidgetutillib.activity.AlbumActivity;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.ActivityStack;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.common.bean.UserTypeBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.AreaDao;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.dao.UserTypeDao;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.PackageUtils;
import com.fennotix.uiwidgetutillib.utils.StorageDirs;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView;
import com.fennotix.uiwidgetutillib.widget.MyListView;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Registered with ARouter under this path. It is also reached by plain intents whose "appShow"
 * extra picks a screen to open once the shop data has loaded.
 */
@Route(path = "/shop/HomeActivity")
public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener, ShopContract.View2 {

    private String appShowType;
    private XImageView leftIcon;
    private TextView leftTitle;
    private TextView leftContent;
    private View titleBar;
    private View messageDot;
    private LinearLayout enterShopLayout;

    /**
     * Both adapters are first filled from the local database in initAreaPopup, then refilled from
     * the user detail in loadUserDetail.
     */
    private ChainShopAdapter shopAdapter;
    private AreaShopAdapter areaAdapter;

    private View areaPopupView;
    /**
     * Time of the last Back press that did not exit. A second press less than 2000 ms later closes
     * the app.
     */
    private long lastBackTime = 0;

    /**
     * Stays null until showAreaPopup first runs, which is why every dismissal path checks it for
     * null.
     */
    private PopupHelper popupMenu;
    /**
     * Maps an area code to that area's shops. It is read on the AreaSyncTask worker thread as well
     * as on the main thread.
     */
    private Map<String, List<ShopAreaBean>> areaShops;
    private Map<String, String> shopAreas;

    private TextView todayOrderCount;
    private TextView memberTodayCount;
    private TextView bottomText;
    private TextView memberCountText;

    private MyGridView channelGrid;
    private ChannelAdapter channelAdapter;
    /**
     * Server-supplied extra tiles. Null means they have not been fetched yet, or were cleared for
     * a user type other than 50. Only the first three are ever shown.
     */
    private List<LableKeyBean> extraChannels;

    /**
     * Decides whether the collect-payment tile is built. It is restored from the cached
     * UserTypeBean at start and recomputed by loadSanmaStatus.
     */
    private boolean receiptsOpen;
    /**
     * Scan-pay state code, "0" to "4", set by onSanmaOpen and hideEmptyView. onItemClick branches
     * on it when the smart-order tile is tapped.
     */
    private String pendingAction;

    private LinearLayout sysMessageLayout;
    private TextView sysMessageText;
    /**
     * Newest system message from loadSysMessage. It is handed to SystemMessageActivity when the
     * banner has no link.
     */
    private MessageDetailBean sysMessage;

    /**
     * Appended to every URL that openWebUrl builds. It is filled from the cached UserTypeBean or
     * from the user detail.
     */
    private String userId;
    /**
     * Parallel to menuIcons, menuTitles and menuDescriptions: index i in each array describes the
     * same bottom-menu row, so all four must keep the same length and order.
     */
    private String[] menuUrls = new String[]{
            "http://wap.shop.example/memberManageSys/",
            "http://wap.shop.example/bigDataMarketing/",
            "http://wap.shop.example/operateActivity/"};
    private int[] menuIcons = new int[]{
            R.drawable.home_bottom_members,
            R.drawable.home_bottom_marketing,
            R.drawable.home_bottom_activity};
    private String[] menuTitles = new String[]{"会员管理系统", "大数据营销", "经营活动"};
    private String[] menuDescriptions = new String[]{"定位店铺会员丨留住回头客", "数据可视化丨精准店铺营销", "平台精彩活动丨经营更轻松"};
    /**
     * Built on the first expiry event and reused afterwards, so repeated events show one dialog
     * rather than stacking new ones.
     */
    private CustomDialog expiredDialog;
    private CustomDialog updateDialog;
    private TextView versionText;

    /**
     * 底部菜单
     */
    private MyListView menuList;
    private LinearLayout upgradeLayout;
    private TextView upgradeTitle;
    private TextView upgradeContent;
    private TextView upgradeButton;

    /**
     * Delegates to createShopPresenter. The presenter it returns is later cast to ShopPresenter
     * wherever this class calls checkSanmaOpen, checkDiancanOpen or checkLanHaiOpen, so any
     * override must still return a ShopPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createShopPresenter();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        AppConfig.currentPage = AppConfig.totalCount;
        refreshMessageDot();
        loadVipInfo();
        final View view = findViewById(R.id.home_root_layout);
        // Posted so that it runs after layout. Read straight away, the measured height of the root
        // could still be 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.homeRootHeight = view.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void onPause() {
        // Stores the title text, which holds the current shop name, under "SHOP_NAME" each time
        // the screen leaves the front.
        super.onPause();
        AppPreferences.getInstance().putString("SHOP_NAME", titleCenterText.getText().toString());
    }

    protected ShopPresenter createShopPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration here is matched by the unregister call in onDestroy. initHomeViews
        // must run before initAreaPopup only for the views, while initAreaPopup must run before
        // any loadUserDetail callback, which fills the adapters it creates. The loading spinner
        // shown last stays up until the next buildChannelList call dismisses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        hideTitle();
        EventBus.getDefault().register(this);
        appShowType = getIntent().getStringExtra("appShow");
        // Clears every stored template each time this activity is created.
        TemplateDao.getTemplateDao(context).deleteAll();
        initHomeViews();
        initAreaPopup();
        startPushService();
        DialogUtils2.showLoading(context);
    }

    @Override
    protected void initViews() {
        titleLeftLayout.setVisibility(View.VISIBLE);
        titleLeftImage.setBackgroundResource(R.drawable.home_menu);
        titleRightText.setBackgroundResource(R.drawable.home_menu_message);
        titleRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the click handlers, builds the drawer list and the bottom menu, and then restores the
     * last known user type for the current shop from UserTypeDao. This lets the tile grid appear
     * from the cache before any network reply.
     */
    private void initHomeViews() {
        findViewById(R.id.home_member_today_ll).setOnClickListener(this);
        findViewById(R.id.home_member_count_ll).setOnClickListener(this);
        findViewById(R.id.home_order_ll).setOnClickListener(this);
        findViewById(R.id.home_message_sys).setOnClickListener(this);
        messageDot = findViewById(R.id.home_message_point);
        titleBar = findViewById(R.id.home_title);
        bottomText = (TextView) findViewById(R.id.home_bottom_text);
        todayOrderCount = (TextView) findViewById(R.id.home_today_count);
        memberTodayCount = (TextView) findViewById(R.id.home_member_today);
        memberCountText = (TextView) findViewById(R.id.home_member_count);
        channelGrid = (MyGridView) findViewById(R.id.grid_channel);
        channelGrid.setNumColumns(4);
        channelGrid.setOnItemClickListener(this);
        channelAdapter = new ChannelAdapter(this);
        channelGrid.setAdapter(channelAdapter);
        titleLeftLayout.setOnClickListener(this);
        sysMessageLayout = (LinearLayout) findViewById(R.id.home_message_sys_bg);
        sysMessageText = (TextView) findViewById(R.id.home_message_sys_content);
        sysMessageLayout.setOnClickListener(this);

        //展开的左侧导航菜单
        leftIcon = (XImageView) findViewById(R.id.base_left_icon);
        leftIcon.setOnClickListener(this);
        leftTitle = (TextView) findViewById(R.id.base_left_title);
        leftContent = (TextView) findViewById(R.id.base_left_content);
        versionText = (TextView) findViewById(R.id.base_left_version);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        int[] slideIcons = new int[]{
                R.drawable.home_slide_phone,
                R.drawable.home_slide_setting,
                R.drawable.home_slide_feedback,
                R.drawable.home_slide_protocol,
                R.drawable.home_slide_update,
                R.drawable.home_slide_exit};
        String[] slideTitles = new String[]{"联系客服", "设置", "意见反馈", "入驻协议", "检查更新", "退出"};
        View headerView = View.inflate(this, R.layout.header_home_left, null);
        upgradeLayout = (LinearLayout) headerView.findViewById(R.id.home_upgrade_layout);
        upgradeLayout.setOnClickListener(this);
        upgradeTitle = (TextView) headerView.findViewById(R.id.home_upgrade_title);
        upgradeContent = (TextView) headerView.findViewById(R.id.home_upgrade_content);
        upgradeButton = (TextView) headerView.findViewById(R.id.home_upgrade_button);
        enterShopLayout = (LinearLayout) headerView.findViewById(R.id.home_incaomei_layout);
        enterShopLayout.setOnClickListener(this);
        leftListView.addHeaderView(headerView);
        leftListView.setAdapter(new HomeLeftAdapter(slideIcons, slideTitles));
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header added above, so the six drawer rows are numbered 1 to 6
                // in the same order as slideTitles.
                switch (position) {
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 2:
                        UiUtils.startActivity(activity, SettingNewActivity.class);
                        break;
                    case 3:
                        UiUtils.startActivity(activity, FeedbackActivity.class);
                        break;
                    case 4:
                        Intent webIntent = new Intent(context, WebActivity.class);
                        webIntent.putExtra("ExtraWebUrl", "http://cmpc.shop.example/source/app/agreementMer.html");
                        startActivity(webIntent);
                        break;
                    case 5:
                        checkUpdate();
                        break;
                    case 6:
                        showLogoutDialog();
                        break;
                }
            }
        });

        //底部菜单
        menuList = (MyListView) findViewById(R.id.home_listview);

        View bottomHeaderView = View.inflate(this, R.layout.header_home_list, null);
        LinearLayout levelLayout = (LinearLayout) bottomHeaderView.findViewById(R.id.home_upgrade_level_root);
        levelLayout.setOnClickListener(this);
        menuList.addHeaderView(bottomHeaderView);
        HomeBottomAdapter homeBottomAdapter = new HomeBottomAdapter(menuIcons, menuTitles, menuDescriptions, menuUrls);
        menuList.setAdapter(homeBottomAdapter);
        ViewGroup.LayoutParams layoutParams = levelLayout.getLayoutParams();
        if (layoutParams != null) {
            // The header height is 22% of AppConfig.realScreenWidth after subtracting 30 dp, so it
            // scales with that value.
            layoutParams.height = (int) ((AppConfig.realScreenWidth - DensityUtils.dip2px(this, 30)) * 0.22);
            levelLayout.setLayoutParams(layoutParams);
        }
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bottom list also has a header at position 0. Position 2, for example, maps
                // to menuUrls[1], and a tap on the header gives index -1, which the bounds check
                // ignores.
                int index = position - 1;
                if (index >= 0 && index < menuUrls.length) {
                    String url = menuUrls[index];
                    openWebUrl(url);
                }
            }
        });

        // Cached per shop by loadSanmaStatus. When no row exists for the current shop, the grid
        // stays as laid out until the network chain fills it.
        UserTypeBean userTypeBean = UserTypeDao.getInstance(this).queryByShopId(AppConfig.currentShopId);
        if (userTypeBean != null) {
            AppConfig.cartCount = userTypeBean.getShopLevel();
            AppConfig.screenPadding = userTypeBean.getUserType();
            userId = userTypeBean.getUserId();
            receiptsOpen = userTypeBean.isReceiptsOpen();
            channelGrid.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.VISIBLE);
            // The bottom menu shows only for user type 50 with VIP number 0. hideMenuState repeats
            // this test, and adjustChannelLayout reserves 290 dp for the menu under the same
            // condition.
            menuList.setVisibility(AppConfig.cartCount == 0 && AppConfig.screenPadding == 50 ? View.VISIBLE : View.GONE);
            refreshChannels();
        }
    }

    /**
     * Called from loadUserDetail only when the user has shops. It records the current shop as the
     * last one and fills in the logo, id and name from AppConfig.currentArea when they are empty.
     * It then starts the figures request chain and opens any pending launch target.
     */
    private void showCurrentShop() {
        AppConfig.lastShopId = AppConfig.currentShopId;
        AppConfig.lastShopName = AppConfig.currentShopName;
        AppConfig.orderListAreaCode = AppConfig.cityCode;
        upgradeLayout.setVisibility(AppConfig.screenPadding == 50 ? View.VISIBLE : View.GONE);
        List<ShopInfoBean> shopInfos = AppConfig.shopList;
        if (TextUtils.isEmpty(AppConfig.currentShopLogo) && AppConfig.currentArea != null) {
            AppConfig.currentShopLogo = AppConfig.currentArea.getShopLogo();
        }
        leftIcon.setImageURL(AppConfig.currentShopLogo, R.mipmap.default_head_boy);
        if (TextUtils.isEmpty(AppConfig.currentShopId)) {
            AppConfig.currentShopId = AppConfig.currentArea.getShopId();
            AppConfig.currentShopName = AppConfig.currentArea.getTitle();
        }
        setTitleText(AppConfig.currentShopName);
        // The title becomes a shop switcher only for user type 50, more than one shop and VIP
        // number above 1. With 3 shops and cartCount 2 it gets the down arrow and click handler;
        // with cartCount 1 it stays plain.
        if (AppConfig.screenPadding == 50 && shopInfos.size() > 1 && AppConfig.cartCount > 1) {
            titleCenterText.setOnClickListener(this);
            UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_down);
        }
        loadOrderStats();
        handleLaunchTarget();
    }

    /**
     * Runs after the scan-pay status arrives. User type 50 may fetch the server's extra tiles
     * through loadChannels. Any other type drops the extras, so its grid holds only the built-in
     * tiles.
     */
    private void hideMenuState() {
        if (AppConfig.currentUser == null) {
            return;
        }
        leftTitle.setText(AppConfig.currentShopName);
        leftContent.setVisibility(View.VISIBLE);
        leftContent.setText(AppConfig.currentUser.getUserTypeDetail());
        channelGrid.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.VISIBLE);
        if (AppConfig.screenPadding == 50) {
            loadChannels();
        } else {
            extraChannels = null;
            refreshChannels();
        }
        menuList.setVisibility(AppConfig.cartCount == 0 && AppConfig.screenPadding == 50 ? View.VISIBLE : View.GONE);
    }

    private void startPushService() {
        // Throwable is caught so that a failure to start the push service only logs and never
        // stops the home screen from opening.
        try {
            Intent intent = new Intent(this, PushMessageService.class);
            startService(intent);
        } catch (Throwable e) {
            LogUtils.e("PushMessageService", "====" + e.toString());
        }
    }

    /**
     * Requests page "1" of 10 orders for the current shop between 00:00:00 and 23:59:59 of today's
     * date. Only a successful reply triggers the member analysis request, and that request's
     * onFinish continues the chain to loadSysMessage. Note that the todayOrderCount view receives
     * the order money and memberCountText receives the order count.
     */
    private void loadOrderStats() {
        ShopApi.getInstance(context).getOrderList(
                AppConfig.currentShopId, "", "1", "10",
                DateUtils.formatCurrentTime("yyyy-MM-dd") + " 00:00:00",
                DateUtils.formatCurrentTime("yyyy-MM-dd") + " 23:59:59",
                new ResultCallback<ExecResult<MyOrderListBean>>(context) {
                    @Override
                    public void onSuccess(int loadMore, int pageCount, String message, ExecResult<MyOrderListBean> result) {
                        if (result != null && result.data != null) {
                            MyOrderListBean.OrderMoney orderMoney = result.data.getOrderMoney();
                            if (orderMoney != null) {
                                todayOrderCount.setText(orderMoney.getShopOrderMoney());
                                memberCountText.setText(orderMoney.getOrderCount());
                            }
                        }
                        ShopApi.getInstance(context).getMemberAnalysis(AppConfig.currentShopId, new ResultCallback<ExecResult<AnalyseMemberBean>>(context) {
                            @Override
                            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<AnalyseMemberBean> result) {
                                if (result != null && result.data != null) {
                                    memberTodayCount.setText(result.data.getMemberTodayCount());
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                loadSysMessage();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Used when the VIP number is 2 or more. A reply of 1 labels the upgrade button for renewal,
     * and any other value labels it for purchase. The user id is read from preferences here, not
     * from the field. onFinish moves on to loadUserDetail whatever the outcome.
     */
    private void loadRenewState() {
        String userId = AppPreferences.getInstance().getString("USERID");
        ShopApi.getInstance(context).getVipRenewStatus(userId, new ResultCallback<ExecResult<Integer>>(context) {
            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<Integer> result) {
                if (result != null && result.data != null) {
                    if (result.data == 1) {
                        upgradeButton.setText("续费");
                    } else {
                        upgradeButton.setText("购买");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadUserDetail();
            }
        });
    }

    /**
     * EventBus delivers events to methods with this name on the main thread, so the dot can be
     * changed directly here.
     */
    public void onEventMainThread(EmptyUserBean emptyUser) {
        refreshMessageDot();
    }

    /**
     * The preference key is the stored "RONGYUNID" value followed by "SYS_MESSAGE". A stored 1
     * shows the dot; the default 2, which the message button writes back, hides it.
     */
    private void refreshMessageDot() {
        String prefix = AppPreferences.getInstance().getString("RONGYUNID");
        int i = AppPreferences.getInstance().getInt(prefix + "SYS_MESSAGE", 2);
        if (i == 1) {
            messageDot.setVisibility(View.VISIBLE);
        } else {
            messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * appShowType comes from the "appShow" extra of the launching intent, or of the new intent that
     * a running Home receives (a notification tapped while the app is in front). It is cleared after use, so
     * the target screen opens only once even though this method runs on every refresh. Any unknown
     * non-empty value opens the message list.
     */
    private void handleLaunchTarget() {
        if (!TextUtils.isEmpty(appShowType)) {
            switch (appShowType) {
                case "TRADE_ARRIVAL":
                    UiUtils.startActivity(context, OrderListActivity.class);
                    break;
                case "REBATE_ARRIVAL":
                    Intent rebateIntent = new Intent(context, MyRebateActivity.class);
                    rebateIntent.putExtra("DATA", "");
                    rebateIntent.putExtra("ExtraType", 0);
                    startActivity(rebateIntent);
                    break;
                case "SYS_MESSAGE":
                    Intent intent = new Intent(context, WebActivity.class);
                    // Reads the current intent, which onNewIntent has replaced, so a tapped
                    // notification's title and URL win over those from the first launch.
                    intent.putExtra("ExtraTitle", getIntent().getStringExtra("ExtraTitle"));
                    intent.putExtra("ExtraWebUrl", getIntent().getStringExtra("ExtraWebUrl"));
                    startActivity(intent);
                    break;
                case "MY_WALLET":
                    startActivity(new Intent(context, MyWalletActivity.class));
                    break;
                case "YULIBAO_DETAIL":
                    startActivity(new Intent(context, YulibaoListActivity.class));
                    break;
                case "DIANCAN_TABLE_LIST":
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/diancan/MainActivity").navigation();
                    break;
                default:
                    startActivity(new Intent(context, MessageListActivity.class));
                    break;
            }
            appShowType = "";
        }
    }

    /**
     * The user detail is cached in AppConfig.currentUser. When it is already present, no request
     * is made and only the shop fields are re-derived from it. Both paths call
     * showCurrentShop and loadSanmaStatus only when the user has at least one shop.
     */
    private void loadUserDetail() {
        if (AppConfig.currentUser == null) {
            ShopApi.getInstance(context).getUserDetail(new ResultCallback<ExecResult<UserDetailBean>>(activity) {

                @Override
                public void onSuccess(int loadMore, int pageCount, String message, ExecResult<UserDetailBean> result) {
                    if (result != null && result.data != null) {
                        AppConfig.currentUser = result.data;
                        AppConfig.screenPadding = AppConfig.currentUser.getUserType();
                        AppConfig.currentArea = AppConfig.currentUser.getDefaultShop();
                        AppConfig.shopList = AppConfig.currentUser.getShopInfos();
                        AppPreferences.getInstance().save("ISSETPAYPASS", AppConfig.currentUser.getIsSetPayPass());
                        userId = AppConfig.currentUser.getUserId();
                        if (AppConfig.currentArea != null) {
                            AppConfig.currentShopId = AppConfig.currentArea.getShopId();
                            AppConfig.currentShopName = AppConfig.currentArea.getTitle();
                            AppConfig.cityCode = AppConfig.currentArea.getAreaCode();
                        }
                        // Any exception while filling the switcher lists is swallowed, so
                        // showCurrentShop below still runs even if the area maps are missing.
                        try {
                            shopAreas = AppConfig.currentUser.getShopAreas();
                            areaShops = AppConfig.currentUser.getAreaShops();
                            ArrayList<AreaBean> areaList = UiUtils.toAreaBeanList(shopAreas);
                            areaAdapter.setData(areaList);
                            List<ShopAreaBean> chainList = areaShops.get(AppConfig.cityCode);
                            shopAdapter.setData(chainList);
                            // Writes the areas and their shops to the local database off the main
                            // thread. The write happens only when the shop table is empty.
                            new AreaSyncTask().execute(areaList);
                        } catch (Exception ignored) {
                        }
                        if (AppConfig.shopList != null && AppConfig.shopList.size() > 0) {
                            showCurrentShop();
                            loadSanmaStatus();
                        }
                    }
                }

                @Override
                public void onError(int loadMore, int pageCount, String message, ExecResult result) {
                    // In this callback pageCount carries the error status. A 401 or -1 opens the
                    // login screen, and the base handling still runs afterwards.
                    if (pageCount == 401 || pageCount == -1) {
                        UiUtils.startActivity(activity, LoginActivity.class);
                    }
                    super.onError(loadMore, pageCount, message, result);
                }
            });
        } else {
            // Re-reads the default shop and the shop list from the cached user without a request.
            // The switcher adapters are left as they were.
            AppConfig.currentArea = AppConfig.currentUser.getDefaultShop();
            AppConfig.shopList = AppConfig.currentUser.getShopInfos();
            userId = AppConfig.currentUser.getUserId();
            AppConfig.screenPadding = AppConfig.currentUser.getUserType();
            if (AppConfig.shopList != null && AppConfig.shopList.size() > 0) {
                showCurrentShop();
                loadSanmaStatus();
            }
        }
    }

    /**
     * Builds the fixed tiles in display order from receiptsOpen, the user type and the VIP number.
     * For example, type 50 with cartCount 2 and receiptsOpen gives 11 tiles: collect, orders,
     * finance, smart order, marketing, members, analysis, maintenance, shop, the marketing guide
     * and the last type-50 tile. Another type with cartCount 0 gives only orders and shop.
     * onItemClick dispatches on these exact titles, so any change to a title must be made in both
     * places.
     */
    private List<LableKeyBean> buildChannelList() {
        List<LableKeyBean> actions = new ArrayList<>();
        if (receiptsOpen) {
            actions.add(new LableKeyBean("我要收款", R.drawable.home_collection));
        }
        if (AppConfig.screenPadding == 50) {
            if (AppConfig.cartCount > 0) {
                actions.add(new LableKeyBean("订单管理", R.drawable.home_order));
                actions.add(new LableKeyBean("财务管理", R.drawable.home_wallet));
                if (AppConfig.cartCount > 1) {
                    actions.add(new LableKeyBean("智能点单", R.drawable.home_smartorder));
                }
                actions.add(new LableKeyBean("营销中心", R.drawable.home_market));
                actions.add(new LableKeyBean("会员管理", R.drawable.home_members));
                actions.add(new LableKeyBean("智能分析", R.drawable.home_analyze));
                actions.add(new LableKeyBean("会员维护", R.drawable.home_maintenance));
            } else {
                actions.add(new LableKeyBean("财务管理", R.drawable.home_wallet));
                actions.add(new LableKeyBean("订单管理", R.drawable.home_order));
            }
            actions.add(new LableKeyBean("店铺管理", R.drawable.home_shop));
        } else {
            actions.add(new LableKeyBean("订单管理", R.drawable.home_order));
            if (AppConfig.cartCount > 0) {
                if (AppConfig.cartCount > 1) {
                    actions.add(new LableKeyBean("智能点单", R.drawable.home_smartorder));
                }
                actions.add(new LableKeyBean("营销中心", R.drawable.home_market));
                actions.add(new LableKeyBean("会员管理", R.drawable.home_members));
                actions.add(new LableKeyBean("智能分析", R.drawable.home_analyze));
            }
            actions.add(new LableKeyBean("店铺管理", R.drawable.home_shop));
        }
        if (AppConfig.cartCount > 0) {
            actions.add(new LableKeyBean("营销宝典", R.drawable.home_bible));
        }
        if (AppConfig.screenPadding == 50) {
            actions.add(new LableKeyBean("橙光行动", R.drawable.home_chengguang));
        }
        // This is where the spinner from onCreate is dismissed, because every path that shows the
        // grid passes through here.
        DialogUtils2.dismissLoading();
        return actions;
    }

    /**
     * Does nothing when the view's layout params do not carry margins. requestLayout is needed
     * because changing the params object alone does not relayout the view.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Opens the album with the shop logo as its only picture, and returns without opening anything
     * when there is no logo.
     */
    private void showLogoAlbum() {
        AlbumData albumData = new AlbumData();
        List<AlbumPic> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(AppConfig.currentShopLogo)) {
            photos.add(new AlbumPic(AppConfig.currentShopLogo, ""));
        }
        albumData.setAlbumPics(photos);
        if (photos.size() == 0) {
            return;
        }
        UiUtils.startActivityWithExtra(activity, AlbumActivity.class,
                "EXTRA_ALBUM_DATA", albumData);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first. The cases below then cover only the ids this
        // screen registered.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                if (drawerLayout.isDrawerOpen(leftRelativeLayout)) {
                    drawerLayout.closeDrawer(leftRelativeLayout);
                } else {
                    // The shop popup is closed before the drawer opens so that the two never
                    // overlap.
                    if (popupMenu != null) {
                        popupMenu.dismissPopup();
                    }
                    drawerLayout.openDrawer(leftRelativeLayout);
                }
                break;
            case R.id.base_left_icon:
                showLogoAlbum();
                break;
            case R.id.base_title_right_layout:
                UiUtils.startActivity(activity, MessageListActivity.class);
                String prefix = AppPreferences.getInstance().getString("RONGYUNID");
                // Writing 2 under the same key that refreshMessageDot reads clears the unread dot
                // as soon as the message list opens.
                AppPreferences.getInstance().save(prefix + "SYS_MESSAGE", 2);
                refreshMessageDot();
                break;
            case R.id.base_title_tv_center:
                // The arrow on the title is toggled together with the popup so that it always
                // matches the popup's state.
                if (popupMenu != null && popupMenu.hasPopupShowing()) {
                    popupMenu.dismissPopup();
                    UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_down);
                } else {
                    showAreaPopup();
                    UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_up);
                }
                break;
            case R.id.home_incaomei_layout:
                Intent enterIntent = new Intent(context, WebActivity.class);
                enterIntent.putExtra("ExtraWebUrl", "http://wap.shop.example/enterShop?shopId=" + AppConfig.currentShopId);
                enterIntent.putExtra("ExtraType", true);
                startActivity(enterIntent);
                break;
            case R.id.home_member_count_ll:
            case R.id.home_order_ll:
                UiUtils.startActivity(context, OrderListActivity.class);
                break;
            case R.id.home_member_today_ll:
                // Users with VIP number 0 get the web member page with their ids appended. Others
                // get the native member list.
                if (AppConfig.cartCount == 0) {
                    openWebUrl("http://wap.test.shop.example/memberManageSys");
                } else {
                    UiUtils.startActivityWithExtra(activity, MyMemberActivity.class, "ExtraType",
                            Boolean.valueOf(false));
                }
                break;
            case R.id.home_message_sys:
                hideSysMessageBanner();
                break;
            case R.id.home_message_sys_bg:
                // The tag holds the message's link, set by showSysMessageBanner. Without a link,
                // the full message opens natively.
                String linkUrl = (String) sysMessageText.getTag();
                if (TextUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(context, SystemMessageActivity.class);
                    intent.putExtra("message", sysMessage);
                    startActivity(intent);
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.putExtra("ExtraTitle", "");
                    webIntent.putExtra("ExtraWebUrl", linkUrl);
                    startActivity(webIntent);
                }
                // Hiding the banner also records the message id, so the same message is not shown
                // again on later refreshes.
                hideSysMessageBanner();
                break;
            case R.id.home_upgrade_layout:
                // Picks the action from the button text that loadVipInfo, loadFreeTrial or
                // loadRenewState last wrote, so these strings must match the ones set there. Only
                // the trial text opens a dialog; the other three open the web page.
                String btnText = upgradeButton.getText().toString();
                if ("体验".equals(btnText)) {
                    showExperienceDialog();
                } else if ("开通".equals(btnText)) {
                    UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", Boolean.valueOf(true));
                } else if ("续费".equals(btnText)) {
                    UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", Boolean.valueOf(true));
                } else if ("购买".equals(btnText)) {
                    UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", Boolean.valueOf(true));
                }
                break;
            case R.id.home_upgrade_level_root:
                UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", Boolean.valueOf(true));
                break;
            // Taps on the popup's backdrop areas close it and reset the title arrow.
            case R.id.ll_bottom:
                if (popupMenu != null) {
                    popupMenu.dismissPopup();
                    UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_down);
                }
                break;
            case R.id.ll_transparent:
                if (popupMenu != null) {
                    popupMenu.dismissPopup();
                    UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_down);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        appShowType = intent.getStringExtra("appShow");
        if (drawerLayout != null && leftRelativeLayout != null && drawerLayout.isDrawerOpen(leftRelativeLayout)) {
            drawerLayout.closeDrawer(leftRelativeLayout);
        }
    }

    /**
     * Dispatches on the tile title. Titles with no case here, such as server extra tiles, fall to
     * the default branch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LableKeyBean channelBean = channelAdapter.getItemBean(position);
        if (channelBean != null) {
            String title = channelBean.getTitle();
            switch (title) {
                case "我要收款":
                    UiUtils.startActivity(context, CodeReceiptsActivity.class);
                    break;
                case "订单管理":
                    UiUtils.startActivity(context, OrderListActivity.class);
                    break;
                case "营销中心":
                    UiUtils.startActivity(activity, MarketCenterActivity.class);
                    break;
                case "疯狂营销":
                    UiUtils.startActivity(activity, CrazyMarketActivity.class);
                    break;
                case "橙光行动":
                    ((ShopPresenter) presenter).checkLanHaiOpen();
                    break;
                case "会员管理":
                    UiUtils.startActivityWithExtra(activity, MyMemberActivity.class, "ExtraType",
                            Boolean.valueOf(false));
                    break;
                case "营销宝典":
                    UiUtils.startActivity(activity, MarketingClassicsActivity.class);
                    break;
                case "草媒消息":
                    UiUtils.startActivity(activity, MessageListActivity.class);
                    break;
                case "智能分析":
                    UiUtils.startActivity(activity, NoopsycheAnalysisActivity.class);
                    break;
                case "财务管理":
                    UiUtils.startActivity(activity, MyWalletActivity.class);
                    break;
                case "会员维护":
                    UiUtils.startActivity(activity, MemberManagerActivity.class);
                    break;
                case "智能点单":
                    // pendingAction 为扫码付开通状态
                    if ("1".equals(pendingAction)) {
                        showSmartOrderDialog(AppConfig.screenPadding == 50);
                    } else if ("2".equals(pendingAction)) {
                        if (AppConfig.screenPadding == 50) {
                            UiUtils.showToast("尚未开通扫码付");
                        } else {
                            showSmartOrderDialog(false);
                        }
                    } else if ("0".equals(pendingAction)) {
                        // The per-shop status comes from preferences, where onDiancanOpen stores
                        // it. When it contains "true" the ordering module opens at once; otherwise
                        // the presenter is asked and answers through onDiancanOpen.
                        String status = AppPreferences.getInstance().getString(AppConfig.currentShopId);
                        if (status.contains("true")) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/diancan/MainActivity").navigation();
                        } else {
                            ((ShopPresenter) presenter).checkDiancanOpen(AppConfig.currentShopId);
                        }
                    } else if ("3".equals(pendingAction)) {
                        if (AppConfig.screenPadding == 50) {
                            UiUtils.showToast("尚未开通扫码付");
                        } else {
                            showSmartOrderDialog(false);
                        }
                    } else if ("4".equals(pendingAction)) {
                        ((ShopPresenter) presenter).checkSanmaOpen();
                    }
                    break;
                case "店铺管理":
                    UiUtils.startActivity(activity, MyShopManagerActivity.class);
                    break;
                case "店铺口碑":
                    UiUtils.startActivityWithExtra(activity, ShopDiscussAnalyzeActivity.class, "ExtraTitle",
                            titleCenterText.getText().toString());
                    break;
                case "VR云店":
                    openWebUrl("http://wap.shop.example/VRcloudShop/");
                    break;
                case "敬请期待":
                    break;
                default:
                    String url = channelBean.getLinkUrl();
                    // Server tiles open their own link only for VIP number 2 or more. Below that,
                    // the generic web page opens instead of the tile's link.
                    if (AppConfig.cartCount < 2) {
                        UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", Boolean.valueOf(true));
                    } else {
                        openWebUrl(url);
                    }
                    break;
            }
        }
    }

    /**
     * Ignores empty URLs and appends the ids as a query. A base ending in "VRcloudShop/" with
     * userId 12 and shop 7 becomes "VRcloudShop/?userId=12&shopId=7".
     */
    private void openWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("ExtraWebUrl", url + "?userId=" + userId + "&shopId=" + AppConfig.currentShopId);
            intent.putExtra("ExtraType", true);
            startActivity(intent);
        }
    }

    /**
     * 初始化切换商城POPUP界面
     */
    private void initAreaPopup() {
        areaPopupView = View.inflate(activity, R.layout.pop_home_shop1, null);
        ListView menuView = (ListView) areaPopupView.findViewById(R.id.list_menu);
        ListView areaView = (ListView) areaPopupView.findViewById(R.id.list_menu_area);
        LinearLayout llTransparent = (LinearLayout) areaPopupView.findViewById(R.id.ll_transparent);
        LinearLayout llBottom = (LinearLayout) areaPopupView.findViewById(R.id.ll_bottom);
        llTransparent.setOnClickListener(this);
        llBottom.setOnClickListener(this);

        areaAdapter = new AreaShopAdapter(context, true);
        areaView.setAdapter(areaAdapter);
        areaAdapter.setSelectionListener(areaSelectListener);

        shopAdapter = new ChainShopAdapter(activity, true);
        shopAdapter.setSelectionListener(shopSelectListener);
        menuView.setAdapter(shopAdapter);

        List<AreaBean> areaDatas = AreaDao.getInstance(context).queryAll();
        areaAdapter.setData(areaDatas);
        List<ShopAreaBean> shopDatas = ShopAreaDao.getInstance(context).queryByAreaCode(AppConfig.cityCode);
        shopAdapter.setData(shopDatas);
    }

    @Override
    public void onSanmaOpen(String action) {
        pendingAction = action;
    }

    @Override
    public void hideEmptyView() {
        super.hideEmptyView();
        // Setting "4" makes the next smart-order tap ask the presenter for the scan-pay state
        // again.
        pendingAction = "4";
    }

    @Override
    public void onDiancanOpen(String status) {
        AppPreferences.getInstance().putString(AppConfig.currentShopId, status);
        if (status.contains("true")) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/diancan/MainActivity")
                    .navigation();
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/diancan/StartDcActivity")
                    .navigation();
        }
    }

    @Override
    public void onLanHaiOpen(String result) {
        // An empty reply or "14" opens the general screen. Any other reply is passed to the detail
        // screen under the "result" key.
        if (!TextUtils.isEmpty(result) && !"14".equals(result)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/OrangeLightDetailActivity")
                    .withString("result", result)
                    .navigation();
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/OrangeLightActivity")
                    .navigation();
        }
    }

    /**
     * Area按钮点击事件
     */
    private SelectCallback areaSelectListener = new SelectCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onFailure(String code, String message) {
            // A chosen area arrives through onFailure, with its code in message. The shop list is
            // then reloaded from the database for that code.
            AppConfig.cityCode = message;
            List<ShopAreaBean> shops = ShopAreaDao.getInstance(context).queryByAreaCode(AppConfig.cityCode);
            shopAdapter.clearData();
            shopAdapter.addData(shops);
        }
    };

    /**
     * Shop按钮点击事件
     */
    private SelectCallback shopSelectListener = new SelectCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Object object) {
        }

        @Override
        public void onFailure(String code, String message) {
            // Expects AppConfig.currentShopLogo and currentShopName to already hold the chosen
            // shop, since they are read below. It then re-runs the figures, shop-entry and
            // scan-pay requests for that shop. Any exception, for example from a null popupMenu,
            // is swallowed and skips the remaining steps.
            try {
                popupMenu.dismissPopup();
                UiUtils.setLeftDrawable(context, titleCenterText, R.drawable.home_list_down);
                titleCenterText.setText(message);
                leftIcon.setImageURL(AppConfig.currentShopLogo, R.mipmap.default_head_boy);
                leftTitle.setText(AppConfig.currentShopName);
                AppConfig.lastShopId = AppConfig.currentShopId;
                AppConfig.lastShopName = AppConfig.currentShopName;
                AppConfig.orderListAreaCode = AppConfig.cityCode;
                loadOrderStats();
                loadAppShowStatus();
                loadSanmaStatus();
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * With true the dialog has a back button and a button that opens FillDataActivity with "from"
     * set to "home". With false it only has a single button that closes it.
     */
    private void showSmartOrderDialog(final boolean needOpenSmallTicket) {
        String content = needOpenSmallTicket ? "需先开通扫码付才能使用智能点单" : "需先开通扫码付请联系店主操作";
        String posText = needOpenSmallTicket ? "开通扫码付" : "好的";
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(content);
        if (needOpenSmallTicket) {
            builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setPositiveButton(posText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (needOpenSmallTicket) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "home");
                    openActivity(FillDataActivity.class, bundle);
                }
            }
        });
        builder.create().show();
    }

    private void showAreaPopup() {
        // Nothing is built while another screen is on top.
        if (UiUtils.isTopActivity(activity, this.getComponentName().getClassName())) {
            if (popupMenu != null) {
                popupMenu.dismissPopup();
            }
            // The popup height is AppConfig.realScreenHeight minus the title bar and status bar heights. The
            // popup is only rebuilt while this activity is on top, and any older one is dismissed
            // first.
            int maxHeight = AppConfig.realScreenHeight - titleBar.getHeight() - UiUtils.getStatusBarHeight(activity);
            popupMenu = new PopupHelper(activity, titleBar, areaPopupView, AppConfig.realScreenWidth, maxHeight,
                    false, -DensityUtils.dip2px(this, 7));
        }
    }

    /**
     * On a successful trial start the user is logged out and sent to a cleared login task, so the
     * next sign-in sees the new level. The spinner closes in onFinish on every outcome.
     */
    private void showExperienceDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("开启体验版");
        builder.setMessage("开启后可体验智能版15天\n 每个账号仅有一次体验机会");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("开始体验", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                DialogUtils2.showLoading(context);
                ShopApi.getInstance(context).openTrialVersion(new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int loadMore, int pageCount, String message, ExecResult<String> result) {
                        dialog.dismiss();
                        UiUtils.logout();
                        UiUtils.startActivityClearTask(activity, LoginActivity.class);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });
            }
        });
        builder.create().show();
    }

    private void showLogoutDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("确认退出？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Local cleanup happens in onFinish, so the cached QR image is deleted and the
                // user is logged out whether or not the server call succeeds.
                DialogUtils2.showLoading(context);
                ShopApi.getInstance(context).logout(new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int loadMore, int pageCount, String message, ExecResult<String> result) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                        dialog.dismiss();
                        File scanImgFile = new File(StorageDirs.getPicDir(context), "payQRcode.jpg");
                        if (scanImgFile.exists()) {
                            scanImgFile.delete();
                        }
                        UiUtils.logout();
                        UiUtils.startActivityClearTask(activity, LoginActivity.class);
                    }
                });
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void loadSysMessage() {
        // Fetches one item from page 1 of the "SYS_MESSAGE" list. onFinish always moves on to
        // loadAppShowStatus, so the chain continues even when the fetch fails.
        ShopApi.getInstance(context).getMessageList(1, "SYS_MESSAGE", 1, new ResultCallback<ExecResult<List<MessageDetailBean>>>(activity) {

            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<List<MessageDetailBean>> result) {
                if (result != null && result.data != null) {
                    List<MessageDetailBean> beanList = result.data;
                    if (beanList.size() > 0) {
                        sysMessage = beanList.get(0);
                        showSysMessageBanner();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadAppShowStatus();
            }
        });
    }

    private void showSysMessageBanner() {
        if (sysMessage == null) return;
        // The stored value is the id of the last banner the user closed. A message with a
        // different id is shown; the same id keeps the banner hidden.
        if (!AppPreferences.getInstance().getString(SystemMessageCache.getMessagePrefix()).equals(sysMessage.getId())) {
            sysMessageText.setText("系统通知：" + sysMessage.getTitle());
            sysMessageText.setTag(sysMessage.getLinkUrl());
            sysMessageLayout.setTag(sysMessage.getId());
            // The enter animation plays only when the banner was hidden, so refreshes that keep it
            // visible do not replay it.
            if (sysMessageLayout.getVisibility() != View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.act_open_enter);
                sysMessageLayout.startAnimation(anim);
            }
            sysMessageLayout.setVisibility(View.VISIBLE);
        } else {
            sysMessageLayout.setVisibility(View.GONE);
        }
    }

    private void hideSysMessageBanner() {
        sysMessageLayout.setVisibility(View.GONE);
        // Stores the id that showSysMessageBanner put in the layout tag, so that message stays
        // suppressed.
        String curMessageId = (String) sysMessageLayout.getTag();
        AppPreferences.getInstance().putString(SystemMessageCache.getMessagePrefix(), curMessageId);
    }

    private void loadChannels() {
        // Extras fetched earlier are reused. Otherwise they are fetched, and the grid is refreshed
        // on success and on request failure alike, so the built-in tiles appear either way.
        if (extraChannels != null && extraChannels.size() > 0) {
            refreshChannels();
        } else {
            ShopApi.getInstance(context).getHomeActivities(new ResultCallback<ExecResult<List<LableKeyBean>>>(context) {

                @Override
                public void onSuccess(int loadMore, int pageCount, String message, ExecResult<List<LableKeyBean>> result) {
                    if (result != null && result.data != null) {
                        extraChannels = result.data;
                    }
                    refreshChannels();
                }

                @Override
                public void onRequestFailure(int loadMore, Header[] headers, Throwable error, String message, ExecResult<List<LableKeyBean>> result) {
                    super.onRequestFailure(loadMore, headers, error, message, result);
                    refreshChannels();
                }
            });
        }
    }

    /**
     * Adds the server extras after the built-in tiles, followed by the VR tile when VIP number is
     * above 0 and type is 50, and always ends with the placeholder tile. With 5 extras, only the
     * first 3 are added, and they get the activity icons 1, 2 and 3 in order.
     */
    private void refreshChannels() {
        List<LableKeyBean> actions = buildChannelList();
        if (actions != null) {
            if (extraChannels != null) {
                int[] extraIds = new int[]{R.drawable.home_activity1, R.drawable.home_activity2, R.drawable.home_activity3};
                int extraSize = extraChannels.size() <= 3 ? extraChannels.size() : 3;
                for (int i = 0; i < extraSize; i++) {
                    LableKeyBean lableKeyBean = extraChannels.get(i);
                    // This changes the server beans in place, so their icons are replaced each
                    // time the grid refreshes.
                    lableKeyBean.setImage(extraIds[i]);
                    actions.add(lableKeyBean);
                }
            }
            if (AppConfig.cartCount > 0 && AppConfig.screenPadding == 50) {
                actions.add(new LableKeyBean("VR云店", R.drawable.home_vr));
            }
            actions.add(new LableKeyBean("敬请期待", R.drawable.home_more));
            channelAdapter.setData(actions);
            adjustChannelLayout();
        }
    }

    private void adjustChannelLayout() {
        // Posted so the grid's new children exist before they are counted.
        channelGrid.post(new Runnable() {
            @Override
            public void run() {
                int col = 4;
                // Four columns at 110 dp per row: 9 children give ceil(9 / 4) = 3 rows, which is
                // 330 dp.
                int row = (int) Math.ceil(channelGrid.getChildCount() / (col * 1.0f));
                int gridHeight = row * 110;
                View view = findViewById(R.id.home_root_layout);
                int bottom = (AppConfig.cartCount == 0 && AppConfig.screenPadding == 50) ? 290 : 0;
                // The space left is the root height minus 260 dp of fixed content, the grid and
                // 290 dp for a visible bottom menu. Below 30 dp of room, the footer text gets
                // fixed margins of 40 dp above and 20 dp below. Otherwise its top margin takes the
                // room less 10 dp, which pushes it toward the bottom.
                int menuHeight = (int) (view.getMeasuredHeight()
                        - DensityUtils.dip2px(HomeActivity.this, (110 + 110 + 40 + gridHeight + bottom)));
                if (menuHeight < DensityUtils.dip2px(HomeActivity.this, 30)) {
                    setViewMargins(bottomText, 0, DensityUtils.dip2px(HomeActivity.this, 40), 0,
                            DensityUtils.dip2px(HomeActivity.this, 20));
                } else {
                    setViewMargins(bottomText, 0, menuHeight - DensityUtils.dip2px(HomeActivity.this, 10), 0, 0);
                }
            }
        });
    }

    /**
     * Starts the presenter's scan-pay check, whose answer goes to onSanmaOpen, and also fetches
     * the shop's status. A "true" status turns the collect tile off; otherwise either of the
     * bean's two flags turns it on. The result is cached per shop for the next onCreate, and the
     * tiles are then rebuilt.
     */
    private void loadSanmaStatus() {
        ((ShopPresenter) presenter).checkSanmaOpen();
        ShopApi.getInstance(context).getSanmaStatus(AppConfig.currentShopId, new ResultCallback<ExecResult<SanmaBean>>(activity) {

            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<SanmaBean> result) {
                if (result != null && result.data != null) {
                    SanmaBean sanmaBean = result.data;
                    String status = sanmaBean.getStatus();
                    if (!TextUtils.isEmpty(status) && "true".equals(status)) {
                        receiptsOpen = false;
                    } else {
                        if (sanmaBean.isPingAnStatus() || sanmaBean.isCommerceStatus()) {
                            receiptsOpen = true;
                        } else {
                            receiptsOpen = false;
                        }
                    }
                    UserTypeBean userTypeBean = new UserTypeBean(AppConfig.currentShopId, receiptsOpen, AppConfig.screenPadding, AppConfig.cartCount, userId);
                    UserTypeDao.getInstance(HomeActivity.this).save(userTypeBean);
                    hideMenuState();
                }
            }
        });
    }

    /**
     * Sets AppConfig.cartCount from the VIP number and fills the drawer labels. 0 is the basic
     * level and goes on to loadFreeTrial. 1 is the trial level and goes straight to
     * loadUserDetail. Any higher value is the full level and goes on to loadRenewState. A reply
     * without data is treated as 0.
     */
    private void loadVipInfo() {
        ShopApi.getInstance(context).getShopVipInfo(new ResultCallback<ExecResult<ShopVipBean>>(activity) {
            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<ShopVipBean> result) {
                if (result != null && result.data != null) {
                    ShopVipBean vipBean = result.data;
                    AppConfig.cartCount = vipBean.getVipNum();
                    String expire = DateUtils.toStandardDate(vipBean.getExpiryTime(), "yyyy-MM-dd HH:mm:ss");
                    if (AppConfig.cartCount == 0) {
                        versionText.setText("基础版 V" + PackageUtils.getVersionName(activity));
                        loadFreeTrial();
                    } else if (AppConfig.cartCount == 1) {
                        versionText.setText("智能体验版 V" + PackageUtils.getVersionName(activity));
                        upgradeContent.setText("智能版体验中");
                        upgradeTitle.setText(expire + "日到期");
                        upgradeButton.setText("开通");
                        loadUserDetail();
                    } else {
                        versionText.setText("智能版 V" + PackageUtils.getVersionName(activity));
                        upgradeContent.setText("智能版");
                        upgradeTitle.setText(expire + "日到期");
                        upgradeButton.setText("续费");
                        loadRenewState();
                    }
                } else {
                    AppConfig.cartCount = 0;
                    versionText.setText("基础版 V" + PackageUtils.getVersionName(activity));
                    loadFreeTrial();
                }
            }
        });
    }

    /**
     * A successful reply offers the free trial. An error offers opening the full level and hides
     * the title line. onFinish continues to loadUserDetail in both cases.
     */
    private void loadFreeTrial() {
        ShopApi.getInstance(context).checkFreeTrial(new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<String> result) {
                upgradeContent.setText("免费体验智能版");
                upgradeTitle.setText("免费体验15天");
                upgradeButton.setText("体验");
            }

            @Override
            public void onError(int loadMore, int pageCount, String message, ExecResult result) {
                upgradeContent.setText("开通智能版");
                upgradeTitle.setVisibility(View.GONE);
                upgradeButton.setText("开通");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadUserDetail();
            }
        });
    }

    /**
     * The shop-entry row in the drawer shows only when the status is 0 and the user type is 50.
     * Any missing data hides it.
     */
    private void loadAppShowStatus() {
        ShopApi.getInstance(context).getAppShowStatus(new ResultCallback<ExecResult<IsShowBean>>(activity) {

            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<IsShowBean> result) {
                if (result != null && result.data != null) {
                    if (result.data.getAppShowStatus() == 0 && AppConfig.screenPadding == 50) {
                        enterShopLayout.setVisibility(View.VISIBLE);
                    } else {
                        enterShopLayout.setVisibility(View.GONE);
                    }
                } else {
                    enterShopLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void checkUpdate() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(this).checkVersion(new ResultCallback<ExecResult<VersionBean>>(activity) {

            @Override
            public void onSuccess(int loadMore, int pageCount, String message, ExecResult<VersionBean> result) {
                if (result != null) {
                    VersionBean data = result.data;
                    final UpInfo info = data.getVersionInfo();
                    // Prompts only when the server's version code is above the installed one.
                    if (info != null && info.getVerCode() > AppUtils.getVersionCode(activity)) {
                        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(HomeActivity.this);
                        View updateView = View.inflate(activity, R.layout.dialog_update_version, null);
                        TextView textContent = (TextView) updateView.findViewById(R.id.text_content);
                        textContent.setText("软件版本：" + info.getVerName());
                        textContent.append("\n");
                        textContent.append(info.getContent());
                        builder.setContentView(updateView);
                        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = TextUtils.isEmpty(info.getFileUrl()) ? Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.fennotix.shop") : Uri.parse(info.getFileUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                dialog.dismiss();
                                activity.finish();
                                // After opening the download page, this activity finishes and the
                                // process exits, so nothing after this call runs.
                                System.exit(0);
                            }
                        });
                        // The later button is added only when isUpdate is 0. Any other value
                        // leaves just the update button, and the locked dialog cannot be dismissed
                        // by touching outside it.
                        if (data.getIsUpdate() == 0) {
                            builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        updateDialog = builder.create();
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.setLocked(true);
                        updateDialog.show();
                    } else {
                        showToast("当前为最新版本");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(leftRelativeLayout)) {
                drawerLayout.closeDrawer(leftRelativeLayout);
            } else {
                if (System.currentTimeMillis() - lastBackTime < 2000) {
                    // Before exiting, the cached QR image and the user cache are removed and every
                    // tracked activity is finished.
                    File file = new File(StorageDirs.getPicDir(context), "payQRcode.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    UiUtils.clearUserCache();
                    MobclickAgent.onKillProcess(this);
                    ActivityStack.getInstance().finishAllActivities();
                    System.exit(0);
                }
                lastBackTime = System.currentTimeMillis();
                showToast("再按一次退出营客松");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Code -1 logs the user out with the event's message or a fallback. Code -2 shows the expiry
     * dialog, which logs out when confirmed. Other codes are ignored, as is any event that arrives
     * while the activity is finishing.
     */
    public void onEventMainThread(MessageEvent event) {
        if (!isFinishing() && event != null) {
            if (event.getCode() == -1) {
                if (!TextUtils.isEmpty(event.getMessage())) {
                    UiUtils.showToast(event.getMessage());
                } else {
                    UiUtils.showToast("未登录");
                }
                UiUtils.logout();
                UiUtils.startActivityClearTask(activity, LoginActivity.class);
            } else if (event.getCode() == -2) {
                if (expiredDialog == null) {
                    CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
                    builder.setMessage(TextUtils.isEmpty(event.getMessage()) ?
                            "很遗憾，您当前营客松版本已过期，请重新登录，可联系您的管理员或拨打400-000-0000进行咨询购买" :
                            event.getMessage());
                    builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UiUtils.logout();
                            UiUtils.startActivityClearTask(activity, LoginActivity.class);
                        }
                    });
                    expiredDialog = builder.create();
                    expiredDialog.setLocked(true);
                    expiredDialog.setCanceledOnTouchOutside(false);
                }
                expiredDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the user cache and drops the EventBus subscription, so no event reaches this
        // destroyed screen.
        UiUtils.clearUserCache();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 本地无店铺数据时，将区域及其店铺写入数据库
     */
    private class AreaSyncTask extends AsyncTask<List<AreaBean>, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<AreaBean>... params) {
            return syncAreaData(params);
        }

        protected void onPostExecute(Void v) {
            finishSync(v);
        }

        /**
         * params[0] is the single area list given to execute. Writes happen only while the shop
         * table has no rows, and the shop whose id matches the current shop is marked as default
         * (1) before insert.
         */
        protected Void syncAreaData(List<AreaBean>... params) {
            if (ShopAreaDao.getInstance(context).count() < 1) {
                for (AreaBean areaBean : params[0]) {
                    AreaDao.getInstance(context).insert(areaBean);
                    if(areaShops!=null) {
                        List<ShopAreaBean> chainList = areaShops.get(areaBean.getAreaCode());
                        for (ShopAreaBean shopAreaBean : chainList) {
                            if (AppConfig.currentShopId.equals(shopAreaBean.getShopId())) {
                                shopAreaBean.setDefaultShop(1);
                            }
                            ShopAreaDao.getInstance(context).insert(shopAreaBean);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Only forwards to the base onPostExecute; nothing is updated on the main thread
         * afterwards.
         */
        protected void finishSync(Void v) {
            super.onPostExecute(v);
        }
    }

}
