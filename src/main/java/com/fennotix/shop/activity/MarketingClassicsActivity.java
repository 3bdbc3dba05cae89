/*
 * Shows a paged list of marketing guide articles in a pull-to-refresh XListView. onCreate shows a
 * loading dialog, sets up the list and fetches the first page. Pull-to-refresh clears the adapter
 * and fetches again, and load-more repeats the same request; the page number and page size come
 * from the adapter at the moment of each request. Tapping an article reports a view for it and
 * opens its detail page in WebActivity. Each request's onFinish dismisses the loading dialog.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MarketingAdapter;
import com.fennotix.shop.bean.BibleBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

/**
 * 营销宝典activity
 */
public class MarketingClassicsActivity extends BaseActivity{


    private XListView listView;
    private MarketingAdapter adapter;
    private RelativeLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_classics);
        DialogUtils2.showLoading(context);
        initBibleList();
        loadBibleList();

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("营销宝典");
    }

    private void initBibleList() {

        // Shown instead of the list when there is nothing to display.
        noDataLayout = (RelativeLayout)findViewById(R.id.re_inner_nodata);
        listView = (XListView) findViewById(R.id.marketing_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.resetLoadMore();
        adapter = new MarketingAdapter(context);
        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied before reloading so that refreshed rows are not appended
                // to the old ones.
                listView.resetLoadMore();
                adapter.clearData();
                loadBibleList();
            }

            @Override
            public void onLoadMore() {
                // Which page is fetched depends only on what adapter.getCurrentPage() returns at
                // this moment.
                loadBibleList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the adapter's data: the first article arrives as
                // position 1, which is index 0. The bounds check ignores taps on rows outside the
                // data, such as position 0.
                int index = position - 1;

                List<BibleBean> dataList = adapter.getDataList();
                if (dataList.size() > index && index >= 0) {
                    // The value named url is the article's bible id; it is both reported and
                    // appended to the detail page address.
                    String url = dataList.get(index).getBibleId();
                    //上报营销宝典阅读量
                    reportBibleView(url);
                    Intent intent = new Intent(MarketingClassicsActivity.this.context, WebActivity.class);
                    intent.putExtra("ExtraWebUrl", "http://wap.market.example/bibleDetail/" + url);
                    intent.putExtra("ExtraType", true);
                    startActivity(intent);

                }

            }
        });
    }

    private void loadBibleList() {
        // The page number and page size are sent as strings.
        ShopApi.getInstance(context).getMarketingBibleList(adapter.getCurrentPage() + "", adapter.getPageSize() + "", new ResultCallback<ExecResult<List<BibleBean>>>(context) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<List<BibleBean>> result) {
                // The refresh indicator is stopped on every successful response, whether or not it
                // holds data.
                listView.stopRefresh();
                listView.setVisibility(View.VISIBLE);
                if (result != null && result.data != null) {
                    List<BibleBean> dataList = result.data;
                    if (dataList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        adapter.addData(dataList);
                        // Fewer than 10 items is treated as the last page. This threshold is fixed
                        // at 10 and does not depend on adapter.getPageSize(). Example: 7 items
                        // show the no-more-data footer, while 10 items leave load-more available.
                        if (dataList.size() < 10) {
                            listView.showNoMoreData();
                        } else {
                            listView.stopLoadMore();
                        }
                    } else {
                        // An empty page or missing data also ends paging.
                        listView.showNoMoreData();
                    }
                } else {
                    listView.showNoMoreData();
                }

                if (adapter.getCurrentPage() == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int statusCode, int execCode, String UIMessage, ExecResult execResult) {
                // Error and failure both stop the refresh and load-more indicators so they do not
                // keep spinning; the dialog is closed in onFinish.
                super.onError(statusCode, execCode, UIMessage, execResult);
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content, ExecResult<List<BibleBean>> execResult) {
                super.onFailure(statusCode, headers, error, content, execResult);
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }




    /**
     * 上报营销宝典文章阅读量
     */
    private void reportBibleView(String bibleId){

        // The report is fire-and-forget: its success handler is empty, and the detail page opens
        // without waiting for it.
        ShopApi.getInstance(context).addBibleePageView(bibleId, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<String> result) {

            }
        });
    }

}
