/*
 * Lists the current shop's consume-reward coupons page by page in an XListView and lets the user
 * open, add or withdraw them. onCreate builds the list and adapter, then asks
 * ShopListPresenterImpl for a page through loadShopsPage. The presenter answers through showShops,
 * which appends rows and updates the footer and empty view. Pull-to-refresh, a result code of 30
 * from the add screen and showResult after a withdrawal each clear the list and request pages
 * again. The adapter is the shared state: its data list backs both click handlers, and its current
 * page drives most requests.
 */
package com.fennotix.shop.activity.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponShopAdapter2;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.shop.coupon.CouponContract;
import com.fennotix.shop.coupon.ShopListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

/**
 * 消费送券列表
 */
public class ConsumeTicketActivity extends BaseActivity implements CouponContract.ShopListView {
    private XListView xListView;
    private CouponShopAdapter2 adapter;
    private RelativeLayout emptyView;
    private String ticketType;
    /**
     * Set only in initViews, when screenPadding is 70, and handed once to the CouponShopAdapter2
     * constructor.
     */
    private boolean isSpecialType;
    /**
     * One listener serves every row: a tap opens CouponDetailActivity with the row's
     * CouponShopList as DATA and ExtraType "ticket", and a long press asks whether to withdraw
     * that coupon.
     */
    private ItemClickListener itemListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            CouponShopList list = (CouponShopList) adapter.getDataList().get(position);
            Intent intent = new Intent(ConsumeTicketActivity.this, CouponDetailActivity.class);
            intent.putExtra("DATA", list);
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
        setTitleText("消费送券");

        // The value of AppConfig.screenPadding picks the options: 50 or 60 shows the add button in
        // the title bar, and 70 turns on the adapter's special mode.
        int screenType = AppConfig.screenPadding;

        if (screenType == 50 || screenType == 60) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText("发优惠券");
        }

        // This must run before initTicketList builds the adapter, because isSpecialType is
        // passed to the adapter constructor only once.
        if(screenType == 70){
            isSpecialType = true;
        }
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
        ((ShopListPresenterImpl) presenter).loadShopsPage(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());
    }

    protected ShopListPresenterImpl newPresenter() {
        return new ShopListPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                // Opens the add screen with ExtraType 1 and request code 29; a result code of 30
                // coming back reloads the list in onActivityResult.
                UiUtils.startActivityForResultWithExtra(this, AddConsumeTicketActivity.class, "ExtraType", 1, 29);

                break;
        }
        // Every click, including the right-button case, is still passed on to BaseActivity
        // afterwards.
        super.onClick(v);
    }

    private void initTicketList() {
        emptyView = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        xListView = (XListView) findViewById(R.id.mywelfare_money_xlv);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.resetLoadMore();
        adapter = new CouponShopAdapter2(context, isSpecialType);
        adapter.setListener(itemListener);
        xListView.setAdapter(adapter);

        xListView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // With no network, nothing is loaded and the list is told to stop refreshing.
                if (NetUtils.isNetworkAvailable(activity)) {
                    // Resetting the footer and emptying the adapter first makes the fresh page 1
                    // replace the old rows instead of being appended to them.
                    xListView.resetLoadMore();
                    adapter.clearData();
                    ((ShopListPresenterImpl) presenter).loadShopsPage(AppConfig.currentShopId, 1, adapter.getPageSize());
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                    xListView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches whatever page the adapter reports as current, so the adapter's
                // getCurrentPage decides which page comes next.
                if (NetUtils.isNetworkAvailable(activity)) {
                    ((ShopListPresenterImpl) presenter).loadShopsPage(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());
                } else {
                    // Offline load-more only shows a toast; the load-more footer is not stopped
                    // here.
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            }
        });

    }

    /**
     * 停用优惠券
     */
    private void inflateContent(final int position) {
        // The listener is registered before showDialog so the confirm button uses it; position is
        // looked up in the adapter only when the user confirms.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新优惠券列表
        if (resultCode == 30) {
            // Clearing first means the reload uses the adapter's page as it stands after
            // clearData, and the new rows are not appended to the old ones.
            adapter.clearData();
            xListView.resetLoadMore();
            ((ShopListPresenterImpl) presenter).loadShopsPage(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());
        }
    }

    /**
     * 判断是否发优惠券
     */
    private boolean isBlockedByCount(List<CouponShopList> shopList) {
        //查询分区
        List<ShopAreaBean> beans = ShopAreaDao.getInstance(context).queryAll();
        // A null result or exactly one area takes the single-area branch; an empty list (size 0)
        // and two or more areas take the multi-area branch.
        if (beans == null || beans.size() == 1) {
            //无分区 、有分区但只有一个分区
            if (isOverReceiveLimit(shopList)) {
                // Returns false once more than four listed coupons have been received.
                return false;
            }
        } else {
            //有分区，但超过一个
            if (!StringUtils.isIn(ticketType, "50")) {
                if (isOverReceiveLimit(shopList)) {
                    return false;
                }
            }
        }

        // Reached in every other case, including when four or fewer coupons have been received.
        return true;
    }

    /**
     * Counts the coupons whose receiveNum is above zero and reports true past four: five received
     * coupons give true, four give false, and a null or empty list gives false.
     */
    private boolean isOverReceiveLimit(List<CouponShopList> shopList) {
        int result = 0;
        if (shopList != null && shopList.size() > 0) {
            for (CouponShopList coupon2 : shopList) {
                if (coupon2.getReceiveNum() > 0) {
                    result++;
                }
            }
        }

        return result > 4;
    }

    @Override
    public void showShops(List<CouponShopList> shopList) {

        if (shopList != null) {
            xListView.stopRefresh();
            xListView.setVisibility(View.VISIBLE);
            if (shopList != null && shopList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter.addData(shopList);
                // A page of fewer than 10 rows is treated as the last: 7 rows show the
                // no-more-data footer, while 10 rows only stop the load-more spinner so another
                // page can be pulled. The 10 is fixed here, not taken from getPageSize.
                if (shopList.size() < 10) {
                    xListView.showNoMoreData();
                } else {
                    xListView.stopLoadMore();
                }
            } else {
                xListView.showNoMoreData();
            }
        } else {
            // A null list stops refresh and load-more and shows the no-more-data footer.
            xListView.showNoMoreData();
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
        // Runs last and overrides the visibility set above: whenever the adapter reports page 1,
        // the empty view is shown and the list is hidden.
        if (adapter.getCurrentPage() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(String msg) {
        // Called after a withdrawal request; the message is shown, then the list is cleared and
        // rebuilt from the adapter's page.
        showToast(msg);
        xListView.resetLoadMore();
        adapter.clearData();
        ((ShopListPresenterImpl) presenter).loadShopsPage(AppConfig.currentShopId, adapter.getCurrentPage(), adapter.getPageSize());

    }
}
