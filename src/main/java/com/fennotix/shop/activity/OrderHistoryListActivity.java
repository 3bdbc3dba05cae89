/*
 * Lists a shop's past orders page by page for a date range and an order-type filter. The date
 * picker, the filter popup, the OrderCheckActivity result and a new intent each clear the adapter
 * and reload from the first page, while pull-to-refresh does the same without the loading dialog
 * and load-more appends the next page. Every request reads the current range from the two date
 * text views and the page number from the adapter, so those views double as the query state. An
 * arrow icon rotates open and closed with the date picker.
 */
package com.fennotix.shop.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.OrderListAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.BillMenuPopup;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 历史订单
 */
public class OrderHistoryListActivity extends BaseActivity {

    private TextView incomeText;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView arrowIcon;
    private Drawable emptyDrawable;
    private XListView listView;
    private BillMenuPopup filterPopup;
    private LinearLayout detailLayout;
    private RelativeLayout noDataLayout;
    /**
     * These three codes are sent as the order-type parameter; orderTypeFilter holds the one in
     * use, with "" meaning all types.
     */
    private String activeCodeType = "ACTIVE_CODE";
    private String quickPassType = "QUICK_PASS";
    private String codeType = "CODE";
    /**
     * Every reload passes this field, so refreshes, load-more and date changes keep the filter
     * chosen in the popup.
     */
    private String orderTypeFilter = "";
    /**
     * Read from the "shopmdf" extra and sent with each list request and to OrderCheckActivity.
     */
    private String shopId;
    private OrderListAdapter orderAdapter;
    /**
     * Checks a picked range before it replaces the shown dates and triggers a reload; a rejected
     * range leaves the old dates and list untouched.
     */
    private DatePickerListener dateListener = new DatePickerListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onDateSelected(Date startDate, Date endDate) {
            if (startDate.after(endDate)) {
                UiUtils.showToast("截止日期应在起始日期之后");
            } else {
                // The earliest allowed start is three months and one day before the end: for an
                // end on the 20th, a start on the 19th three months earlier passes, and any
                // earlier start is refused.
                Date compareEndDate = new Date(endDate.getTime());
                compareEndDate.setMonth(compareEndDate.getMonth() - 3);//3个月前
                compareEndDate.setDate(compareEndDate.getDate() - 1); //再往前一天
                if (startDate.before(compareEndDate)) {
                    Toast.makeText(OrderHistoryListActivity.this, "起止日期需要在3个月以内", Toast.LENGTH_LONG).show();
                } else {
                    startTimeText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
                    endTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    reloadWithType(orderTypeFilter);
                    MobclickAgent.onEvent(OrderHistoryListActivity.this, "data");
                }
            }
        }

