/*
 * Lists the current shop's coupons page by page and lets the user open, add or withdraw them. In
 * initViews, the extras and AppConfig.screenPadding decide whether the add button shows and which
 * adapter mode is used. onCreate then builds the list and asks ShopListPresenterImpl for a page
 * through loadShopList. Results come back through showShops, which appends rows and updates the
 * footer and empty view. Refresh, a result code of 30 from the add screen and showResult after a
 * withdrawal each clear the adapter and reload page 1, while load-more follows the adapter's
 * current page.
 */
package com.fennotix.shop.activity.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponShopAdapter2;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.shop.coupon.CouponContract;
import com.fennotix.shop.coupon.ShopListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

/**
 * 优惠券列表
 */

public class MyWelfareTicketActivity extends BaseActivity implements CouponContract.ShopListView {
    private XListView listView;
    private CouponShopAdapter2 adapter;
    private RelativeLayout emptyView;
    /**
     * Set from the boolean ExtraType extra or forced on by screenPadding 70; it must be set before
     * initTicketList hands it to the adapter constructor.
     */
    private boolean isExtraMode;
    /**
     * A tap opens CouponDetailActivity in "ticket" mode with the row's coupon; a long press asks
     * whether to withdraw that coupon.
     */
    private ItemClickListener itemListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            CouponShopList coupon = (CouponShopList) adapter.getDataList().get(position);
            Intent intent = new Intent(activity, CouponDetailActivity.class);
            intent.putExtra("DATA", coupon);
            intent.putExtra("ExtraType", "ticket");
            startActivity(intent);
        }

        @Override
        public void onItemLongClick(View view, int position) {
            inflateContent(position);
        }
    };

    @Override
    protected void initViews() {
        setTitleText("优惠券");

        isExtraMode = getIntent().getBooleanExtra("ExtraType", false);
        // Either this flag or extra mode hides the add button, but only isExtraMode reaches the
        // adapter.
        boolean b = getIntent().getBooleanExtra("Extra", false);
        int screenType = AppConfig.screenPadding;

        if (screenType == 70) {
            isExtraMode = true;
        }


        if (isExtraMode || b) {
            titleRightText.setVisibility(View.GONE);
        } else {
            titleRightText.setVisibility(View.VISIBLE);
        }
        // The label is set whether or not the button is visible.
        titleRightText.setText("发优惠券");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mywelfare_money);


        initTicketList();
        ((ShopListPresenterImpl) presenter).loadShopList(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());
    }

    protected ShopListPresenterImpl newPresenter() {
        return new ShopListPresenterImpl(this);
    }

    private void initTicketList() {
        emptyView = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (XListView) findViewById(R.id.mywelfare_money_xlv);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new CouponShopAdapter2(context, isExtraMode);
        adapter.setListener(itemListener);
        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh does no network check: it always clears the rows and asks for page 1
                // explicitly, whatever page the adapter is on.
                listView.resetLoadMore();
                adapter.clearData();
                ((ShopListPresenterImpl) presenter).loadShopList(AppConfig.currentShopId, 1, adapter.getPageSize());
            }

            @Override
            public void onLoadMore() {
                ((ShopListPresenterImpl) presenter).loadShopList(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());
            }
        });

    }

    /**
     * 停用优惠券
     */
    private void inflateContent(final int position) {
        // The confirm listener reads the row only when the user confirms, so position refers to
        // whatever the adapter holds at that moment.
        setPositiveListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                CouponShopList list = (CouponShopList) adapter.getDataList().get(position);
                //优惠券停止发行
                ((ShopListPresenterImpl) presenter).loadShopDetail(list.getCouponId());
                dialog.dismiss();
            }
        });
        showDialog(this, "", "该优惠券正在发布中，是否确认下架", "确认", "取消");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                // Request code 19 with ExtraType 0.
                UiUtils.startActivityForResultWithExtra(this, AddConsumeTicketActivity.class , "ExtraType", 0, 19);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //刷新优惠券列表
        if (resultCode == 30) {
            // A result code of 30 from the add screen resets the footer, clears the rows and
            // reloads page 1.
            listView.resetLoadMore();
            adapter.clearData();
            ((ShopListPresenterImpl) presenter).loadShopList(AppConfig.currentShopId, 1, adapter.getPageSize());
        }
        // Base handling runs after the reload has been requested, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showShops(List<CouponShopList> shopList) {
        if (shopList != null) {
            listView.stopRefresh();
            listView.setVisibility(View.VISIBLE);
            if (shopList != null && shopList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter.addData(shopList);
                // Fewer than 10 rows ends paging: 3 rows show the no-more-data footer, while 10
                // rows only stop the load-more spinner.
                if (shopList.size() < 10) {
                    listView.showNoMoreData();
                } else {
                    listView.stopLoadMore();
                }
            } else {
                listView.showNoMoreData();
            }
        } else {
            // A null list stops refresh and load-more and shows the no-more-data footer.
            listView.showNoMoreData();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
        // Runs last and overrides the visibility set above: on the adapter's page 1, the empty
        // view shows and the list is hidden.
        if (adapter.getCurrentPage() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(String msg) {
        // Called after a withdrawal request; the message is shown, then the list is cleared and
        // rebuilt from page 1.
        showToast(msg);
        listView.resetLoadMore();
        adapter.clearData();
        ((ShopListPresenterImpl) presenter).loadShopList(AppConfig.currentShopId, 1, adapter.getPageSize());
    }

}
