/*
 * Loads paged shop coupon lists and per-shop coupon summaries for a ShopListView. The two paged
 * loaders, loadShopList and loadShopsPage, fetch List<CouponShopList> pages and hand them to
 * showShops. The two single-shop loaders forward the server message to showResult. Only the paged
 * loaders touch the loading indicator, and they show it only for the first page.
 */
package com.fennotix.shop.coupon;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.CouponShopList;

import java.util.List;

/**
 * 描述：门店列表
 */

public class ShopListPresenterImpl extends CouponContract.ShopListPresenter {


    public ShopListPresenterImpl(CouponContract.ShopListView view) {
        super(view);
    }

    @Override
    public void loadShopList(String shopId, int page, int pageSize) {
        // The indicator is shown only for page 1, so a page 2 request loads without it.
        // hideLoading still runs on completion for every page.
        if (page == 1) showLoading();
        execute(BusiApi.getInstance().getService().getShopTicketList(shopId,page,pageSize),
                new ToastResultSubscriber<List<CouponShopList>>() {
                    @Override
                    public void onSuccess(List<CouponShopList> result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        // The page list is passed to showShops as received, with no null check.
                        view.showShops(result);
                    }

                    @Override
                    public void onFailure(String msg, int requestId) {
                        super.onFailure(msg, requestId);
                        // On failure the view gets null instead of a list, so showShops must
                        // accept null.
                        view.showShops(null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void loadShopDetail(String shopId) {
        execute(BusiApi.getInstance().getService().offlineShopCoupon(shopId),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        // The server message text goes to showResult; the result payload is
                        // ignored.
                        view.showResult(msg);
                    }

                    @Override
                    public void onFailure(String msg, int requestId) {
                        super.onFailure(msg, requestId);
                        // A failed detail request is reported through showShops(null), on the list
                        // path rather than through showResult.
                        view.showShops(null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void loadShopsPage(String shopId, int page, int pageSize) {
        // Same first-page loading rule as loadShopList. This subscriber has no onFailure override,
        // so a failure never calls showShops here.
        if (page == 1) showLoading();
        execute(BusiApi.getInstance().getService().getTicketListByTrade(shopId,page,pageSize),
                new ToastResultSubscriber<List<CouponShopList>>() {
                    @Override
                    public void onSuccess(List<CouponShopList> result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showShops(result);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void loadShopSummary(String shopId) {
        // This method has no loading indicator and no failure override; the view changes only on
        // success.
        execute(BusiApi.getInstance().getService().offlineTradeCoupon(shopId),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }
                });
    }
}
