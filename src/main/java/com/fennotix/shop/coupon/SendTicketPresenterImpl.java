/*
 * Submits coupon-issuing and coupon-creation requests to the backend and reports each outcome to a
 * SendTicketView. All six methods follow the same order: call showLoading, build a request body,
 * then pass the service call and a ToastResultSubscriber to execute. onSuccess forwards a string
 * to view.showResult, and onCompleted calls hideLoading. The two send methods serialise their bean
 * to one JSON string with Gson, while the four create methods build a TreeMap of string
 * parameters. Five methods pass the server message through; createCashCoupon instead reduces the
 * reply to "true" or "false" based on requestId.
 */
package com.fennotix.shop.coupon;

import com.google.gson.Gson;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.SendDiscountTicketBean;
import com.fennotix.shop.bean.SendMemberTicketBean;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：优惠券管理
 */

public class SendTicketPresenterImpl extends CouponContract.SendTicketPresenter {


    public SendTicketPresenterImpl(CouponContract.SendTicketView view) {
        super(view);
    }

    @Override
    public void sendDiscountTicket(SendDiscountTicketBean bean) {
        // The indicator shown here is hidden only in onCompleted, so it stays up until the
        // subscriber reports completion.
        showLoading();
        Gson gson = new Gson();
        // The whole bean becomes a single JSON body, so the field names sent are whatever Gson
        // derives from SendDiscountTicketBean.
        String body = gson.toJson(bean);
        execute(BusiApi.getInstance().getService().sendMemberDiscount(body),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        // The view receives the server message text, not the result payload.
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // hideLoading runs after super.onCompleted, so the subscriber's own
                        // completion handling finishes before the indicator is removed.
                        hideLoading();
                    }
                });
    }


    @Override
    public void sendMemberTicket(SendMemberTicketBean bean) {
        showLoading();
        Gson gson = new Gson();
        // Same JSON-body approach as sendDiscountTicket, built from SendMemberTicketBean.
        String body = gson.toJson(bean);
        execute(BusiApi.getInstance().getService().sendMemberTicket(body),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void createDiscountCoupon(String shopId, BigDecimal discount, BigDecimal maxMoney, int totalNum, int expiryDate, String startDate, String endDate) {
        showLoading();
        // A TreeMap iterates keys in alphabetical order, so the map yields discount, endDate,
        // expiryDate, maxMoney, shopId, startDate, totalNum regardless of insertion order.
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        // String.valueOf on a BigDecimal uses its toString form: 8.5 gives "8.5", very small
        // scales can give exponent form such as "1E-8", and a null discount becomes the text
        // "null".
        params.put("discount", String.valueOf(discount));
        params.put("maxMoney", String.valueOf(maxMoney));
        params.put("totalNum", String.valueOf(totalNum));
        params.put("expiryDate", String.valueOf(expiryDate));
        // The dates are stored exactly as passed; a TreeMap accepts a null value, so a missing
        // date stays null in the map.
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        // The discount-coupon parameters go through the sendTicket service call.
        execute(BusiApi.getInstance().getService().sendTicket(params),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void createCashCoupon(String shopId, BigDecimal money, BigDecimal maxMoney, int totalNum, int expiryDate, String startDate, String endDate) {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        params.put("money", String.valueOf(money));
        params.put("maxMoney", String.valueOf(maxMoney));
        params.put("totalNum", String.valueOf(totalNum));
        params.put("expiryDate", String.valueOf(expiryDate));
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        // Cash-coupon parameters go through sendDiscountCoupon, and the reply is reduced to a flag
        // below.
        execute(BusiApi.getInstance().getService().sendDiscountCoupon(params),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        // Here the view receives "true" only when requestId equals 1 and "false"
                        // for any other id; the server message is not passed on.
                        if (requestId == 1)
                            view.showResult("true");
                        else
                            view.showResult("false");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void createOrderDiscountCoupon(String shopId, BigDecimal discount, BigDecimal couponMaxMoney, BigDecimal orderMoney, int totalNum, int expiryDate) {
        showLoading();
        // The order-level variant sends couponMaxMoney and orderMoney and carries no start or end
        // date.
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        params.put("discount", String.valueOf(discount));
        params.put("couponMaxMoney", String.valueOf(couponMaxMoney));
        params.put("orderMoney", String.valueOf(orderMoney));
        params.put("totalNum", String.valueOf(totalNum));
        params.put("expiryDate", String.valueOf(expiryDate));
        // Order discount parameters go through insertTradeTicket.
        execute(BusiApi.getInstance().getService().insertTradeTicket(params),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void createOrderCashCoupon(String shopId, BigDecimal couponMoney, BigDecimal couponMaxMoney, BigDecimal orderMoney, int totalNum, int expiryDate) {
        showLoading();
        // Same key layout as the order discount, except that couponMoney replaces discount.
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        params.put("couponMoney", String.valueOf(couponMoney));
        params.put("couponMaxMoney", String.valueOf(couponMaxMoney));
        params.put("orderMoney", String.valueOf(orderMoney));
        params.put("totalNum", String.valueOf(totalNum));
        params.put("expiryDate", String.valueOf(expiryDate));
        // Order cash-coupon parameters go through sendTradeDiscountCoupon.
        execute(BusiApi.getInstance().getService().sendTradeDiscountCoupon(params),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result, String msg, int requestId) {
                        super.onSuccess(result, msg, requestId);
                        view.showResult(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }
}