        @Override
        public void onDismiss() {
            // Turns the arrow back from 180 to 0 degrees, undoing the rotation started in
            // showDatePicker.
            final AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180, 0);
            animatorSet.playTogether(objectAnimator);
            animatorSet.setDuration(350).start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        shopId = getIntent().getStringExtra("shopmdf");
        setupViews();
        loadOrders(true, "");
        MobclickAgent.onEvent(this, "order");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets paging and the filter to all types, but keeps the dates currently shown.
        listView.resetLoadState();
        orderAdapter.clearData();
        orderTypeFilter = "";
        loadOrders(true, orderTypeFilter);
    }

    @Override
    protected void initViews() {
        setTitleText("历史订单");
        titleCenterText.setFocusable(true);
        titleCenterText.setFocusableInTouchMode(true);
        titleCenterText.requestFocus();
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("筛选");
        filterPopup = new BillMenuPopup(this, titleLayout);
        String[] titleArray = new String[]{"全部", "App买单", "扫码付", "我要收款"};
        filterPopup.setItems(titleArray);
        filterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow titleArray: 0 is all orders, 1 QUICK_PASS, 2 CODE and 3
                // ACTIVE_CODE; any other position is ignored.
                switch (position) {
                    case 0:
                        orderTypeFilter = "";
                        reloadWithType(orderTypeFilter);
                        break;
                    case 1:
                        orderTypeFilter = quickPassType;
                        reloadWithType(orderTypeFilter);
                        break;
                    case 2:
                        orderTypeFilter = codeType;
                        reloadWithType(orderTypeFilter);
                        break;
                    case 3:
                        orderTypeFilter = activeCodeType;
                        reloadWithType(orderTypeFilter);
                        break;
                }
            }
        });
    }

    /**
     * Only the dialog depends on needLoadDialog; onFinish dismisses the loading dialog after every
     * request either way.
     */
    private void loadOrders(boolean needLoadDialog, String orderType) {
        if (needLoadDialog) {
            DialogUtils2.showLoading(context);
        }
        requestOrders(orderType);
    }

    private void requestOrders(String orderType) {
        // Page and size come from the adapter, and the hour suffixes " 00" and " 23" stretch the
        // range from the start of the first day to the last hour of the end day.
        ShopApi.getInstance(context).getOrderHistoryList(shopId, orderType, "" + orderAdapter.getPage(), "" + orderAdapter.getPageSize(), startTimeText.getText().toString() + " 00", endTimeText.getText().toString() + " 23",
                new ResultCallback<ExecResult<MyOrderListBean>>(context) {
                    @Override
                    public void onSuccess(int statusCode, int errCode, String errMsg, ExecResult<MyOrderListBean> data) {
                        if (data != null && data.data != null) {
                            MyOrderListBean.OrderMoney orderMoney = data.data.getOrderMoney();
                            if (orderMoney != null) {
                                incomeText.setText("订单收入: ￥" + orderMoney.getShopOrderMoney() + "  笔数: " + orderMoney.getOrderCount());
                            }
                            List<MyOrderListBean.OrderList> ListArray = data.data.getOrderList();
                            // A page with fewer than 10 orders, or an empty or missing list, marks
                            // the end so load-more stops; a full page of 10 or more keeps it
                            // available.
                            if (ListArray != null && ListArray.size() > 0) {
                                listView.stopRefresh();

                                postListMeasure();
                                if (ListArray.size() < 10) {
                                    listView.showNoMoreData();
                                } else {
                                    listView.stopLoadMore();
                                }

                                orderAdapter.addData(ListArray);
                            } else {
                                listView.showNoMoreData();
                            }
                        } else {
                            listView.showNoMoreData();
                        }

                        // Visibility is decided from orderAdapter.getPage() alone: when it returns
                        // 1 the list is hidden and the no-data layout shown, otherwise the list is
                        // shown.
                        if (orderAdapter.getPage() == 1) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, ExecResult<MyOrderListBean> result) {
                        // The pull indicators are stopped first so a failed refresh or load-more
                        // does not keep spinning while the base callback handles the error.
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        super.onFailure(statusCode, headers, throwable, s, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                filterPopup.show();
                break;
            case R.id.order_time:
                showDatePicker();
                break;
            case R.id.order_check_rl: {
                // Passes the shown range, shopId and type 1 under request code 55;
                // onActivityResult reads back a new range when the result code is 56.
                Intent intent = new Intent(this, OrderCheckActivity.class);
                intent.putExtra("DATA", startTimeText.getText().toString().trim());
                intent.putExtra("Extra", endTimeText.getText().toString().trim());
                intent.putExtra("ExtraChid", shopId);
                intent.putExtra("ExtraType", 1);
                startActivityForResult(intent, 55);
            }
            break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        new DatePickerDialog2.Builder(getSupportFragmentManager())
                .setListener(dateListener)
                .setType(DatePickerDialog2.TYPE_RANGE)
                .build()
                .show();
        // Rotates the arrow from 0 to 180 degrees as the picker opens.
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0F, 180F);
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(350).start();
    }

    private void setupViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        incomeText = (TextView) findViewById(R.id.order_income_tv);
        arrowIcon = (ImageView) findViewById(R.id.order_icon);
        startTimeText = (TextView) findViewById(R.id.order_start_time);
        endTimeText = (TextView) findViewById(R.id.order_end_time);
        findViewById(R.id.order_time).setOnClickListener(this);
        findViewById(R.id.order_check_rl).setOnClickListener(this);

        //初始化起止日期
        Date endDate = new Date();
        endDate.setMonth(endDate.getMonth() - 4);
        Date startDate = new Date();
        startDate.setMonth(startDate.getMonth() - 3);
        startTimeText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        endTimeText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));

        detailLayout = (LinearLayout) findViewById(R.id.order_detail_ll);
        listView = (XListView) findViewById(R.id.xListView);
        orderAdapter = new OrderListAdapter(context);
        detailLayout.setVisibility(View.VISIBLE);
        listView.setAdapter(orderAdapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() { //下拉刷新会清空现有数据，加载第一页数据
                listView.resetLoadState();
                orderAdapter.clearData();
                loadOrders(false, orderTypeFilter);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current rows and asks for whatever page the adapter reports
                // next.
                loadOrders(false, orderTypeFilter);
            }
        });
    }

    private void postListMeasure() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                orderAdapter.getCount();
                UiUtils.dpToPx(OrderHistoryListActivity.this, 66.0F);
                listView.getMeasuredHeight();
            }
        });
    }

    /**
     * Shared reset for filter and date changes: clears load state and rows, then requests the
     * first page with the loading dialog.
     */
    private void reloadWithType(String orderType) {
        listView.resetLoadState();
        orderAdapter.clearData();
        loadOrders(true, orderType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned "DATA" and "Extra" strings replace the start and end dates, matching the
        // extras sent in onClick, and the list reloads with the current filter.
        if (data != null && resultCode == 56) {
            startTimeText.setText(data.getStringExtra("DATA"));
            endTimeText.setText(data.getStringExtra("Extra"));
            reloadWithType(orderTypeFilter);
        }
    }
}
