/*
 * Lists the shop's orders inside a date-time range, with pull-to-refresh, paging, a range picker
 * and a trade-status filter. The range lives only in the two header text views: initData fills
 * them with today's and the next midnight, the picker rewrites them, and loadOrders reads them
 * back into the query Bundle for OrderDiancanListPresenter. The presenter answers through
 * showOrderList, showEmpty or showLoadError, which use its current page to choose between
 * replacing and appending. EventBus strings refresh the list or change tradeStatus first.
 */
package com.fennotix.smartorder.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fennotix.common.base.BasicActivity;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.adapter.DiancanOrderAdapter;
import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.smartorder.databinding.FragmentMenuOrderBinding;
import com.fennotix.smartorder.mvp.order.OrderDetailContract;
import com.fennotix.smartorder.mvp.order.OrderDiancanListPresenter;
import com.fennotix.uiwidgetutillib.base.BaseFragment;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;
import com.fennotix.uiwidgetutillib.widget.XRecycleView;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description: 订单
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment implements OrderDetailContract.OrderDiancanView, BindingRecyclerAdapter.ItemClickListener, View.OnClickListener {

    private DiancanOrderAdapter orderAdapter;
    /**
     * Sent with every query; starts at 0 and only changes through an order EventBus message.
     */
    private int tradeStatus;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call here casts to OrderDiancanListPresenter, so newPresenter must
        // return that type.
        return newPresenter();
    }

    @SuppressLint("ValidFragment")
    public OrderFragment(BasicActivity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.fragment_menu_order;
    }

    protected OrderDiancanListPresenter newPresenter() {
        return new OrderDiancanListPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Date curDate = new Date();
        // Start of today; seconds stay as they are, but the minute-level format hides them.
        curDate.setHours(0);
        curDate.setMinutes(0);
        Date curDate2 = new Date();
        // Hour 24 rolls the lenient Date over to 00:00 of the next day, so the default range runs
        // from today 00:00 to tomorrow 00:00.
        curDate2.setHours(24);
        curDate2.setMinutes(0);
        ((FragmentMenuOrderBinding) binding).countText.setText(DateUtils.formatDate(curDate, "yyyy-MM-dd HH:mm"));
        ((FragmentMenuOrderBinding) binding).subtitleText.setText(DateUtils.formatDate(curDate2, "yyyy-MM-dd HH:mm"));
        ((FragmentMenuOrderBinding) binding).emptyLayout.setOnClickListener(this);
        orderAdapter = new DiancanOrderAdapter(activity);
        orderAdapter.setItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        ((FragmentMenuOrderBinding) binding).recycleList.addItemDecoration(new ListDividerDecoration(activity, layoutManager.getOrientation(), 0));
        ((FragmentMenuOrderBinding) binding).recycleList.setLayoutManager(layoutManager);
        ((FragmentMenuOrderBinding) binding).recycleList.setAdapter(orderAdapter);
        // The first page is requested with type 0 as soon as the list is set up.
        loadOrders(0);
        ((FragmentMenuOrderBinding) binding).recycleList.setRefreshAndLoadMoreListener(new XRecycleView.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page with type 1; reaching the end asks for the
                // next page with type 2.
                loadOrders(1);
            }

            @Override
            public void onLoadMore() {
                loadOrders(2);
            }
        });
    }

    private void loadOrders(int type) {
        // The header text has minute precision, so :00 adds the seconds: text ending in 13:30 is
        // sent as 13:30:00.
        String start = ((FragmentMenuOrderBinding) binding).countText.getText().toString() + ":00";
        String end = ((FragmentMenuOrderBinding) binding).subtitleText.getText().toString() + ":00";
        Bundle bundle = new Bundle();
        bundle.putString("shopId", AppConfig.currentShopId);
        bundle.putString("startTime", start);
        bundle.putString("endTime", end);
        bundle.putInt("tradeStatus",tradeStatus);
        // 0 loads a page, 1 refreshes, and any other value loads the next page.
        if (type == 0) {
            ((OrderDiancanListPresenter) presenter).loadPage(bundle);
        } else if (type == 1) {
            ((OrderDiancanListPresenter) presenter).refresh(bundle);
        } else {
            ((OrderDiancanListPresenter) presenter).loadNextPage(bundle);
        }
    }

    private DatePickerListener timePickerListener = new DatePickerListener() {
        @Override
        public void onDateSelected(Date curDate, Date curDate2) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
            Date date1 = null;
            try {
                // Formatting now as yyyy-MM-dd HH and parsing it back truncates to the hour: at
                // 14:37 date1 becomes 14:00 today.
                date1 = formatter.parse(DateUtils.formatCurrentTime("yyyy-MM-dd HH"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Checks run in order: a start after that hour is rejected, an end after it is
            // replaced by the next midnight, and a start after the end is rejected; otherwise both
            // values are kept. At 14:37, start 09:00 and end 18:00 today keep 09:00 and store
            // tomorrow 00:00 as the end.
            if (curDate.after(date1)) {
                UiUtils.showToast("起始日期不得晚于当前日期");
            } else if (curDate2.after(date1)) {
                ((FragmentMenuOrderBinding) binding).countText.setText(DateUtils.formatDate(curDate, "yyyy-MM-dd HH:mm"));
                Date endDate = new Date();
                endDate.setHours(24);
                endDate.setMinutes(0);
                ((FragmentMenuOrderBinding) binding).subtitleText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));

                loadOrders(1);
            } else if (curDate.after(curDate2)) {
                UiUtils.showToast("截止日期应在起始日期之后");
            } else {
                ((FragmentMenuOrderBinding) binding).countText.setText(DateUtils.formatDate(curDate, "yyyy-MM-dd HH:mm"));
                ((FragmentMenuOrderBinding) binding).subtitleText.setText(DateUtils.formatDate(curDate2, "yyyy-MM-dd HH:mm"));

                loadOrders(1);
            }
        }

        @Override
        public void onPickerCancel() {

        }

        @Override
        public void onPickerClosed() {
            // Turns the arrow back from 180 to 0 degrees over 350 ms, undoing the turn made in
            // showTimePicker.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(((FragmentMenuOrderBinding) binding).arrowImage, "rotation", 180, 0));
            animatorSet.setDuration(350).start();
        }
    };

    private void showTimePicker() {
        Date curDate = new Date();
        curDate.setHours(24);
        curDate.setMinutes(0);
        DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2.DatePickerBuilder(activity.getSupportFragmentManager())
                .setListener(timePickerListener)
                .setType(DatePickerDialog2.TYPE_RANGE)
                .setMaxDate(curDate)
                .build();

        datePickerDialog2.show(false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(((FragmentMenuOrderBinding) binding).arrowImage, "rotation", 0, 180));
        animatorSet.setDuration(350).start();
    }

    @Override
    public void onClick(View view) {
        // Only the view with the order_time id opens the picker; any other view routed here does
        // nothing.
        if (view.getId() == ResourceIds.Id.order_time) {
            showTimePicker();
        }
    }

    @Override
    public void showOrderList(List<OrderDiancanListBean> beans) {
        ((FragmentMenuOrderBinding) binding).recycleList.setVisibility(View.VISIBLE);
        ((FragmentMenuOrderBinding) binding).listLayout.setVisibility(View.GONE);
        // A null or empty page leaves the adapter and the refresh state untouched.
        if (beans != null && beans.size() > 0) {
            // On page 1 the old items are dropped first, so a refresh replaces the list; later
            // pages append.
            if (((OrderDiancanListPresenter) presenter).getCurrentPage() == 1) {
                orderAdapter.clearItems();
            }
            orderAdapter.getItems().addAll(beans);

            ((FragmentMenuOrderBinding) binding).recycleList.setReFreshComplete();
            // A page shorter than the page size is the last one: with fewer than 10 items loaded
            // in total, load-more stays enabled, otherwise it is marked done. A full page keeps
            // load-more ready. Example: a first page of 4 items is under 10, so load-more stays
            // enabled.
            if (beans.size() < ((OrderDiancanListPresenter) presenter).getPageSize()) {
                if (orderAdapter.getItems() != null && orderAdapter.getItems().size() < 10) {
                    ((FragmentMenuOrderBinding) binding).recycleList.setLoadMoreEnabled(true);
                } else {
                    ((FragmentMenuOrderBinding) binding).recycleList.setloadMoreDone();
                }
            } else {
                ((FragmentMenuOrderBinding) binding).recycleList.setloadMoreComplete();
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // With no results on the first page the empty layout shows; on later pages the list stays
        // and loading is marked done.
        if (((OrderDiancanListPresenter) presenter).getCurrentPage() == 1) {
            ((FragmentMenuOrderBinding) binding).recycleList.setVisibility(View.GONE);
            ((FragmentMenuOrderBinding) binding).listLayout.setVisibility(View.VISIBLE);
        } else {
            ((FragmentMenuOrderBinding) binding).recycleList.setReFreshComplete();
            ((FragmentMenuOrderBinding) binding).recycleList.setloadMoreDone();
        }
    }

    @Override
    public void showLoadError(String error) {
        ((FragmentMenuOrderBinding) binding).recycleList.setReFreshComplete();
        // A failure on the first page shows the empty layout without a toast; on later pages the
        // list stays and the error text is shown as a toast.
        if (((OrderDiancanListPresenter) presenter).getCurrentPage() == 1) {
            ((FragmentMenuOrderBinding) binding).recycleList.setVisibility(View.GONE);
            ((FragmentMenuOrderBinding) binding).listLayout.setVisibility(View.VISIBLE);
        } else {
            ((FragmentMenuOrderBinding) binding).recycleList.setloadMoreComplete();
            showToast(error);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        OrderDiancanListBean bean = (OrderDiancanListBean) data;
        // Opens the order detail with the order's trade number under ExtraID.
        UiUtils.startActivityWithExtra(activity, OrderSmartDetail.class, "ExtraID", bean.getTradeFirstNo());
    }

    @Override
    public void onItemLongClick(View view, int position, Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(String message) {
        if (!StringUtils.isEmpty(message)) {
            // tableUpdate is checked first and refreshes with the current filter. Any other
            // message containing order is read as a status code from index 5 onward, so order3
            // sets tradeStatus to 3 and then refreshes.
            if (message.contains("tableUpdate")) {
                loadOrders(1);
            } else if (message.contains("order")) {
                tradeStatus = Integer.parseInt(message.substring(5));
                loadOrders(1);
            }

        }
    }
}
