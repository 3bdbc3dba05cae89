/*
 * Lists coupon codes in a paged pull-to-refresh list, filtered by exchange status: all, exchanged,
 * unexchanged or expired. A filter change, a refresh, or a return with result code 18 all reset
 * the list the same way: they set currentType, reset load-more, clear the adapter and request page
 * 1 with a size of 10. Load-more instead uses the adapter's own page index and size. onResume adds
 * the stored ticket as a Cookie header on HttpClient for later requests, and the title action
 * opens GenerateCodeActivity.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponCodeAdapter;
import com.fennotix.shop.bean.CodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.HttpClient;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

/**
 * Feature：优惠码
 */

public class MyWelfareCodeActivity extends BaseActivity {

    private RadioButton allRadio;
    private RadioButton exchangedRadio;
    private RadioButton unexchangedRadio;
    private RadioButton expiredRadio;
    private RelativeLayout emptyLayout;
    private XListView listView;
    private CouponCodeAdapter codeAdapter;
    /**
     * Filter values passed as the type argument of getCodeList; currentType holds the selected one
     * and is reused by refresh and load-more.
     */
    private String typeAll = "";
    private String typeExchanged = "1";
    private String typeUnexchanged = "0";
    private String typeExpired = "2";
    private String currentType = typeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as MyWelfareMoneyActivity, so the radio ids keep that screen's
        // names.
        setContentView(R.layout.activity_mywelfare_money);
        initCodeList();

        loadCodes(true, currentType, 1, 10);
    }

    @Override
    protected void onResume() {
        // Adds the cookie again on every resume; an empty ticket leaves the headers alone. The
        // first page requested in onCreate is sent before this runs.
        String ticket = AppPreferences.getInstance().getString("TICKET", "");
        if (!StringUtils.isEmpty(ticket))
            HttpClient.addHeader("Cookie", "ticket=" + ticket);

        super.onResume();
    }

    @Override
    protected void initViews() {
        setTitleText("优惠码");
        boolean send = getIntent().getBooleanExtra("Extra", false);
        int ifOpen = AppConfig.screenPadding;
        // The generate action is made visible only when screenPadding is 50 or 60; otherwise it
        // keeps the layout's own visibility.
        if (ifOpen == 50 || ifOpen == 60) {
            titleRightText.setVisibility(View.VISIBLE);
        }
        // An Extra flag of true hides the action even when the screenPadding check showed it.
        if (send) {
            titleRightText.setVisibility(View.GONE);
        }
        titleRightText.setText("生成");
    }

    private void initCodeList() {
        emptyLayout = findViewById(R.id.re_inner_nodata);
        listView = findViewById(R.id.mywelfare_money_xlv);

        allRadio = findViewById(R.id.radio_all);
        // The id names come from the shared layout: radio_un_public is the exchanged filter and
        // radio_public_ing the unexchanged one, matching the cases in onClick.
        exchangedRadio = findViewById(R.id.radio_un_public);
        unexchangedRadio = findViewById(R.id.radio_public_ing);
        expiredRadio = findViewById(R.id.radio_expire);

        exchangedRadio.setText("已兑换");
        unexchangedRadio.setText("未兑换");

        allRadio.setOnClickListener(this);
        exchangedRadio.setOnClickListener(this);
        unexchangedRadio.setOnClickListener(this);
        expiredRadio.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        codeAdapter = new CouponCodeAdapter(context);
        listView.setAdapter(codeAdapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared first because onSuccess appends rows with addData.
                codeAdapter.clearData();
                listView.resetLoadMore();
                loadCodes(true, currentType, 1, 10);
            }

            @Override
            public void onLoadMore() {
                // The page index and size come from CouponCodeAdapter, so paging state lives in
                // the adapter and not here.
                loadCodes(false, currentType, codeAdapter.getPageIndex(), codeAdapter.getPageSize());
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                // Uses request code 17; onActivityResult checks only the result code.
                UiUtils.startActivityForResult(activity, GenerateCodeActivity.class, 17);
                break;

            case R.id.radio_all:
                currentType = typeAll;
                listView.resetLoadMore();
                codeAdapter.clearData();
                loadCodes(true, currentType, 1, 10);
                break;

            case R.id.radio_public_ing:
                currentType = typeUnexchanged;
                listView.resetLoadMore();
                codeAdapter.clearData();
                loadCodes(true, currentType, 1, 10);
                break;

            case R.id.radio_expire:
                currentType = typeExpired;
                listView.resetLoadMore();
                codeAdapter.clearData();
                loadCodes(true, currentType, 1, 10);
                break;

            case R.id.radio_un_public:
                currentType = typeExchanged;
                listView.resetLoadMore();
                codeAdapter.clearData();
                loadCodes(true, currentType, 1, 10);
                break;
        }
    }

    private void loadCodes(boolean loading, final String type, int pageNum, int pageSize) {
        // With no current user or shop list, this returns before any dialog or request.
        if (AppConfig.currentUser == null || AppConfig.shopList == null) {
            return;
        }

        // Only first-page loads show the dialog; load-more passes false.
        if (loading) {
            DialogUtils2.showLoading(context);
        }

        ShopApi.getInstance(context).getCodeList(type, pageNum, pageSize, new ResultCallback<ExecResult<List<CodeBean>>>(context) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<List<CodeBean>> result) {
                if (result != null) {
                    List<CodeBean> codeBeans = result.data;
                    listView.stopRefresh();
                    listView.setVisibility(View.VISIBLE);
                    if (codeBeans != null && codeBeans.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        codeAdapter.addData(codeBeans);
                        // Hands the filter type to the adapter together with the new rows.
                        codeAdapter.setKeyword(type);

                        // A page shorter than the fixed 10 ends paging, e.g. 7 rows mark no more
                        // data while 10 rows keep load-more open.
                        if (codeBeans.size() < 10) {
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
                // The final visibility follows the adapter's page index: at 1 the empty view shows
                // and the list hides, and at any other index the list shows.
                if (codeAdapter.getPageIndex() == 1) {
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
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onHttpFailure(int statusCode, Header[] headers, Throwable throwable, String response, ExecResult<List<CodeBean>> result) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on result code 18 whatever the request code, and checks the unexchanged radio so
        // the selected tab matches the reloaded filter.
        if (resultCode == 18) {
            unexchangedRadio.setChecked(true);
            currentType = typeUnexchanged;
            listView.resetLoadMore();
            codeAdapter.clearData();
            loadCodes(true, currentType, 1, 10);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
