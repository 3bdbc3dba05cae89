/*
 * Stand-in backend (see StandIn): the shop's coupons (put out, listed, counted, taken down), its
 * promo codes and its red packets.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers coupon, promo code and red packet calls with StandIn, keeping everything in the shared
 * State. A coupon's status is worked out each time it is read. A stored 4 (taken down) wins first,
 * then all taken (receiveNum at least totalNum) gives 2, then past endDate gives 3, else 1. So a
 * coupon can be taken down only while that status is 1. Each list keeps the rows of the caller's
 * shop, sorts them newest first by their createTime text and pages them with
 * MessageEndpoints.page. The used share is rounded to two places, so 1 of 3 taken gives "33.33%".
 * Each promo code is eight characters drawn from CODE_LETTERS and drawn again until no stored code
 * has it. A red packet is refused when its money is above the balance WalletEndpoints works out,
 * or below one cent a share. It stays open seven days from when it is sent.
 */
class CouponEndpoints {
    private static final String COUPON = "/acaomei-trade/app/coupon/";
    private static final String TRADE = "/acaomei-trade/app/couponTrade/";
    private static final String SHOP = "/shop-trade/app/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final State state;
    private final Random random = new Random();

    CouponEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(COUPON + "shop/ticketList.app", true, r -> couponList(r, false));
        standIn.add(COUPON + "shop/ticketListByTrade.app", true, r -> couponList(r, true));
        standIn.add(COUPON + "shop/countTicket.app", true, this::countTicket);
        standIn.add(COUPON + "shop/underCoupon.app", true, r -> takeDown(r, false));
        standIn.add(TRADE + "shop/underCoupon.app", true, r -> takeDown(r, true));
        standIn.add(COUPON + "discountCoupon/send.app", true, r -> putOut(r, false, 1));
        standIn.add(COUPON + "ticket/send.app", true, r -> putOut(r, false, 2));
        standIn.add(TRADE + "discountCoupon/send.app", true, r -> putOut(r, true, 1));
        standIn.add(TRADE + "ticket/insert.app", true, r -> putOut(r, true, 2));
        standIn.add(SHOP + "getCodeList.app", true, this::getCodeList);
        standIn.add(SHOP + "sendCoupon.app", true, this::sendCoupon);
        standIn.add(SHOP + "getWelfareMoneyList.app", true, this::getWelfareMoneyList);
        standIn.add(SHOP + "sendWelfareMoney.app", true, this::sendWelfareMoney);
    }

    /** One page of a shop's coupons, newest first: the free ones, or the spend-reward (trade) ones. */
    private Envelope couponList(StandIn.Request request, boolean trade) {
        String shopId = request.get("shopId");
        List<State.Coupon> rows = new ArrayList<>();
        for (State.Coupon coupon : state.coupons) {
            if (coupon.shopId.equals(shopId) && coupon.trade == trade) {
                rows.add(coupon);
            }
        }
        rows.sort(Comparator.comparing((State.Coupon c) -> c.createTime).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.Coupon coupon : MessageEndpoints.page(rows, request.getInt("currentPage", 1), request.getInt("pageSize", 10))) {
            page.add(show(coupon));
        }
        return Envelope.ok(page);
    }

    private Map<String, Object> show(State.Coupon coupon) {
        int status = status(coupon);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("couponId", coupon.couponId);
        row.put("type", coupon.type);
        row.put("typeName", coupon.type == 1 ? "满减券" : "折扣券");
        row.put("money", decimal(coupon.money));
        row.put("maxMoney", decimal(coupon.maxMoney));
        row.put("discount", decimal(coupon.discount));
        row.put("orderMoney", decimal(coupon.orderMoney));
        row.put("totalNum", coupon.totalNum);
        row.put("receiveNum", coupon.receiveNum);
        row.put("expiryDate", coupon.expiryDate);
        row.put("startDate", coupon.startDate);
        row.put("endDate", coupon.endDate);
        row.put("status", status);
        row.put("statusName", status == 1 ? "发布中" : status == 2 ? "已领完" : status == 3 ? "已过期" : "已下架");
        row.put("createTime", coupon.createTime);
        row.put("useRangeName", coupon.useRangeName);
        State.Shop shop = state.shop(coupon.shopId);
        row.put("linkName", shop == null ? null : shop.title);
        return row;
    }

    /** 1 on sale, 2 all taken, 3 past its end date, 4 taken down. */
    private static int status(State.Coupon coupon) {
        if (coupon.status == 4) {
            return 4;
        }
        if (coupon.receiveNum >= coupon.totalNum) {
            return 2;
        }
        if (coupon.endDate != null && LocalDateTime.parse(coupon.endDate, TIME).isBefore(LocalDateTime.now())) {
            return 3;
        }
        return 1;
    }

    /** How many of a coupon were taken and used, what it brought in and took off. */
    private Envelope countTicket(StandIn.Request request) {
        State.Coupon coupon = coupon(request.get("couponId"));
        if (coupon == null) {
            return Envelope.fail("优惠券不存在");
        }
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("totalNum", coupon.totalNum);
        statistics.put("receiveNum", coupon.receiveNum);
        statistics.put("useNum", coupon.useNum);
        statistics.put("tradeMoney", decimal(coupon.tradeMoney == null ? "0" : coupon.tradeMoney));
        statistics.put("useMoney", decimal(coupon.useMoney == null ? "0" : coupon.useMoney));
        statistics.put("transformPercent", coupon.receiveNum == 0 ? "0%"
                : BigDecimal.valueOf(coupon.useNum * 100L).divide(BigDecimal.valueOf(coupon.receiveNum), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "%");
        return Envelope.ok(statistics);
    }

    /** Takes a coupon on sale off sale; the trade call takes only trade coupons. */
    private Envelope takeDown(StandIn.Request request, boolean trade) {
        State.Coupon coupon = coupon(request.get("couponId"));
        if (coupon == null || (trade && !coupon.trade)) {
            return Envelope.fail("优惠券不存在");
        }
        if (status(coupon) != 1) {
            return Envelope.fail("该优惠券已不在发布中");
        }
        coupon.status = 4;
        return new Envelope(1, "下架成功", null);
    }

    /**
     * Puts out a coupon: free ones (cash or discount) have a receive window, trade ones are given
     * for a spend of orderMoney.
     */
    private Envelope putOut(StandIn.Request request, boolean trade, int type) {
        State.Coupon coupon = new State.Coupon();
        coupon.shopId = request.get("shopId");
        coupon.trade = trade;
        coupon.type = type;
        coupon.discount = type == 2 ? request.get("discount") : null;
        coupon.money = type == 1 ? request.get(trade ? "couponMoney" : "money") : null;
        coupon.maxMoney = request.get(trade ? "couponMaxMoney" : "maxMoney");
        coupon.orderMoney = trade ? request.get("orderMoney") : null;
        coupon.totalNum = request.getInt("totalNum", 0);
        coupon.expiryDate = request.getInt("expiryDate", 0);
        if (coupon.shopId == null || coupon.shopId.isEmpty()) {
            return Envelope.fail("请选择店铺");
        }
        if (decimal(type == 1 ? coupon.money : coupon.discount) == null || decimal(coupon.maxMoney) == null
                || (trade && decimal(coupon.orderMoney) == null)) {
            return Envelope.fail("金额格式不正确");
        }
        if (coupon.totalNum < 1) {
            return Envelope.fail("请输入数量");
        }
        if (!trade) {
            coupon.startDate = hourTime(request.get("startDate"));
            coupon.endDate = hourTime(request.get("endDate"));
            if (coupon.startDate == null || coupon.endDate == null || coupon.endDate.compareTo(coupon.startDate) <= 0) {
                return Envelope.fail("请选择领取时间");
            }
        }
        coupon.couponId = State.unusedId("c", state.coupons, c -> c.couponId);
        coupon.status = 1;
        coupon.createTime = LocalDateTime.now().format(TIME);
        coupon.useRangeName = "全场通用";
        state.coupons.add(coupon);
        return new Envelope(1, "发布成功", null);
    }

    /** One page of the shop's promo codes in a state: "" all, "0" not exchanged, "1" exchanged, "2" expired. */
    private Envelope getCodeList(StandIn.Request request) {
        String status = request.get("status") == null ? "" : request.get("status");
        List<State.PromoCode> rows = new ArrayList<>();
        for (State.PromoCode code : state.promoCodes) {
            if (code.shopId.equals(request.account.shopId) && (status.isEmpty() || status.equals(codeStatus(code)))) {
                rows.add(code);
            }
        }
        rows.sort(Comparator.comparing((State.PromoCode c) -> c.createTime).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.PromoCode code : MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            String codeStatus = codeStatus(code);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("agiocode", code.code);
            row.put("money", code.money);
            row.put("isConvert", codeStatus.equals("1") ? "已兑换" : codeStatus.equals("2") ? "已过期" : "未兑换");
            page.add(row);
        }
        return Envelope.ok(page);
    }

    private static String codeStatus(State.PromoCode code) {
        if (code.exchanged) {
            return "1";
        }
        return LocalDateTime.parse(code.endTime, TIME).isBefore(LocalDateTime.now()) ? "2" : "0";
    }

    /** Makes num promo codes of a value, usable from a spend of balance in the shops given. */
    private Envelope sendCoupon(StandIn.Request request) {
        int num;
        try {
            num = Integer.parseInt(request.get("num"));
        } catch (NumberFormatException e) {
            return Envelope.fail("优惠码个数不正确");
        }
        BigDecimal money = decimal(request.get("money"));
        BigDecimal balance = decimal(request.get("balance"));
        String startTime = request.get("startTime");
        String endTime = request.get("endTime");
        if (num < 1 || money == null || money.signum() <= 0 || balance == null || balance.compareTo(money) <= 0) {
            return Envelope.fail("优惠码信息不正确");
        }
        if (!isTime(startTime) || !isTime(endTime) || endTime.compareTo(startTime) <= 0) {
            return Envelope.fail("请选择起始日期");
        }
        String shopIds = request.get("shopIds") == null || request.get("shopIds").isEmpty()
                ? request.account.shopId : request.get("shopIds");
        String now = LocalDateTime.now().format(TIME);
        for (int i = 0; i < num; i++) {
            State.PromoCode code = new State.PromoCode();
            code.code = newCode();
            code.shopId = request.account.shopId;
            code.shopIds = shopIds;
            code.money = money.toPlainString();
            code.balance = balance.toPlainString();
            code.startTime = startTime;
            code.endTime = endTime;
            code.remark = request.get("remark");
            code.createTime = now;
            state.promoCodes.add(code);
        }
        return new Envelope(1, "生成成功", null);
    }

    private String newCode() {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            }
            boolean taken = false;
            for (State.PromoCode other : state.promoCodes) {
                taken |= other.code.equals(code.toString());
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    /** One page of the shop's red packets, newest first; welfareStatus "2" once past their end. */
    private Envelope getWelfareMoneyList(StandIn.Request request) {
        List<State.WelfareMoney> rows = new ArrayList<>();
        for (State.WelfareMoney packet : state.welfareMoney) {
            if (packet.shopId.equals(request.account.shopId)) {
                rows.add(packet);
            }
        }
        rows.sort(Comparator.comparing((State.WelfareMoney w) -> w.createTime).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.WelfareMoney packet : MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("welfareId", packet.welfareId);
            row.put("title", packet.title);
            row.put("money", packet.money);
            row.put("endTime", packet.endTime);
            row.put("maxNum", packet.maxNum);
            row.put("nowNum", packet.nowNum);
            row.put("welfareStatus", LocalDateTime.parse(packet.endTime, TIME).isBefore(LocalDateTime.now()) ? "2" : "1");
            page.add(row);
        }
        return Envelope.ok(page);
    }

    /** Sends a red packet of money in num shares, open for seven days, out of the wallet's balance. */
    private Envelope sendWelfareMoney(StandIn.Request request) {
        BigDecimal money = decimal(request.get("money"));
        int num = request.getInt("num", 0);
        String title = request.get("title");
        if (title == null || title.isEmpty() || num < 1 || money == null
                || money.compareTo(BigDecimal.valueOf(num).multiply(new BigDecimal("0.01"))) < 0) {
            return Envelope.fail("红包信息不正确");
        }
        if (money.compareTo(new WalletEndpoints(state).balance(request.account)) > 0) {
            return Envelope.fail("钱包余额不足");
        }
        LocalDateTime now = LocalDateTime.now();
        State.WelfareMoney packet = new State.WelfareMoney();
        packet.welfareId = State.unusedId("w", state.welfareMoney, w -> w.welfareId);
        packet.shopId = request.account.shopId;
        packet.title = title;
        packet.money = money.toPlainString();
        packet.maxNum = num;
        packet.createTime = now.format(TIME);
        packet.endTime = now.plusDays(7).format(TIME);
        state.welfareMoney.add(packet);
        return new Envelope(1, "发送成功", null);
    }

    private State.Coupon coupon(String couponId) {
        for (State.Coupon coupon : state.coupons) {
            if (coupon.couponId.equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    private static BigDecimal decimal(String value) {
        try {
            return value == null ? null : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd HH" (the app's receive window) as a full time. */
    private static String hourTime(String value) {
        String time = value == null ? null : value.length() == 13 ? value + ":00:00" : value;
        return isTime(time) ? time : null;
    }

    private static boolean isTime(String value) {
        try {
            LocalDateTime.parse(value, TIME);
            return true;
        } catch (DateTimeParseException | NullPointerException e) {
            return false;
        }
    }
}
