package com.fennotix.shop.coupon;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.shop.bean.CouponStatisticsShow;
import com.fennotix.shop.bean.SendDiscountTicketBean;
import com.fennotix.shop.bean.SendMemberTicketBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述：发券管理契约类
 */

public interface CouponContract {


    /**
     * View for the send-ticket and coupon-creation screens; every presenter call reports back
     * through showResult.
     */
    interface SendTicketView extends BaseView {

        /**
         * 是否发券成功
         *
         * @param result
         */
        void showResult(String result);
    }


    /**
     * Presenter for issuing tickets and creating coupons; each method starts one request and
     * answers on the bound view.
     */
    abstract class SendTicketPresenter extends BasePresenter<SendTicketView> {
        /**
         * Package-private constructor, so only classes in this package can subclass it.
         */
        SendTicketPresenter(SendTicketView view) {
            super(view);
        }

        /**
         * 发送非会员优惠券
         *
         * @param bean
         */
        public abstract void sendDiscountTicket(SendDiscountTicketBean bean);

        /**
         * 发放会员卡福利券
         *
         * @param bean
         */
        public abstract void sendMemberTicket(SendMemberTicketBean bean);


        /**
         * 创建折扣券
         *
         * @param shopId
         * @param discount
         * @param maxMoney
         * @param totalNum
         * @param expiryDate
         * @param startDate
         * @param endDate
         */
        public abstract void createDiscountCoupon(String shopId, BigDecimal discount, BigDecimal maxMoney, int totalNum, int expiryDate, String startDate, String endDate);

        /**
         * 创建订单折扣
         *
         * @param shopId
         * @param discount
         * @param couponMaxMoney
         * @param orderMoney
         * @param totalNum
         * @param expiryDate
         */
        public abstract void createOrderDiscountCoupon(String shopId, BigDecimal discount, BigDecimal couponMaxMoney, BigDecimal orderMoney, int totalNum, int expiryDate);

        /**
         * 创建代金券
         *
         * @param shopId
         * @param money
         * @param maxMoney
         * @param totalNum
         * @param expiryDate
         * @param startDate
         * @param endDate
         */
        public abstract void createCashCoupon(String shopId, BigDecimal money, BigDecimal maxMoney, int totalNum, int expiryDate, String startDate, String endDate);

        /**
         * 创建订单代金券
         *
         * @param shopId
         * @param couponMoney
         * @param couponMaxMoney
         * @param orderMoney
         * @param totalNum
         * @param expiryDate
         */
        public abstract void createOrderCashCoupon(String shopId, BigDecimal couponMoney, BigDecimal couponMaxMoney, BigDecimal orderMoney, int totalNum, int expiryDate);

    }

    /**
     * View for shop lists; showShops may receive null when a list request fails.
     */
    interface ShopListView extends BaseView {

        /**
         * 显示请求结果
         *
         * @param result
         */
        void showResult(String result);

        /**
         * 获取门店列表
         * @param result
         */
        void showShops(List<CouponShopList> result);
    }


    /**
     * Presenter for shop lists and per-shop detail; page numbers start at 1, and only page 1 shows
     * the loading indicator.
     */
    abstract class ShopListPresenter extends BasePresenter<ShopListView> {
        ShopListPresenter(ShopListView view) {
            super(view);
        }

        /**
         * 门店列表
         *
         * @param shopId
         * @param page
         * @param pageSize
         */
        public abstract void loadShopList(String shopId, int page, int pageSize);

        /**
         * 门店卡券张数
         * @param shopId
         */
        public abstract void loadShopDetail(String shopId);

        /**
         * 门店列表
         *
         * @param shopId
         * @param page
         * @param pageSize
         */
        public abstract void loadShopsPage(String shopId, int page, int pageSize);

        /**
         * 门店信息
         *
         * @param shopId
         */
        public abstract void loadShopSummary(String shopId);

    }


    /**
     * 卡券统计信息
     */
    interface StatisticsView extends BaseView {
        /**
         * 显示统计信息
         *
         * @param statistics
         */
        void showStatistics(CouponStatisticsShow statistics);
    }



    /**
     * Presenter for coupon statistics of one shop.
     */
    abstract class StatisticsPresenter extends BasePresenter<StatisticsView> {
        StatisticsPresenter(StatisticsView view) {
            super(view);
        }

        /**
         * 统计信息
         *
         * @param shopId
         */
        public abstract void loadStatistics(String shopId);
    }
}
