/*
 * Lists the merchant's record history as one of two pages, chosen by the ExtraType intent extra. A
 * value of 0 shows the income list from getProfitList; any other value shows the expenditure list
 * from getAccountHistory, with a radio group for three record types. listType is read in initViews
 * and must be set before setupViews and showRecordList branch on it. Each list pages on pull-up:
 * the adapter supplies page and size, a page under 10 items marks the end, and the empty view
 * replaces the list when the adapter holds nothing. Opening the screen also stores 0 under a
 * per-user REBATE_ARRIVAL preference key.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MoneyRecordAdapter;
import com.fennotix.shop.adapter.RebateAdapter2;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.shop.bean.ProfitListBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

public class MyRebateActivity extends BaseActivity {

  private XListView rebateListView;
  private RelativeLayout rebateEmptyView;
  private RelativeLayout cashEmptyView;
  private XListView cashListView;
  private RebateAdapter2 rebateAdapter;
  private MoneyRecordAdapter cashAdapter;
  private TextView cashText;
  private Button cashButton;
  private LinearLayout incomeLayout;
  private LinearLayout expendLayout;
  private RadioButton rebateRadio;
  private RadioButton moneyRadio;
  private RadioButton orderRadio;
  private RadioGroup recordGroup;
  private TextView titleText;
  private RelativeLayout sumLayout;
  private String extraData;
  /**
   * Record type sent to getAccountHistory. onClick switches it, and load-more reuses the current
   * value.
   */
  private String recordType = "PROFIT";
  private boolean pending;
  /**
   * 0 selects the income page; the value is set from the ExtraType extra in initViews.
   */
  private int listType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.activity_myrebate);
    // Text from the DATA extra, which showRecordList shows as-is in cashText.
    this.extraData = getIntent().getStringExtra("DATA");
    String rongYunId = AppPreferences.getInstance().getString("RONGYUNID");
    // The key is the stored RONGYUNID string followed by REBATE_ARRIVAL, so each stored id keeps
    // its own counter, which is reset to 0 here.
    AppPreferences.getInstance().putInt(rongYunId + "REBATE_ARRIVAL", 0);
    // Must run before showRecordList, because that method uses the views and adapters created here.
    setupViews();
    showRecordList();
  }

  /**
   * Loads only the list for the current page type and shows the matching header block; sumLayout
   * is shown only on the expenditure page.
   */
  private void showRecordList() {

    cashText.setText(extraData);
    if(listType == 0){
      loadProfitList();
      incomeLayout.setVisibility(View.VISIBLE);
      expendLayout.setVisibility(View.GONE);
      sumLayout.setVisibility(View.GONE);
    }else{
      loadCashList(recordType);
      incomeLayout.setVisibility(View.GONE);
      expendLayout.setVisibility(View.VISIBLE);
      sumLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Requests the adapter's current page. New rows are appended, so repeated load-more calls grow
   * the list.
   */
  private void loadProfitList() {
    DialogUtils2.showLoading(context);
    ShopApi.getInstance(context).getProfitList("" + rebateAdapter.getPage(), "" + rebateAdapter.getPageSize(),
            new ResultCallback<ExecResult<List<ProfitListBean>>>(context) {
              @Override
              public void onSuccess(int statusCode, int errorCode, String msg, ExecResult<List<ProfitListBean>> response) {
                if (response != null) {
                  List<ProfitListBean> orderList = response.data;
                  if (orderList != null && orderList.size() > 0) {
                    // A short page means there is no more data. For example, 7 items calls
                    // setNoMoreData, while 10 calls stopLoadMore so another pull-up loads the next
                    // page.
                    if (orderList.size() < 10) {
                      rebateListView.setNoMoreData();
                    } else {
                      rebateListView.stopLoadMore();
                    }
                    rebateAdapter.addData(orderList);
                  } else {
                    rebateListView.setNoMoreData();
                  }
                } else {
                  // A null response also ends paging.
                  rebateListView.setNoMoreData();
                }

                // Visibility follows the adapter's total, not this page, so an empty later page
                // keeps earlier rows visible.
                if (rebateAdapter.getCount() == 0) {
                  rebateListView.setVisibility(View.GONE);
                  rebateEmptyView.setVisibility(View.VISIBLE);
                } else {
                  rebateListView.setVisibility(View.VISIBLE);
                  rebateEmptyView.setVisibility(View.GONE);
                }
              }

              @Override
              public void onStart() {
                super.onStart();
                // The loading dialog is closed when the request starts.
                DialogUtils2.dismissLoading();
              }
            });
  }

  private void loadCashList(String type) {
    DialogUtils2.showLoading(context);
    // Returns with no request when there is no shop list, closing the loading dialog shown just
    // above.
    if (!(AppConfig.shopList != null && AppConfig.shopList.size() > 0)) {
      DialogUtils2.dismissLoading();
      return;
    }
    // The first argument is fixed at "0"; type is the chosen recordType, and paging comes from
    // cashAdapter.
    ShopApi.getInstance(context).getAccountHistory("0", type,
            "" + cashAdapter.getPage(), "" + cashAdapter.getPageSize(),
            new ResultCallback<ExecResult<List<MyOrderBean>>>(context) {
              @Override
              public void onSuccess(int statusCode, int errorCode, String msg, ExecResult<List<MyOrderBean>> response) {
                if (response != null) {
                  List<MyOrderBean> orderList = response.data;
                  // An empty page calls setNoMoreData, so the footer leaves loading-more.
                  if (orderList != null && orderList.size() > 0) {
                    cashAdapter.addData(orderList);
                    // Same threshold as loadProfitList: fewer than 10 rows ends paging.
                    if (orderList.size() < 10) {
                      cashListView.setNoMoreData();
                    } else {
                      cashListView.stopLoadMore();
                    }
                  } else {
                    cashListView.setNoMoreData();
                  }

                  // Only reached with a non-null response; a null response leaves the list and the
                  // empty view as they were.
                  if (cashAdapter.getCount() == 0) {
                    cashListView.setVisibility(View.GONE);
                    cashEmptyView.setVisibility(View.VISIBLE);
                  } else {
                    cashListView.setVisibility(View.VISIBLE);
                    cashEmptyView.setVisibility(View.GONE);
                  }
                }
              }

              @Override
              public void onFailure(int statusCode, Header[] headers, Throwable error, String cause, ExecResult<List<MyOrderBean>> res) {
                // Stops the footer and header animations so a failed page doesn't leave the list
                // stuck in loading, then defers to the base failure handling.
                cashListView.stopLoadMore();
                cashListView.stopRefresh();
                super.onFailure(statusCode, headers, error, cause, res);
              }

              @Override
              public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
              }
            });
  }

  @Override
  protected void initViews() {
      listType = getIntent().
              getIntExtra("ExtraType", 0);
      // The title follows the page type: income for 0, expenditure otherwise.
      if(listType == 0){
          setTitleText("收益明细 ");
      }else{
          setTitleText("支出明细 ");
      }
      titleRightText.setBackgroundResource(R.mipmap.bt_flush);
  }

  private void setupViews() {
    cashText = (TextView) findViewById(R.id.tv_mycash);
    cashButton = (Button) findViewById(R.id.bt_cash);
    incomeLayout = (LinearLayout) findViewById(R.id.ll_income);
    expendLayout = (LinearLayout) findViewById(R.id.ll_expend);
    titleText = (TextView) findViewById(R.id.text_title);
    rebateEmptyView = (RelativeLayout) findViewById(R.id.myrebate_rl_list_no_content_rebate);
    cashEmptyView = (RelativeLayout) findViewById(R.id.myrebate_rl_list_no_content_cash);
    sumLayout = (RelativeLayout) findViewById(R.id.re_sum);
    rebateListView = (XListView) findViewById(R.id.myrebate_xlv_rebate);
    // Only pull-up paging is used; refresh is disabled and its callback does nothing.
    rebateListView.setPullLoadEnable(true);
    rebateListView.setPullRefreshEnable(false);
    rebateListView.setXListViewListener(new XListView.XListViewListener() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onLoadMore() {
        // Loads the next profit page.
        loadProfitList();
      }
    });

    rebateAdapter = new RebateAdapter2(getApplicationContext(),0);
    rebateListView.setAdapter(rebateAdapter);

    cashListView = (XListView) findViewById(R.id.myrebate_xlv_get_cash);
    cashListView.setPullLoadEnable(true);
    cashListView.setPullRefreshEnable(false);
    cashListView.setXListViewListener(new XListView.XListViewListener() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onLoadMore() {
        // Uses whatever record type is selected, so paging continues in the current tab.
        loadCashList(recordType);
      }
    });
    cashAdapter = new MoneyRecordAdapter(context);
    // Type 0 matches the default PROFIT recordType. onClick keeps the two paired as PROFIT 0,
    // RED_PACKET 1 and SHOP_TRADE 2.
    cashAdapter.setType(0);
    cashListView.setAdapter(cashAdapter);

    recordGroup = (RadioGroup) findViewById(R.id.group);
    rebateRadio = (RadioButton) findViewById(R.id.radio_rebate_record);
    moneyRadio = (RadioButton) findViewById(R.id.radio_money_record);
    orderRadio = (RadioButton) findViewById(R.id.radio_order_record);

    cashButton.setOnClickListener(this);

    rebateRadio.setOnClickListener(this);
    moneyRadio.setOnClickListener(this);
    orderRadio.setOnClickListener(this);

    // The record-type radios are shown only on the expenditure page.
    if(listType == 0) {
      titleText.setText("普通收入(豆)");
      recordGroup.setVisibility(View.GONE);
    }else{
      titleText.setText("总支出(不包含当日)");
      recordGroup.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      // Each radio sets the type, resets paging, clears old rows and sets the adapter's display
      // type before loading. Because of that order, results of the new type are not appended after
      // rows of the previous type.
      case R.id.radio_money_record:
        recordType = "RED_PACKET";
        cashListView.resetPage();
        cashAdapter.clearData();
        cashAdapter.setType(1);
        loadCashList(recordType);
        break;
      case R.id.radio_order_record:
        recordType = "SHOP_TRADE";
        cashListView.resetPage();
        cashAdapter.clearData();
        cashAdapter.setType(2);
        loadCashList(recordType);
        break;
      case R.id.radio_rebate_record:
        recordType = "PROFIT";
        cashListView.resetPage();
        cashAdapter.clearData();
        cashAdapter.setType(0);
        loadCashList(recordType);
        break;
      default:

        break;
    }
  }
}
