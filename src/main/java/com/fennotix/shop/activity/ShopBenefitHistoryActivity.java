/*
 * Shows the shop's past discounts in a pull-to-refresh, load-more list, fetching pages by the
 * adapter's page index and page size. The first load shows a loading dialog. Pull-to-refresh
 * resets the load-more state and empties the adapter before fetching, while load-more fetches
 * again without clearing, so new rows are appended. A response carrying a row list stops the
 * refresh spinner and either stops load-more or marks the list as having no more data, and a
 * failure stops both spinners.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ShopBenefitHistoryAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ShopBenefitHistoryActivity extends BaseActivity {
    private RelativeLayout noDataLayout;
    private XListView listView;
    private ShopBenefitHistoryAdapter adapter;
    private List<ShopDiscountBean> discounts;

    @Override
    protected void initViews() {
        setTitleText("历史折扣");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_history);
        initHistoryList();
        loadHistory(true);
    }

    private void initHistoryList() {
        noDataLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (XListView) findViewById(R.id.mymsg_xlv);
        // Both pull directions are enabled, and resetLoadMore puts load-more back in its starting
        // state before the first fetch.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.resetLoadMore();

        adapter = new ShopBenefitHistoryAdapter(context);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // An offline refresh shows a toast and stops the spinner at once, and the adapter
                // keeps its rows.
                if (NetUtils.isNetworkAvailable(activity)) {
                    listView.resetLoadMore();
                    // Clearing before the fetch makes the refreshed page replace the old rows.
                    adapter.clearData();
                    loadHistory(false);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                    listView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // An offline load-more shows a toast and starts no request.
                if (NetUtils.isNetworkAvailable(activity)) {
                    loadHistory(false);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            }
        });
    }

    private void loadHistory(final boolean isShowLoading) {

        if (isShowLoading) {
            DialogUtils2.showLoading(context);
        }
        // Page index and size come from the adapter and are sent as strings.
        ShopApi.getInstance(context).getOldDiscountList(AppConfig.currentShopId, "" + adapter.getPageIndex(), "" + adapter.getPageSize(), new ResultCallback<ExecResult<List<ShopDiscountBean>>>(context) {

            @Override
            public void onSuccess(int stateCode, int messageCode, String msg, ExecResult<List<ShopDiscountBean>> discountList) {
                if (discountList != null) {
                    discounts = new ArrayList<>();
                    discounts = discountList.data;
                    if (discounts != null) {
                        listView.stopRefresh();

                        listView.setVisibility(View.VISIBLE);
                        if (discounts != null && discounts.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            adapter.addData(discounts);

                            // The check uses the literal 10, not adapter.getPageSize(). So 7 rows
                            // mark the end of the data, while 10 rows stop the spinner and allow
                            // another pull.
                            if (discounts.size() < 10) {
                                listView.setNoMoreData();
                            } else {
                                listView.stopLoadMore();
                            }

                        } else {
                            // An empty page also ends paging.
                            listView.setNoMoreData();
                        }
                    }
                } else {
                    listView.setNoMoreData();
                }

                if (adapter.getPageIndex() == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int stateCode, Header[] headers, Throwable throwable, String msg, ExecResult<List<ShopDiscountBean>> discountList) {
                // Stops both spinners so the list is not left in a loading state, whichever pull
                // started the request.
                listView.stopRefresh();
                listView.stopLoadMore();
                super.onFailure(stateCode, headers, throwable, msg, discountList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses even when no dialog was shown, as on refresh and load-more.
                DialogUtils2.dismissLoading();
            }
        });
    }
}
