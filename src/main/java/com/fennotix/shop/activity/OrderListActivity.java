/*
 * Shows the paged order list for one shop, filtered by order type, by a date range and by a shop
 * picked from an area/shop popup. Every load goes through loadOrders, then requestOrders, which
 * sends channelCode, the type filter in activeOrNot, the adapter's page and page size, and the two
 * time labels' text to ShopApi. The type, date and shop pickers each change their part of that
 * shared state and then call reloadOrders, which clears the adapter before loading. findViews must
 * run before any load, because requestOrders reads orderAdapter and both time labels.
 */
package com.fennotix.shop.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.AreaShopAdapter;
import com.fennotix.shop.adapter.ChainShopAdapter;
import com.fennotix.shop.adapter.OrderListAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.shop.net.HttpCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.dao.AreaDao;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.BillMenuPopup;
import com.fennotix.uiwidgetutillib.widget.PopupWindowHelper;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Shop id sent with each order query and passed on to the history and check screens.
     */
    private String channelCode;
    private String shopName;

    private XListView listView;
    private TextView historyView;
    private OrderListAdapter orderAdapter;
    private LinearLayout detailLayout;
    private RelativeLayout noDataLayout;

    private TextView incomeText;
    private TextView startTimeText;
    private TextView endTimeText;
    private BillMenuPopup billPopup;
    /**
     * The three codes below are the order-type values sent as the filter; the empty activeOrNot
     * means all types.
     */
    private String active_code = "ACTIVE_CODE";
    private String quick_pass = "QUICK_PASS";
    private String code = "CODE";
    /**
     * Current order-type filter, reused by refresh, load-more, date and shop changes so they keep
     * the chosen type.
     */
    private String activeOrNot = "";
    /**
     * Rebuilt on each toggle: square marks the shop popup as closed and square2 as open.
     */
    private Drawable arrowDrawable;
    private AreaShopAdapter areaAdapter;
    private ChainShopAdapter shopAdapter;
    private ImageView arrowIcon;
    private PopupWindowHelper popupHelper;
    /**
     * Inflated once in initAreaPopup and handed to every PopupWindowHelper that showFilterPopup
     * creates.
     */
    private View popupView;
    private String tempShopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        setTitleText("订单管理");
        // Neither field is assigned anywhere in this class before this point, so on creation both
        // come from the current shop in AppConfig.
        if (TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(shopName)) {
            channelCode = AppConfig.currentShopId;
            shopName = AppConfig.currentShopName;
        }
        // Views and the adapter must exist first, because loadOrders reads them; initAreaPopup
        // also needs this as the listener target.
        findViews();
        initAreaPopup();
        // The empty filter loads all order types.
        loadOrders(true, "");
        MobclickAgent.onEvent(this, "order");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新加载数据
        listView.startRefresh();
        // The date range and shop stay as they were; only the list and the type filter are reset.
        orderAdapter.clearData();

        activeOrNot = "";
        loadOrders(true, activeOrNot);
    }

    @Override
    protected void initViews() {
        titleCenterText.setFocusable(true);
        titleCenterText.setFocusableInTouchMode(true);
        titleCenterText.requestFocus();

        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("筛选");

        billPopup = new BillMenuPopup(this, titleLayout);
        // Menu positions map to filters in the switch below: 0 clears the filter, 1 sends
        // QUICK_PASS, 2 CODE, 3 ACTIVE_CODE.
        String[] data = {"全部", "App买单", "扫码付","我要收款"};
        billPopup.setItems(data);
        billPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        activeOrNot = "";
                        reloadOrders(activeOrNot);
                        break;
                    case 1:
                        activeOrNot = quick_pass;
                        reloadOrders(activeOrNot);
                        break;
                    case 2:
                        activeOrNot = code;
                        reloadOrders(activeOrNot);
                        break;
                    case 3:
                        activeOrNot = active_code;
                        reloadOrders(activeOrNot);
                        break;
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field or a value they
     * just stored in it.
     */
    private void loadOrders(boolean hasDialog, String activeOrNot) {
        // 初始化可选店铺信息
        List<ShopInfoBean> mShop = AppConfig.shopList;
        // The title shows the shop name only when AppConfig holds a shop list.
        if (mShop != null && mShop.size() > 0) {
            setTitleText(shopName);
            // The shop picker is enabled only when screenPadding is 50, there are at least two
            // shops and cartCount is above 1. The arrow is reset to its closed icon on every load.
            if (AppConfig.screenPadding == 50 && mShop.size() > 1 && AppConfig.cartCount > 1) {
                titleCenterText.setOnClickListener(this);
                arrowDrawable = getResources().getDrawable(R.mipmap.square);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
            }
        }
        if (hasDialog) {
            // Pull-to-refresh and load-more pass false, so only first loads and filter changes
            // show the dialog.
            DialogUtils2.showLoading(context);
        }
        requestOrders(activeOrNot);
    }

    private void requestOrders(final String activeOrNot) {
        // Paging comes from the adapter. The labels hold "yyyy-MM-dd HH:mm", so appending ":00"
        // adds seconds; for example 10:30 becomes 10:30:00.
        ShopApi.getInstance(context).getOrderList(channelCode, activeOrNot,
                orderAdapter.getCurrentPage() + "", orderAdapter.getPageSize() + "",
                startTimeText.getText().toString() + ":00", endTimeText.getText().toString() + ":00",
                new HttpCallback<ExecResult<MyOrderListBean>>(context) {
                    @Override
                    public void onSuccess(int statusCode, int code, String msg, ExecResult<MyOrderListBean> response) {
                        // A null response or null data only hides the footer and leaves the list
                        // as it is.
                        if (response != null && response.data != null) {
                            MyOrderListBean.OrderMoney orderMoney = response.data.getOrderMoney();
                            if (orderMoney != null) {
                                incomeText.setText("订单收入: ￥" + orderMoney.getShopOrderMoney() + "  笔数: " + orderMoney.getOrderCount());
                            }
                            List<MyOrderListBean.OrderList> orderList = response.data.getOrderList();
                            if (orderList != null && orderList.size() > 0) {
                                listView.stopRefresh();
                                checkListHeight();
                                // Fewer than 10 rows is treated as the last page, so the load-more
                                // footer is hidden. This literal does not follow getPageSize.
                                if (orderList.size() < 10) {
                                    hideListFooter();
                                } else {
                                    listView.showFooter();
                                }
                                // Rows are appended, so a refresh must clear the adapter before it
                                // loads.
                                orderAdapter.addData(orderList);
                            } else {
                                //如果为空，停止加载并隐藏底部栏
                                hideListFooter();
                            }
                        } else {
                            hideListFooter();
                        }
                        if (orderAdapter.getCurrentPage() == 1) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, ExecResult<MyOrderListBean> response) {
                        // The footer stays visible after a failure, and the refresh indicator is
                        // stopped before the base class handles the error.
                        listView.showFooter();
                        listView.stopRefresh();
                        super.onFailure(statusCode, headers, throwable, errorResponse, response);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog from loadOrders is closed as soon as the request
                        // starts, not when the response arrives.
                        DialogUtils2.dismissLoading();
                    }
                });
    }

    /**
     * 加载停止
     */
    private void hideListFooter() {
        listView.hideFooter();
    }

    /**
     * 历史订单
     */
    private void openOrderHistory() {
        // With cartCount 0 a WebActivity opens with the "Extra" flag; otherwise the history list
        // opens for the current shop.
        if (AppConfig.cartCount == 0) {
            UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", true);
        } else {
            //进入历史账单列表
            Intent intent = new Intent(this, OrderHistoryListActivity.class);
            intent.putExtra("shopmdf", channelCode);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_time:
                showDatePicker();
                break;

            case R.id.base_title_right_layout:
                // Closes the shop popup first so the type menu is never shown on top of it.
                if (popupHelper != null) {
                    popupHelper.dismissIfShowing();
                }
                billPopup.show();
                break;

            case R.id.base_title_tv_center:
                // Tapping the title toggles the shop popup and swaps the arrow icon to match its
                // new state.
                if (popupHelper != null && popupHelper.isPopupShowing()) {
                    popupHelper.dismissIfShowing();
                    arrowDrawable = getResources().getDrawable(R.mipmap.square);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
                } else {
                    showFilterPopup();
                    arrowDrawable = getResources().getDrawable(R.mipmap.square2);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
                }
                break;

            // Taps on the popup's transparent area and bottom strip both close it and reset the
            // arrow.
            case R.id.ll_transparent://选店弹出窗
                if (popupHelper != null) {
                    popupHelper.dismissIfShowing();
                    arrowDrawable = getResources().getDrawable(R.mipmap.square);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
                }
                break;

            case R.id.ll_bottom:
                if (popupHelper != null) {
                    popupHelper.dismissIfShowing();
                    arrowDrawable = getResources().getDrawable(R.mipmap.square);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
                }
                break;

            case R.id.order_history_view://历史订单
                openOrderHistory();
                break;

            case R.id.order_check_rl:
                // The current range text goes to the check screen under request code 55;
                // onActivityResult reads back a new range when it returns result code 56.
                Intent intent = new Intent(OrderListActivity.this, OrderCheckActivity.class);
                intent.putExtra("DATA", startTimeText.getText().toString().trim());
                intent.putExtra("Extra", endTimeText.getText().toString().trim());
                intent.putExtra("ExtraChid",channelCode);
                startActivityForResult(intent, 55);
                break;

        }
    }

    private void showDatePicker() {
        // Range mode returns both dates to timeSelectListener.onDateRangeSelected.
        new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager())
                .setListener(timeSelectListener)
                .setMode(DatePickerDialog2.TYPE_RANGE)
                .build()
                .show();
        final AnimatorSet set = new AnimatorSet();
        // The arrow turns 0 to 180 degrees while the picker is open; onPickerClosed turns it back.
        set.playTogether(ObjectAnimator.ofFloat(arrowIcon, "rotation", 0.0F, 180.0F));
        set.setDuration(350)
                .start();
    }

    private void findViews() {
        historyView = findViewById(R.id.order_history_view);
        // The label is wrapped in <u> so Html.fromHtml shows it underlined.
        historyView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.xlistview_footer_hint_history) + "</u>"));
        historyView.setOnClickListener(this);
        noDataLayout = findViewById(R.id.re_inner_nodata);
        incomeText = findViewById(R.id.order_income_tv);
        arrowIcon = findViewById(R.id.order_icon);
        startTimeText = findViewById(R.id.order_start_time);
        endTimeText = findViewById(R.id.order_end_time);
        findViewById(R.id.order_time).setOnClickListener(this);
        findViewById(R.id.order_check_rl).setOnClickListener(this);

        // The default range is today: the start is set to 00:00. The end uses setHours(24), which
        // Date rolls over to 00:00 of the next day. Seconds are left unchanged but the format
        // drops them.
        Date beginDate = new Date();
        beginDate.setHours(0);
        beginDate.setMinutes(0);
        Date endDate = new Date();
        endDate.setHours(24);
        endDate.setMinutes(0);
        startTimeText.setText(DateUtils.formatDate(beginDate, "yyyy-MM-dd HH:mm"));
        endTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));

        detailLayout = findViewById(R.id.order_detail_ll);
        listView = findViewById(R.id.xListView);

        orderAdapter = new OrderListAdapter(context);

        detailLayout.setVisibility(View.VISIBLE);
        listView.setAdapter(orderAdapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from an empty adapter; load-more below keeps the rows and
                // relies on the adapter's page state for the next page.
                listView.startRefresh();
                orderAdapter.clearData();
                loadOrders(false, activeOrNot);
            }

            @Override
            public void onLoadMore() {
                loadOrders(false, activeOrNot);
            }
        });
        // Footer clicks are accepted but do nothing; more rows load through onLoadMore.
        listView.setXListViewFooterListener(new XListView.FooterListener() {
            @Override
            public void onClick() {
            }
        });

        // History stays hidden only when cartCount is under 2 and screenPadding is not 50.
        if (AppConfig.cartCount < 2 && AppConfig.screenPadding != 50) {
            historyView.setVisibility(View.GONE);
        } else {
            historyView.setVisibility(View.VISIBLE);
        }

    }

    private void checkListHeight() {
        // Posted so the check runs after layout, when getMeasuredHeight returns the real height.
        listView.post(new Runnable() {
            @Override
            public void run() {
                int count = orderAdapter.getCount();
                int itemHeight = UiUtils.dpToPx(OrderListActivity.this, 66.0F);
                int showCount = listView.getMeasuredHeight();
                // Compares the height of the rows plus one extra slot with the list height. For
                // example, 5 rows at 66dp need 396dp. The result is only logged.
                if ((count + 1) * itemHeight > showCount) {
                    LogUtils.log("tag", "===========显示ListView底部");
                } else {
                    LogUtils.log("tag", "===========显示底部View");
                }
            }
        });

    }

    /**
     * Shared by the type, date and shop pickers: it clears the rows, then loads with the loading
     * dialog.
     */
    private void reloadOrders(String activeOrNot) {
        listView.startRefresh();
        orderAdapter.clearData();
        loadOrders(true, activeOrNot);
    }

    private void initAreaPopup() {
        popupView = View.inflate(activity, R.layout.pop_home_shop, null);
        ListView list_menu = popupView.findViewById(R.id.list_menu);
        ListView list_menu_area = popupView.findViewById(R.id.list_menu_area);
        LinearLayout ll_transparent = popupView.findViewById(R.id.ll_transparent);
        LinearLayout ll_bottom = popupView.findViewById(R.id.ll_bottom);
        ll_transparent.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        areaAdapter = new AreaShopAdapter(context, false);
        list_menu_area.setAdapter(areaAdapter);
        areaAdapter.setSelectionListener(areaSelectListener);
        shopAdapter = new ChainShopAdapter(activity, false);
        shopAdapter.setSelectionListener(shopSelectListener);
        list_menu.setAdapter(shopAdapter);
        // If the area table is empty, both popup lists stay empty and orderListAreaCode is not
        // set.
        List<AreaBean> areaBeans = AreaDao.getInstance(context).queryAll();
        if (areaBeans != null && areaBeans.size() > 0) {
            areaAdapter.addData(areaBeans);
            // The area list starts on AppConfig.cityCode, and that area's shops fill the shop
            // list.
            AppConfig.orderListAreaCode = AppConfig.cityCode;
            List<ShopAreaBean> areaBean = ShopAreaDao.getInstance(context).queryByAreaCode(AppConfig.orderListAreaCode);
            shopAdapter.clearData();
            shopAdapter.addData(areaBean);
        }
    }

    private void showFilterPopup() {
        // The popup is built only while this activity is on top; otherwise popupHelper keeps its
        // earlier value, which may be null.
        if (UiUtils.isTopActivity(activity, getComponentName().getClassName())) {
            // The popup height is AppConfig.realScreenHeight minus the title bar height and the status bar
            // height.
            final int height = AppConfig.realScreenHeight - titleLayout.getHeight() - UiUtils.getStatusBarHeight(activity);
            // A new helper is made on each call. For example, a 1920px screen with a 144px title
            // and a 72px status bar gives a 1704px popup.
            popupHelper = new PopupWindowHelper(activity, titleLayout, popupView, AppConfig.realScreenWidth, height, false);
        }
    }

    /**
     * Area picks arrive through onFailure, with the area code in desc. Each pick replaces the shop
     * list with that area's shops.
     */
    ResultCallback areaSelectListener = new ResultCallback() {

        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFailure(String code, String desc) {
            AppConfig.orderListAreaCode = desc;
            List<ShopAreaBean> areaBean = ShopAreaDao.getInstance(context).queryByAreaCode(AppConfig.orderListAreaCode);
            shopAdapter.clearData();
            shopAdapter.addData(areaBean);
        }

        @Override
        public void onStart() {

        }
    };

    /**
     * Shop picks arrive through onFailure: the first argument is the shop status and the second is
     * its display name.
     */
    private ResultCallback shopSelectListener = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFailure(String channelradeCode, String channelradeName) {
            // Any exception here is caught and dropped, so steps that already ran, such as
            // clearing the list, stay in effect.
            try {
                tempShopName = channelradeCode;
                // Without a network only a toast is shown; the shop, the list and the popup are
                // left unchanged.
                if (NetUtils.isNetworkAvailable(activity)) {
                    orderAdapter.clearData();
                    listView.startRefresh();
                    DialogUtils2.showLoading(context);
                    // The channel code is the shop id the adapter keeps in
                    // AppConfig.defaultChannelCode; the first argument carries the shop's status.
                    channelCode = AppConfig.defaultChannelCode;
                    shopName = channelradeName;
                    reloadOrders(activeOrNot);
                    // The popup is closed after the reload starts, and the title then shows the
                    // new shop name.
                    popupHelper.dismissIfShowing();
                    arrowDrawable = getResources().getDrawable(R.mipmap.square);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
                    setTitleText(shopName);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onStart() {

        }
    };

    private DatePickerListener timeSelectListener = new DatePickerListener() {

        @Override
        public void onDateRangeSelected(Date beginDate, Date endDate) {
            // The cutoff is now minus three months minus one day, at 00:00 but keeping the current
            // seconds. Date rolls the month and day over leniently, so a negative month moves into
            // the previous year.
            Date threeMonthBefore = new Date();
            threeMonthBefore.setMonth(threeMonthBefore.getMonth() - 3);
            threeMonthBefore.setDate(threeMonthBefore.getDate() - 1);
            threeMonthBefore.setHours(0);
            threeMonthBefore.setMinutes(0);
            // If the start is after the end, only a toast is shown and the range does not change.
            if (beginDate.after(endDate)) {
                UiUtils.showToast("截止日期应在起始日期之后");
            } else if (threeMonthBefore.after(beginDate)) {
                //起始日期早于三个月前时，改为从三个月前开始查询
                Toast.makeText(OrderListActivity.this, "查看3月以上订单请前往查看历史订单", Toast.LENGTH_LONG).show();
                // The start is clamped to the cutoff plus one day, which is exactly three months
                // back. For example, if today is the 15th, a start before the 14th three months
                // back becomes the 15th three months back at 00:00. The end date is used as
                // picked.
                threeMonthBefore.setDate(threeMonthBefore.getDate() + 1);
                startTimeText.setText(DateUtils.formatDate(threeMonthBefore, "yyyy-MM-dd HH:mm"));
                endTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));
                reloadOrders(activeOrNot);
                MobclickAgent.onEvent(OrderListActivity.this, "data");
            } else {
                startTimeText.setText(DateUtils.formatDate(beginDate, "yyyy-MM-dd HH:mm"));
                endTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));
                reloadOrders(activeOrNot);
                MobclickAgent.onEvent(OrderListActivity.this, "data");
            }
        }

        @Override
        public void onPickerClosed() {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(arrowIcon, "rotation", 180.0F, 0.0F));
            set.setDuration(350)
                    .start();
        }

        @Override
        public void onPickerCancelled() {

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. The returned strings replace the labels as they are,
        // and requestOrders then appends ":00" to them.
        if (data != null && resultCode == 56) {
            String begindate = data.getStringExtra("DATA");
            String enddate = data.getStringExtra("Extra");
            startTimeText.setText(begindate);
            endTimeText.setText(enddate);
            reloadOrders(activeOrNot);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before super.onDestroy so its window does not outlive the activity.
        if (popupHelper != null && popupHelper.isPopupShowing()) {
            popupHelper.dismissIfShowing();
            arrowDrawable = getResources().getDrawable(R.mipmap.square);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            titleCenterText.setCompoundDrawables(null, null, arrowDrawable, null);
        }
        super.onDestroy();
    }

}
