/*
 * Lists the user's income and expense records in a paged pull-to-refresh list with a two-level
 * filter. initViews builds the filter popup in two groups; each item carries a capital type flag
 * and a trade type. Picking an item stores both in fields and reloads from a reset page. onCreate
 * binds the list and makes the first load with a loading dialog. Refresh and load-more reuse the
 * stored filter. loadBills sends the adapter's current page and page size, appends what comes
 * back, and marks the end of data when fewer than 10 rows arrive.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MyBillAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.TwoLevelMenuPopup;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 我的账单
 *
 */
public class MyBillMoneyActivity extends BaseActivity {

    private PopupHelper popupHelper;
    private TwoLevelMenuPopup filterPopup;

    private XListView billListView;
    private MyBillAdapter billAdapter;
    private RelativeLayout noDataLayout;//没有内容显示布局
    private List<MyOrderBean> bills;// 订单集合

    /**
     * Both fields start empty, so the first load carries no type filter; the "全部" entries set
     * tradeType back to empty and keep only the group's capital type.
     */
    private String capitalType ="";//收入支出类型
    private String tradeType ="";//账单类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymsg);
        initBillList();
        // The first load shows the loading dialog; refresh and load-more pass false because the
        // pull indicator already shows progress.
        loadBills(true,capitalType,tradeType);
    }

    @Override
    protected void initViews() {
        setTitleText("收支明细");
        //筛选
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("筛选");

        this.filterPopup = new TwoLevelMenuPopup(this, titleLayout);

        // LinkedHashMap keeps insertion order, so the popup lists the "收入" group before "支出".
        Map<String, List<SelectBean>> itemList = new LinkedHashMap<>();

        //收入
        List<SelectBean> itemList_income = new ArrayList<>();
        // Each income entry carries "1" and each expense entry "0". Codes such as SHOP_TRADE,
        // PROFIT and RED_PACKET appear in both groups and are told apart only by that flag.
        SelectBean selectBean = new SelectBean("全部","1","");
        itemList_income.add(selectBean);
        selectBean = new SelectBean("订单收入","1","SHOP_TRADE");
        itemList_income.add(selectBean);
        selectBean = new SelectBean("草媒收益","1","PROFIT");
        itemList_income.add(selectBean);
        selectBean = new SelectBean("红包收入","1","RED_PACKET");
        itemList_income.add(selectBean);
        selectBean = new SelectBean("充值","1","RE_CHARGE");
        itemList_income.add(selectBean);
        selectBean = new SelectBean("平台奖励","1","SYS_REWARD");
        itemList_income.add(selectBean);

        //支出
        List<SelectBean> itemList_expend = new ArrayList<>();
        selectBean = new SelectBean("全部","0","");
        itemList_expend.add(selectBean);
        selectBean = new SelectBean("消息支出","0","MESSAGE_PAY");
        itemList_expend.add(selectBean);
        selectBean = new SelectBean("消费支出","0","SHOP_TRADE");
        itemList_expend.add(selectBean);
        selectBean = new SelectBean("佣金支出","0","PROFIT");
        itemList_expend.add(selectBean);
        selectBean = new SelectBean("红包支出","0","RED_PACKET");
        itemList_expend.add(selectBean);
        selectBean = new SelectBean("提现","0","WITH_DRAW");
        itemList_expend.add(selectBean);

        itemList.put("收入",itemList_income);
        itemList.put("支出",itemList_expend);
        this.filterPopup.setItems(itemList);
        this.filterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectBean selectBean = filterPopup.getItem(position);
                // Paging is reset and the rows cleared before the load, so the first page for the
                // new filter does not get appended to rows from the old filter.
                billListView.resetLoadMore();
                billAdapter.clearData();
                capitalType = selectBean.getCapitalType();
                tradeType = selectBean.getTradeType();
                loadBills(true,capitalType,tradeType);
            }
        });
    }

    /**
     * 初始化方法
     */
    private void initBillList() {
        noDataLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        billListView = (XListView) findViewById(R.id.mymsg_xlv);
        // Pull-to-refresh and pull-to-load-more are both enabled; their callbacks are wired in the
        // listener below.
        billListView.setPullLoadEnable(true);
        billListView.setPullRefreshEnable(true);
        billListView.resetLoadMore();
        billAdapter = new MyBillAdapter(context);
        billListView.setAdapter(billAdapter);
        billListView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts paging and clears the adapter, then loads without the loading
                // dialog, because the pull indicator already shows progress. With no network, a toast
                // is shown and the pull indicator stops.
                if (NetUtils.isNetworkConnected(activity)) {
                    billListView.resetLoadMore();
                    billAdapter.clearData();
                    loadBills(false, capitalType, tradeType);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                    billListView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // Unlike refresh, this keeps the current rows and appends the next page. Without a
                // network only a toast is shown; the load-more indicator is not stopped here.
                if (NetUtils.isNetworkConnected(activity)) {
                    loadBills(false, capitalType, tradeType);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                }

            }
        });
    }


    /**
     * 获取列表
     */
    private void loadBills(boolean isloading,String capitalType ,String tradeType) {
        if (isloading) {
            DialogUtils2.showLoading(context);
        }
        // Page and page size are turned into decimal strings by concatenating them with an empty
        // string, for example 2 becomes "2".
        ShopApi.getInstance(context).getAccountHistory(capitalType,tradeType, "" + billAdapter.getCurrentPage(), "" + billAdapter.getPageSize(), new ResultCallback<ExecResult<List<MyOrderBean>>>(context) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<List<MyOrderBean>> result) {
                if (null != result) {
                    bills = result.data;
                    billListView.stopRefresh();
                    billListView.setVisibility(View.VISIBLE);
                    if(null != bills && bills.size() > 0){
                        noDataLayout.setVisibility(View.GONE);
                        billAdapter.addData(bills);
                        // The threshold is a fixed 10, not getPageSize(). For example, 7 rows mark
                        // the end of data, while 10 rows call stopLoadMore so another pull is
                        // allowed.
                        if (bills.size() < 10) {// 没有更多订单
                            billListView.showNoMoreData();
                        } else {
                            billListView.stopLoadMore();
                        }
                    }else{
                        // A null or empty page, like a null result below, also marks the end of
                        // data.
                        billListView.showNoMoreData();
                    }
                } else {
                    billListView.showNoMoreData();
                }


                // Runs after the rows are added. When getCurrentPage() returns 1 the empty layout
                // is shown and the list is hidden; for any other page the list is shown.
                if (billAdapter.getCurrentPage() == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    billListView.setVisibility(View.GONE);
                }else{
                    noDataLayout.setVisibility(View.GONE);
                    billListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int statusCode, int code, String message, ExecResult result) {
                super.onError(statusCode, code, message, result);
                // Both pull indicators stop after an error so the list does not stay stuck in a
                // loading state; the dialog is closed in onFinish.
                billListView.stopRefresh();
                billListView.stopLoadMore();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, String responseString, ExecResult<List<MyOrderBean>> result) {
                super.onFailure(statusCode, headers, e, responseString, result);
                billListView.stopRefresh();
                billListView.stopLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the last received page before the base class tears down.
        bills = null;
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the title's right area calls restoreSelection on the filter popup.
            case R.id.base_title_right_layout://展示筛选框
                filterPopup.restoreSelection();
                break;

            case R.id.ll_bottom:
                // The popup helper is dismissed only when it is non-null; the two layouts share
                // the same handling.
                if (null != popupHelper) {
                    popupHelper.dismissPopup();
                }
                break;

            case R.id.ll_transparent:
                if (null != popupHelper) {
                    popupHelper.dismissPopup();
                }
                break;

        }
        // The base class's onClick still runs after this for every view id, including those
        // handled above.
        super.onClick(v);
    }

}
