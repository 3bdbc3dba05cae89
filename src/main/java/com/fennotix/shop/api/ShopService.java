/*
 * Declares the shop back-end calls as Retrofit form-encoded POSTs, each returning an Observable of
 * an HttpResult wrapper typed to its payload. The payloads cover order counts, the isOpenSanma,
 * isOpenLanHai and isOpenDiancan flags, LanHai application info, coupon statistics, paged coupon
 * lists, and coupon send or takedown actions. Paths are relative, so the host is whichever client
 * created the service, and BusiApi and CustomerApi each build their own instance. With an RxJava
 * call adapter nothing is sent until the Observable is subscribed, which the presenters do through
 * execute.
 */
package com.fennotix.shop.api;

import com.fennotix.common.network.bean.HttpResult;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.shop.bean.CouponStatisticsShow;
import com.fennotix.shop.bean.OrderCountBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopService {

    /**
     * 店铺获取订单统计
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/order/shopying/newOrderCount.app")
    Observable<HttpResult<OrderCountBean>> getNewOrderCount(@FieldMap Map<String, String> params);

    /**
     * 三码合一 是否开启三码合一标识
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/intergration/app/codepay/shop/isOpenSanma.app")
    Observable<HttpResult<String>> isOpenSanma(@FieldMap Map<String, String> params);

    /**
     * 三码合一 商铺 准备开启三码合一标识
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/intergration/app/codepay/shop/prepareForChengGuang.app")
    Observable<HttpResult<String>> prepareForChengGuang(@FieldMap Map<String, String> params);

    /**
     * 蓝海 是否开启蓝海标识
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/lanhai/commerce/isOpenLanHai.app")
    Observable<HttpResult<String>> isOpenLanHai(@FieldMap Map<String, String> params);

    /**
     * 蓝海 获取基本信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/lanhai/commerce/getInitialInfo.app")
    Observable<HttpResult<ApplyNewCodeBean>> getLanHaiInitialInfo(@FieldMap Map<String, String> params);

    /**
     * 蓝海 获取申请详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/lanhai/commerce/lanHaiDetail.app")
    Observable<HttpResult<ApplyNewCodeBean>> getLanHaiDetail(@FieldMap Map<String, String> params);

    /**
     * 点餐 根据shopId是否开通大堂服务
     */
    @FormUrlEncoded
    @POST("acaomei-diancan/app/diancan/shop/isOpenDiancan.app")
    Observable<HttpResult<String>> isOpenDiancan(@Field("shopId") String shopId);

    /**
     * 卖出的优惠券统计信息
     *
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/shop/countTicket.app")
    Observable<HttpResult<CouponStatisticsShow>> countTicket(@Field("couponId") String couponId);

    /**
     * 商家下架优惠券接口
     *
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/shop/underCoupon.app")
    Observable<HttpResult<String>> offlineShopCoupon(@Field("couponId") String couponId);

    /**
     * 交易 商家下架优惠券接口
     *
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/couponTrade/shop/underCoupon.app")
    Observable<HttpResult<String>> offlineTradeCoupon(@Field("couponId") String couponId);

    /**
     * 商家卖出的点餐优惠券列表
     *
     * @param shopId
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/shop/ticketList.app")
    Observable<HttpResult<List<CouponShopList>>> getShopTicketList(@Field("shopId") String shopId,
                                                                   @Field("currentPage") int currentPage,
                                                                   @Field("pageSize") int pageSize);

    /**
     * 商家卖出的所有优惠券列表（包括交易和点餐）
     *
     * @param shopId
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/shop/ticketListByTrade.app")
    Observable<HttpResult<List<CouponShopList>>> getTicketListByTrade(@Field("shopId") String shopId,
                                                                      @Field("currentPage") int currentPage,
                                                                      @Field("pageSize") int pageSize);


    /**
     * 会员列表-发优惠券
     *
     * @param jsonParam
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/ticket/memberDiscountSend.app")
    Observable<HttpResult<String>> sendMemberDiscount(@Field("jsonParam") String jsonParam);

    /**
     * 会员列表-发折扣券
     *
     * @param jsonParam
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/ticket/memberTicketSend.app")
    Observable<HttpResult<String>> sendMemberTicket(@Field("jsonParam") String jsonParam);

    /**
     * 发优惠券 免费
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/discountCoupon/send.app")
    Observable<HttpResult<String>> sendDiscountCoupon(@FieldMap Map<String, String> map);

    /**
     * 发折扣券 免费
     *
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/coupon/ticket/send.app")
    Observable<HttpResult<String>> sendTicket(@FieldMap Map<String, String> couponId);

    /**
     * 发优惠券 交易
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/couponTrade/discountCoupon/send.app")
    Observable<HttpResult<String>> sendTradeDiscountCoupon(@FieldMap Map<String, String> map);

    /**
     * 发折扣券 交易
     *
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/couponTrade/ticket/insert.app")
    Observable<HttpResult<String>> insertTradeTicket(@FieldMap Map<String, String> couponId);

    /**
     * 提交蓝海申请或者确认收到
     *
     * @return
     */
    @FormUrlEncoded
    @POST("acaomei-trade/app/lanhai/commerce/commitLanHai.app")
    Observable<HttpResult<String>> commitLanHai(@FieldMap Map<String, String> map);
}
