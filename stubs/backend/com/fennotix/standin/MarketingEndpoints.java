/*
 * Stand-in backend (see StandIn): a shop's discounts (current and past, with what each sold, from
 * the orders that name it), its customers' reviews and the replies, the marketing articles and
 * adverts, and the analysis of its orders of the last days, all from State.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class MarketingEndpoints {
    private static final String PATH = "/shop-trade/app/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** At most this many discounts of a shop run at once. */
    private static final int MAX_DISCOUNTS = 10;
    /** A review of this many stars or fewer is a bad one. */
    private static final int BAD_SCORE = 2;

    private final State state;

    MarketingEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getDiscountList.app", true, request -> discounts(request, true));
        standIn.add(PATH + "getOldDiscountList.app", true, request -> discounts(request, false));
        standIn.add(PATH + "saveDiscount.app", true, this::saveDiscount);
        standIn.add(PATH + "updateDiscount.app", true, this::updateDiscount);
        standIn.add(PATH + "deleteDiscount.app", true, this::deleteDiscount);
        standIn.add(PATH + "getDiscussDistribution.app", true, this::getDiscussDistribution);
        standIn.add(PATH + "discuss/list.app", true, request -> discusses(request, d -> true));
        standIn.add(PATH + "discuss/listBad.app", true, request -> discusses(request, d -> d.score <= BAD_SCORE));
        standIn.add(PATH + "discuss/listNotReply.app", true, request -> discusses(request, d -> !replied(d)));
        standIn.add(PATH + "replyDiscuss.app", true, this::replyDiscuss);
        standIn.add(PATH + "getMarketingBibleList.app", true, this::getMarketingBibleList);
        standIn.add(PATH + "addBibleePageView.app", true, this::addBibleePageView);
        standIn.add(PATH + "getAdvertiseInfo.app", true, this::getAdvertiseInfo);
        standIn.add(PATH + "analyseOrder.app", true, this::analyseOrder);
        standIn.add(PATH + "getStatistic.app", true, this::getStatistic);
        standIn.add(PATH + "getMarketAnalysis.app", true, this::getMarketAnalysis);
    }

    // ---- discounts

    /**
     * A page of the shop's current discounts (oldest first) or of its past ones (ended by the
     * shop, or custom ones whose last day has gone; newest first), each with what it sold.
     */
    private Envelope discounts(StandIn.Request request, boolean current) {
        List<State.Discount> rows = new ArrayList<>();
        for (State.Discount discount : state.discounts) {
            if (discount.shopId.equals(shopOf(request)) && isCurrent(discount) == current) {
                rows.add(discount);
            }
        }
        Comparator<State.Discount> byCreation = Comparator.comparing((State.Discount d) -> d.createTime);
        rows.sort(current ? byCreation : byCreation.reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.Discount discount : MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            page.add(row(discount));
        }
        return Envelope.ok(page);
    }

    private Map<String, Object> row(State.Discount discount) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", discount.id);
        row.put("discountType", discount.discountType);
        row.put("shopDiscount", discount.shopDiscount);
        row.put("fullMoney", discount.fullMoney);
        row.put("minusMoney", discount.minusMoney);
        row.put("dayType", discount.dayType);
        // A custom discount holds from its first to its last day, the others from when they were
        // set until the shop ended them.
        boolean custom = "custom".equals(discount.dayType);
        row.put("startDay", custom ? discount.startDay : discount.createTime);
        row.put("endDay", custom ? discount.endDay : discount.endedTime);
        row.put("startTime", discount.startTime);
        row.put("endTime", discount.endTime);
        BigDecimal money = BigDecimal.ZERO;
        int count = 0;
        Set<String> buyers = new HashSet<>();
        for (State.Order order : state.orders) {
            if (String.valueOf(discount.id).equals(order.discountId)) {
                count++;
                money = money.add(amount(order.primeMoney).subtract(amount(order.shopDiscountMoney)));
                if (order.userName != null) {
                    buyers.add(order.userName);
                }
            }
        }
        row.put("orderCount", count);
        row.put("totalOrderMoney", money(money));
        row.put("userUseCount", buyers.size());
        return row;
    }

    private static boolean isCurrent(State.Discount discount) {
        return discount.endedTime == null && !("custom".equals(discount.dayType) && discount.endDay != null
                && discount.endDay.compareTo(LocalDateTime.now().format(TIME)) < 0);
    }

    /** A new discount (type 1: a rate of 0 to 10, one decimal) of the shop. */
    private Envelope saveDiscount(StandIn.Request request) {
        String shopId = shopOf(request);
        int running = 0;
        for (State.Discount discount : state.discounts) {
            if (discount.shopId.equals(shopId) && isCurrent(discount)) {
                running++;
            }
        }
        if (running >= MAX_DISCOUNTS) {
            return Envelope.fail("最多同时设置" + MAX_DISCOUNTS + "个折扣");
        }
        State.Discount discount = new State.Discount();
        discount.shopId = shopId;
        discount.discountType = request.getInt("discountType", 1);
        String refusal = fill(discount, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        long id = 1;
        for (State.Discount other : state.discounts) {
            id = Math.max(id, other.id + 1);
        }
        discount.id = id;
        discount.createTime = LocalDateTime.now().format(TIME);
        state.discounts.add(discount);
        return Envelope.ok(String.valueOf(id));
    }

    private Envelope updateDiscount(StandIn.Request request) {
        State.Discount discount = discountOf(request);
        if (discount == null || !isCurrent(discount)) {
            return Envelope.fail("折扣不存在");
        }
        State.Discount changed = new State.Discount();
        changed.discountType = discount.discountType;
        String refusal = fill(changed, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        discount.shopDiscount = changed.shopDiscount;
        discount.dayType = changed.dayType;
        discount.startDay = changed.startDay;
        discount.endDay = changed.endDay;
        discount.startTime = changed.startTime;
        discount.endTime = changed.endTime;
        return Envelope.ok("");
    }

    /** Ends the discount: it moves to the past ones. */
    private Envelope deleteDiscount(StandIn.Request request) {
        State.Discount discount = discountOf(request);
        if (discount == null || !isCurrent(discount)) {
            return Envelope.fail("折扣不存在");
        }
        discount.endedTime = LocalDateTime.now().format(TIME);
        return Envelope.ok("");
    }

    /** Reads the rate, days and hours of the request into the discount; the refusal, or null. */
    private static String fill(State.Discount discount, StandIn.Request request) {
        BigDecimal rate;
        try {
            rate = new BigDecimal(request.get("discount"));
        } catch (RuntimeException e) {
            return "请填写正确的折扣";
        }
        if (discount.discountType != 1) {
            return "仅支持折扣";
        }
        if (rate.signum() <= 0 || rate.compareTo(BigDecimal.TEN) >= 0 || rate.scale() > 1) {
            return "请填写正确的折扣";
        }
        discount.shopDiscount = rate.divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).toPlainString();
        String dayType = request.get("dayType");
        if (!"workday".equals(dayType) && !"weekend".equals(dayType) && !"custom".equals(dayType)) {
            return "请选择有效时间";
        }
        discount.dayType = dayType;
        String startTime = request.get("startTime");
        String endTime = request.get("endTime");
        if (!isHour(startTime) || !isHour(endTime) || startTime.compareTo(endTime) >= 0) {
            return "优惠结束时间必须要晚于开始时间";
        }
        discount.startTime = startTime;
        discount.endTime = endTime;
        discount.startDay = null;
        discount.endDay = null;
        if ("custom".equals(dayType)) {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(request.get("startDay"));
                end = LocalDate.parse(request.get("endDay"));
            } catch (RuntimeException e) {
                return "请选择起止日期";
            }
            if (end.isBefore(start)) {
                return "截止日期应在起始日期之后";
            }
            discount.startDay = start + " 00:00:00";
            discount.endDay = end + " 23:59:59";
        }
        return null;
    }

    /** HH:mm:ss of a day; 24:00:00 (the app's hour picker runs to 24) is the end of the day. */
    private static boolean isHour(String value) {
        return value != null && value.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d|24:00:00");
    }

    private State.Discount discountOf(StandIn.Request request) {
        for (State.Discount discount : state.discounts) {
            if (String.valueOf(discount.id).equals(request.get("id"))) {
                return discount;
            }
        }
        return null;
    }

    // ---- reviews

    private Envelope getDiscussDistribution(StandIn.Request request) {
        int[] stars = new int[6];
        int sum = 0;
        int count = 0;
        for (State.Discuss discuss : state.discusses) {
            if (discuss.shopId.equals(shopOf(request))) {
                stars[Math.max(1, Math.min(5, discuss.score))]++;
                sum += discuss.score;
                count++;
            }
        }
        Map<String, Object> distribution = new HashMap<>();
        distribution.put("avg", count == 0 ? 0 : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(count), 1, RoundingMode.HALF_UP));
        distribution.put("fiveStars", stars[5]);
        distribution.put("fourStars", stars[4]);
        distribution.put("threeStars", stars[3]);
        distribution.put("twoStars", stars[2]);
        distribution.put("oneStar", stars[1]);
        return Envelope.ok(distribution);
    }

    /** A page of the shop's reviews that pass the filter, newest first, with the three counts. */
    private Envelope discusses(StandIn.Request request, Predicate<State.Discuss> filter) {
        List<State.Discuss> rows = new ArrayList<>();
        for (State.Discuss discuss : state.discusses) {
            if (discuss.shopId.equals(shopOf(request)) && filter.test(discuss)) {
                rows.add(discuss);
            }
        }
        rows.sort(Comparator.comparing((State.Discuss d) -> d.regTime).reversed());
        Map<String, Object> all = counts(shopOf(request));
        all.put("objlist", MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
        return Envelope.ok(all);
    }

    /** The shop's reply to a review; answers the three counts. */
    private Envelope replyDiscuss(StandIn.Request request) {
        String reply = request.get("reply");
        if (reply == null || reply.trim().isEmpty()) {
            return Envelope.fail("请输入回复内容");
        }
        for (State.Discuss discuss : state.discusses) {
            if (discuss.disId.equals(request.get("disId"))) {
                if (replied(discuss)) {
                    return Envelope.fail("该评价已回复");
                }
                discuss.reply = reply.trim();
                discuss.replyTime = LocalDateTime.now().format(TIME);
                return Envelope.ok(counts(discuss.shopId));
            }
        }
        return Envelope.fail("评价不存在");
    }

    private Map<String, Object> counts(String shopId) {
        int all = 0;
        int bad = 0;
        int notReplied = 0;
        for (State.Discuss discuss : state.discusses) {
            if (discuss.shopId.equals(shopId)) {
                all++;
                bad += discuss.score <= BAD_SCORE ? 1 : 0;
                notReplied += replied(discuss) ? 0 : 1;
            }
        }
        Map<String, Object> counts = new HashMap<>();
        counts.put("countAll", String.valueOf(all));
        counts.put("countBad", String.valueOf(bad));
        counts.put("countNotRep", String.valueOf(notReplied));
        return counts;
    }

    private static boolean replied(State.Discuss discuss) {
        return discuss.reply != null && !discuss.reply.isEmpty();
    }

    // ---- articles and adverts

    private Envelope getMarketingBibleList(StandIn.Request request) {
        List<State.Bible> rows = new ArrayList<>(state.bibles);
        rows.sort(Comparator.comparing((State.Bible b) -> b.createTime).reversed());
        return Envelope.ok(MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
    }

    private Envelope addBibleePageView(StandIn.Request request) {
        for (State.Bible bible : state.bibles) {
            if (bible.bibleId.equals(request.get("bibleId"))) {
                bible.pageView++;
                return Envelope.ok(String.valueOf(bible.pageView));
            }
        }
        return Envelope.fail("文章不存在");
    }

    /** The advert of the slot (data null when the slot has none). */
    private Envelope getAdvertiseInfo(StandIn.Request request) {
        for (State.Advert advert : state.adverts) {
            if (advert.position.equals(request.get("position"))) {
                return Envelope.ok(advert);
            }
        }
        return Envelope.ok(null);
    }

    // ---- marketing analysis

    /**
     * How many offers of each kind the shop has put out: discounts, member discount
     * levels, coupons, spend-reward coupons and coupons given to members.
     */
    private Envelope getStatistic(StandIn.Request request) {
        String shopId = shopOf(request);
        int discounts = 0;
        for (State.Discount discount : state.discounts) {
            discounts += discount.shopId.equals(shopId) ? 1 : 0;
        }
        int coupons = 0;
        int tradeCoupons = 0;
        for (State.Coupon coupon : state.coupons) {
            if (coupon.shopId.equals(shopId)) {
                tradeCoupons += coupon.trade ? 1 : 0;
                coupons += coupon.trade ? 0 : 1;
            }
        }
        int levels = 0;
        for (State.MemberLevel level : state.memberLevels) {
            levels += level.shopId.equals(shopId) ? 1 : 0;
        }
        int memberCoupons = 0;
        for (State.MemberCoupon coupon : state.memberCoupons) {
            memberCoupons += coupon.shopId.equals(shopId) ? 1 : 0;
        }
        Map<String, Object> statistic = new HashMap<>();
        statistic.put("commonCount", discounts);
        statistic.put("memberCount", levels);
        statistic.put("shopMemberCoupon", memberCoupons);
        statistic.put("commonCoupon", coupons);
        statistic.put("shopOrderCoupon", tradeCoupons);
        return Envelope.ok(statistic);
    }

    /**
     * The shop's messages to its members: the free text messages left this month, the text
     * messages and the app pushes sent (a long text message counts as several).
     */
    private Envelope getMarketAnalysis(StandIn.Request request) {
        String shopId = shopOf(request);
        State.MessageCharge charge = state.messageCharges.get("SMS_CHARGE");
        int sms = 0;
        int pushes = 0;
        for (State.SentMessage message : state.sentMessages) {
            if (message.shopId.equals(shopId)) {
                int count = message.segments * message.userIds.size();
                sms += "message".equals(message.type) ? count : 0;
                pushes += "push".equals(message.type) ? count : 0;
            }
        }
        int freeLeft = charge == null ? 0 : Math.max(0, charge.freeNums - new MemberEndpoints(state).usedFree(shopId, "message"));
        Map<String, Object> analysis = new HashMap<>();
        analysis.put("surplusFreeNums", freeLeft);
        analysis.put("smsNum", sms);
        analysis.put("pushNum", pushes);
        return Envelope.ok(analysis);
    }

    // ---- order analysis

    /**
     * The shop's orders of the last days (today included): their income and count, a day's on
     * average, an order's on average, and each day's (oldest day first).
     */
    private Envelope analyseOrder(StandIn.Request request) {
        int days = request.getInt("days", 7);
        if (days <= 0) {
            return Envelope.fail("天数不正确");
        }
        LocalDate first = LocalDate.now().minusDays(days - 1);
        Map<String, BigDecimal> money = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (int i = 0; i < days; i++) {
            String day = first.plusDays(i).format(COMPACT_DAY);
            money.put(day, BigDecimal.ZERO);
            count.put(day, 0);
        }
        BigDecimal sum = BigDecimal.ZERO;
        int orders = 0;
        for (State.Order order : state.orders) {
            String day;
            try {
                day = LocalDateTime.parse(order.regTime, TIME).toLocalDate().format(COMPACT_DAY);
            } catch (DateTimeParseException e) {
                continue;
            }
            if (order.shopId.equals(shopOf(request)) && money.containsKey(day)) {
                BigDecimal income = amount(order.primeMoney).subtract(amount(order.shopDiscountMoney));
                money.put(day, money.get(day).add(income));
                count.put(day, count.get(day) + 1);
                sum = sum.add(income);
                orders++;
            }
        }
        Map<String, String> dailyMoney = new LinkedHashMap<>();
        Map<String, String> dailyCount = new LinkedHashMap<>();
        for (String day : money.keySet()) {
            dailyMoney.put(day, money(money.get(day)));
            dailyCount.put(day, String.valueOf(count.get(day)));
        }
        BigDecimal dayCount = BigDecimal.valueOf(days);
        Map<String, Object> analysis = new HashMap<>();
        analysis.put("sumOrderMoney", money(sum));
        analysis.put("sumNum", String.valueOf(orders));
        analysis.put("dayOrderMoney", money(sum.divide(dayCount, 2, RoundingMode.HALF_UP)));
        analysis.put("num", BigDecimal.valueOf(orders).divide(dayCount, 2, RoundingMode.HALF_UP).toPlainString());
        analysis.put("avgOrderMoney", money(orders == 0 ? BigDecimal.ZERO
                : sum.divide(BigDecimal.valueOf(orders), 2, RoundingMode.HALF_UP)));
        analysis.put("dailyOrderMoney", dailyMoney);
        analysis.put("dailyOrderCount", dailyCount);
        return Envelope.ok(analysis);
    }

    // ----

    /** The shop the request names, else the account's own. */
    static String shopOf(StandIn.Request request) {
        String shopId = request.get("shopId");
        return shopId == null || shopId.isEmpty() ? request.account.shopId : shopId;
    }

    private static BigDecimal amount(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
