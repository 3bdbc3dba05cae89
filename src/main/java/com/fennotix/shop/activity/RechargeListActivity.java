/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. Every load
 * goes through requestRecharges, which shows a loading dialog, asks ShopApi for one page and, in
 * the callback, appends the rows to the adapter and switches between the list and the empty view.
 * The dialog is closed in onFinish. The refresh paths (pull-to-refresh, the adapter's refresh
 * callback and activity result 24) clear the adapter first and then request the adapter's current
 * page and page size, so the adapter holds the paging state. onCreate builds the list and adapter
 * before the first request, because the callback uses both.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.RechargeAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyRechargeBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

public class RechargeListActivity extends BaseActivity {

    private RechargeAdapter adapter;
    /**
     * Page number of the last request that got a non-null result. It is written in the response
     * callback and starts at 1.
     */
    private int pageIndex = 1;
    private XListView listView;
    private RelativeLayout emptyView;
    /**
     * Handles events raised by rows in the adapter: a refresh reloads the list from scratch, and a
     * cancel removes one row locally without a network call.
     */
    private RechargeAdapter.RechargeActionListener adapterListener = new RechargeAdapter.RechargeActionListener() {


        @Override
        public void onRechargeRefreshed() {
            adapter.clearData();
            requestRecharges(adapter.getCurrentPage(), adapter.getPageSize());
        }

        @Override
        public void onRechargeCancelled(int poi) {
            // A position of -100 is skipped. Any other value is used directly as an index into the
            // adapter's list, so it must be in range.
            if (poi != -100) {
                adapter.getDataList().remove(poi);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        initRechargeList();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // The page size of 10 here is the same number the callback compares against to decide
        // whether more pages may follow.
        requestRecharges(1, 10);
    }

    private void requestRecharges(final int pageIndex, final int pageSize) {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getRechargeList(pageIndex + "", pageSize + "", new ResultCallback<ExecResult<List<MyRechargeBean>>>(context) {
            @Override
            public void onResult(int code, int subCode, String message, ExecResult<List<MyRechargeBean>> rechargesResult) {

                if (rechargesResult != null) {
                    List<MyRechargeBean> rechargeBeanList = rechargesResult.data;
                    // A null list or a full page (10 or more rows) keeps load-more open. A short
                    // page, for example 4 rows, calls setNoMoreData so no further page is asked
                    // for.
                    if (rechargeBeanList == null || rechargeBeanList.size() >= 10) {
                        listView.stopLoadMore();
                    } else {
                        listView.setNoMoreData();
                    }
                    listView.stopRefresh();
                    adapter.addData(rechargeBeanList);
                    // The captured parameter shadows the field of the same name, so the field is
                    // reached through RechargeListActivity.this.
                    RechargeListActivity.this.pageIndex = pageIndex;
                } else {
                    listView.setNoMoreData();
                }
                // The empty view is chosen from the adapter's current page rather than from its
                // row count. When the adapter reports page 1, the list is hidden and the empty
                // view is shown.
                if (adapter.getCurrentPage() == 1) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs for both success and failure, so the loading dialog shown in
                // requestRecharges is always closed here.
                DialogUtils2.dismissLoading();
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("充值记录");
    }

    private void initRechargeList() {
        emptyView = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (XListView) findViewById(R.id.xListView);
        listView.setPullRefreshEnable(true);
        adapter = new RechargeAdapter(RechargeListActivity.this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // Clearing first makes the reloaded page replace the old rows instead of being
                // appended to them.
                adapter.clearData();
                requestRecharges(adapter.getCurrentPage(), adapter.getPageSize());
            }

            @Override
            public void onLoadMore() {
                // Load-more does not clear the adapter, so the new page is appended, using
                // whatever page the adapter now reports.
                requestRecharges(adapter.getCurrentPage(), adapter.getPageSize());
            }
        });
        //listener
        adapter.setListener(adapterListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any screen that returns result code 24 causes a full reload. The request code is not
        // checked.
        if (resultCode == 24) {
            adapter.clearData();
            requestRecharges(adapter.getCurrentPage(), adapter.getPageSize());
        }
    }

}
