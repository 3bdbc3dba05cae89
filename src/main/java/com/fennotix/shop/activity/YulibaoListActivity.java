/*
 * Paged transaction history list with pull-to-refresh and load-more. The page number and page size
 * are read from the adapter on each request, and each successful page is appended to the adapter.
 * A page of fewer than 10 items marks the end of the list. Toggling between the list and the
 * empty-state layout is decided after every response. A loading dialog appears only on the first
 * load from onCreate.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.TransHistoryAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.TransHisListBean;
import com.fennotix.shop.bean.TransHistoryBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

public class YulibaoListActivity extends BaseActivity
{
    private XListView listView;
    private TransHistoryAdapter adapter;
    private RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymsg);
        initHistoryList();
        loadData(true);
    }

    @Override
    protected void initViews(){
        setTitleText("交易明细");
    }

    private void initHistoryList(){
        emptyLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (XListView) findViewById(R.id.mymsg_xlv);
        // Both pull directions are enabled; their handlers below check connectivity before
        // requesting.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.resetLoadMore();
        adapter = new TransHistoryAdapter(context);
        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh resets the load-more footer and clears the adapter before requesting,
                // so the new results replace the old list instead of being appended.
                if (NetUtils.isNetworkAvailable(activity)){
                    listView.resetLoadMore();
                    adapter.clearData();
                    loadData(false);
                } else{
                    UiUtils.showToast("无网络连接，请设置网络！");
                    listView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (NetUtils.isNetworkAvailable(activity)) {
                    loadData(false);
                } else{
                    // Without a network the load-more footer is not stopped here; only a toast is
                    // shown.
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            }
        });

    }

    /**
     * 交易明细请求
     *
     * @param showProgress 是否显示加载框
     */
    private void loadData(boolean showProgress){
        if (showProgress)
        {
            DialogUtils2.showLoading(context);
        }
        // The page and size are sent as strings built from the adapter's state, so paging depends
        // on the adapter tracking its current page.
        ShopApi.getInstance(context).queryTransHistory("" + adapter.getCurrentPage(), "" + adapter.getPageSize(), new ResultCallback<ExecResult<TransHistoryBean>>(activity)
        {

            @Override
            public void onSuccess(int statusCode, int resultCode, String message, ExecResult<TransHistoryBean> response) {
                if (response != null && response.data != null)
                {
                    TransHistoryBean data = response.data;
                    List<TransHisListBean> msgList = data.getTransHisList();
                    listView.stopRefresh();
                    listView.setVisibility(View.VISIBLE);
                    if (msgList == null || msgList.size() <= 0)
                    {
                        listView.showNoMore();
                    }
                    else
                    {
                        emptyLayout.setVisibility(View.GONE);

                        adapter.addData(msgList);
                        // A page of fewer than 10 items is treated as the last. Seven items show
                        // "no more", while ten leave load-more active.
                        if (msgList.size() < 10) {
                            listView.showNoMore();
                        } else {
                            listView.stopLoadMore();
                        }
                    }
                } else {
                    listView.showNoMore();
                }

                if (adapter.getCurrentPage() == 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int statusCode, int resultCode, String message, ExecResult rspObject) {
                super.onError(statusCode, resultCode, message, rspObject);
                // Both indicators are stopped on error, so neither the pull header nor the footer
                // keeps spinning.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (adapter.getCurrentPage() == 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Runs after success and error alike. The dialog was shown only when showProgress
                // was true.
                DialogUtils2.dismissLoading();
            }
        });
    }

}
