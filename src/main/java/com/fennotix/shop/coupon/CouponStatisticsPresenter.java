/*
 * Fetches coupon statistics for one shop and passes them to the statistics view. loadStatistics
 * hands the countTicket request to the inherited execute method together with a
 * ToastResultSubscriber. On success, a non-null CouponStatisticsShow is forwarded to
 * view.showStatistics. No loading indicator is shown or hidden on this path.
 */
package com.fennotix.shop.coupon;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.CouponStatisticsShow;

/**
 * 描述：卡券统计
 */

public class CouponStatisticsPresenter extends CouponContract.StatisticsPresenter {


    public CouponStatisticsPresenter(CouponContract.StatisticsView view) {
        super(view);
    }

    @Override
    public void loadStatistics(String shopId) {
        execute(BusiApi.getInstance().getService().countTicket(shopId),
                new ToastResultSubscriber<CouponStatisticsShow>() {
                    @Override
                    public void onSuccess(CouponStatisticsShow couponStatisticsShow, String msg, int requestId) {
                        super.onSuccess(couponStatisticsShow, msg, requestId);
                        // A successful response with a null body is dropped silently, so the view
                        // keeps whatever it showed before.
                        if (null != couponStatisticsShow)
                            view.showStatistics(couponStatisticsShow);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

}
