package com.fennotix.shop.api;

/**
 * 点餐
 */

public class CouponUrls {
    //商家卖出优惠券列表
    public static final String ticketListUrl = "acaomei-trade/app/coupon/shop/ticketList.app";
    //卖出的优惠券统计信息
    public static final String countTicketUrl = "acaomei-trade/app/coupon/shop/countTicket.app";
    //会员发优惠券
    public static final String memberDiscountSendUrl = "acaomei-trade/app/coupon/ticket/memberDiscountSend.app";
    //会员发折扣券
    public static final String memberTicketSendUrl = "acaomei-trade/app/coupon/ticket/memberTicketSend.app";
    //商家下架优惠券
    public static final String shopUnderCouponUrl = "acaomei-trade/app/coupon/shop/underCoupon.app";
    //商家免费发送现金券
    public static final String discountCouponSendUrl = "acaomei-trade/app/coupon/discountCoupon/send.app";
    //商家免费发送折扣券
    public static final String ticketSendUrl = "acaomei-trade/app/coupon/ticket/send.app";


    //交易 商家下架优惠券
    public static final String tradeUnderCouponUrl = "acaomei-trade/app/couponTrade/shop/underCoupon.app";
    //商家卖出优惠券列表（包括交易和点餐）
    public static final String ticketListByTradeUrl = "acaomei-trade/app/coupon/shop/ticketListByTrade.app";
    //交易 商家免费发送现金券
    public static final String tradeDiscountCouponSendUrl = "acaomei-trade/app/couponTrade/discountCoupon/send.app";
    //交易 商家免费发送折扣券
    public static final String tradeTicketInsertUrl = "acaomei-trade/app/couponTrade/ticket/insert.app";
}
