/*
 * Lists sent red packets in a paged pull-to-refresh list. Every load calls getWelfareMoneyList
 * with "3" and the adapter's current page index and size, so the adapter holds the paging state.
 * The filter radios are hidden, which leaves only onCreate, refresh, load-more and a return with
 * result code 16 to trigger loads. The title's send action opens SendMoneyActivity unless an
 * intent flag hides it.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.WelfareMoneyAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyWelfareMoneyBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

/**
 * Feature：红包列表
 */

public class MyWelfareMoneyActivity extends BaseActivity {

    private RadioButton allRadio;
    private RadioButton unPublicRadio;
    private RadioButton publicIngRadio;
    private RadioButton expireRadio;
    private RadioGroup radioGroup;
    private RelativeLayout emptyLayout;
    private XListView listView;
    private WelfareMoneyAdapter moneyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywelfare_money);
        initMoneyList();

        loadMoneyList(true, "send");
    }

    @Override
    protected void initViews() {
        setTitleText("红包");
        boolean isSend = getIntent().getBooleanExtra("ExtraType", false);
        boolean send = getIntent().getBooleanExtra("Extra", false);
        // Either ExtraType or Extra set to true hides the send action; with neither, it is shown.
        if (isSend || send) {
            titleRightText.setVisibility(View.GONE);
        } else {
            titleRightText.setVisibility(View.VISIBLE);
        }

        titleRightText.setText("发红包");
    }

    private void initMoneyList() {
        emptyLayout = findViewById(R.id.re_inner_nodata);
        listView = findViewById(R.id.mywelfare_money_xlv);

        allRadio = findViewById(R.id.radio_all);
        unPublicRadio = findViewById(R.id.radio_un_public);
        publicIngRadio = findViewById(R.id.radio_public_ing);
        expireRadio = findViewById(R.id.radio_expire);
        radioGroup = findViewById(R.id.group);
        // The whole filter group is hidden, so onClick only ever handles the title action.
        radioGroup.setVisibility(View.GONE);

        allRadio.setOnClickListener(this);
        unPublicRadio.setOnClickListener(this);
        publicIngRadio.setOnClickListener(this);
        expireRadio.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        moneyAdapter = new WelfareMoneyAdapter(context);
        listView.setAdapter(moneyAdapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared first because onSuccess appends rows with addData.
                moneyAdapter.clearData();
                listView.resetLoadMore();
                loadMoneyList(true, "send");
            }

            @Override
            public void onLoadMore() {
                // No page number is passed; the request reads the adapter's page index itself.
                loadMoneyList(false, "send");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                // Uses request code 15; onActivityResult checks only the result code.
                UiUtils.startActivityForResult(activity, SendMoneyActivity.class, 15);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 16) {
            // Checks the publicIng radio even though its group is hidden, then reloads starting
            // from an emptied adapter.
            publicIngRadio.setChecked(true);
            listView.resetLoadMore();
            moneyAdapter.clearData();
            loadMoneyList(true, "send");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadMoneyList(boolean loading, String type) {
        if (loading) {
            // Any exception from showing the dialog is swallowed, so the request still goes out.
            try {
                DialogUtils2.showLoading(context);
            } catch (Exception e) {
            }
        }

        ShopApi.getInstance(context).getWelfareMoneyList("3", moneyAdapter.getPageIndex(), moneyAdapter.getPageSize(), new ResultCallback<ExecResult<List<MyWelfareMoneyBean>>>(context) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<List<MyWelfareMoneyBean>> result) {
                if (result != null) {
                    List<MyWelfareMoneyBean> moneyBeans = result.data;
                    listView.setVisibility(View.VISIBLE);
                    listView.stopRefresh();
                    if (moneyBeans != null && moneyBeans.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        moneyAdapter.addData(moneyBeans);
                        // A page under 10 rows ends paging, e.g. 4 rows mark no more data and 10
                        // rows keep load-more open.
                        if (moneyBeans.size() < 10) {
                            listView.setNoMoreData();
                        } else {
                            listView.stopLoadMore();
                        }
                    } else {
                        listView.setNoMoreData();
                    }
                } else {
                    listView.setNoMoreData();
                }
                // The final visibility follows the adapter's page index: at 1 the empty view
                // shows, and at any other index the list shows.
                if (moneyAdapter.getPageIndex() == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, int code, String message, ExecResult data) {
                super.onFailure(statusCode, code, message, data);
                // Both failure callbacks stop the list indicators; the dialog closes in onFinish.
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onHttpFailure(int statusCode, Header[] headers, Throwable throwable, String response, ExecResult<List<MyWelfareMoneyBean>> result) {
                super.onHttpFailure(statusCode, headers, throwable, response, result);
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
}
