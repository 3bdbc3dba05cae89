/*
 * Stand-in backend (see StandIn): a shop's members, with what they bought (from the orders in
 * State) and their level; the member discount levels (at most three, each reached by more spending
 * and giving a lower discount than the one below it) and their usage.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the shop's member, messaging, coupon and discount-level endpoints from the shared State,
 * with each registered handler reading request parameters or a jsonParam JSON body and answering
 * with an Envelope. Member rows are rebuilt on every call: a member's orders are that shop's
 * orders whose userName equals the member's bindPhone, and the member's level is the highest valid
 * level whose amount is reached by its spending (primeMoney minus shopDiscountMoney). Sending a
 * message checks the template, the pay password and the 7-day limit per member, then takes only
 * the part beyond the month's free allowance from the wallet balance as a bill. It then records a
 * SentMessage, which later 7-day checks and free counts read back. A new level can only go one
 * above the top valid one, only the top level can be taken down, and only taken-down levels can be
 * deleted, with all times kept as "yyyy-MM-dd HH:mm:ss" strings compared by prefix or lexically.
 */
class MemberEndpoints {
    private static final String PATH = "/shop-trade/app/";
    private static final String[] LEVEL_NAMES = {"普通会员", "黄金会员", "铂金会员", "钻石会员"};

    private final State state;

    MemberEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "analyseMembers.app", true, this::analyseMembers);
        standIn.add(PATH + "getMemberAnalysis.app", true, this::analyseMembers);
        standIn.add(PATH + "sortAndSearchMembers.app", true, r -> sortAndSearchMembers(r, false));
        standIn.add(PATH + "sendToMembers.app", true, r -> sortAndSearchMembers(r, true));
        standIn.add(PATH + "deleteMember.app", true, this::deleteMember);
        standIn.add(PATH + "getSmsTemplates.app", true, this::getSmsTemplates);
        standIn.add(PATH + "getSurplusFreeNums.app", true, this::getSurplusFreeNums);
        standIn.add(PATH + "sendPayBatchSms.app", true, r -> sendMessages(r, "message"));
        standIn.add(PATH + "sendShopSystemMessage.app", true, r -> sendMessages(r, "push"));
        standIn.add("/acaomei-trade/app/coupon/ticket/memberTicketSend.app", true, r -> sendMemberCoupons(r, 1));
        standIn.add("/acaomei-trade/app/coupon/ticket/memberDiscountSend.app", true, r -> sendMemberCoupons(r, 2));
        standIn.add(PATH + "getLevelList.app", true, this::getLevelList);
        standIn.add(PATH + "getMaxLevel.app", true, this::getMaxLevel);
        standIn.add(PATH + "addLevel.app", true, this::addLevel);
        standIn.add(PATH + "editLevel.app", true, this::editLevel);
        standIn.add(PATH + "loseLevel.app", true, this::loseLevel);
        standIn.add(PATH + "deleteLevel.app", true, this::deleteLevel);
        standIn.add(PATH + "viewLevel.app", true, this::viewLevel);
    }

    /**
     * The members of the named shop (the account's when none is named) who joined today, who bought
     * today, and in all.
     */
    private Envelope analyseMembers(StandIn.Request request) {
        String today = now().substring(0, 10);
        int joined = 0;
        int bought = 0;
        List<State.Member> members = members(MarketingEndpoints.shopOf(request));
        for (State.Member member : members) {
            if (member.regTime != null && member.regTime.startsWith(today)) {
                joined++;
            }
            for (State.Order order : orders(member)) {
                if (order.regTime.startsWith(today)) {
                    bought++;
                    break;
                }
            }
        }
        Map<String, Object> analysis = new HashMap<>();
        analysis.put("memberTodayCount", String.valueOf(joined));
        analysis.put("memberConsumeCount", String.valueOf(bought));
        analysis.put("memberCount", String.valueOf(members.size()));
        return Envelope.ok(analysis);
    }

    /**
     * The members of the named shop (the account's when none is named), filtered by level ("" all,
     * "0" ordinary to "3"), number of orders (count) and days since the last one (day), sorted by
     * number of orders (COMSUME_TIMES), money spent (CONSUME_MONEY) or last order (otherwise), most
     * first: one page and the count of all that match. To send to (sendToMembers), a member who got
     * a message of the kind (messageType "message" or "push") in the last 7 days is left out.
     */
    private Envelope sortAndSearchMembers(StandIn.Request request, boolean toSend) {
        String level = request.get("level");
        String count = request.get("count");
        String day = request.get("day");
        String messageType = request.get("messageType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Member member : members(MarketingEndpoints.shopOf(request))) {
            if (toSend && ("message".equals(messageType) || "push".equals(messageType))
                    && messagedLately(member.shopId, member.userId, messageType)) {
                continue;
            }
            Map<String, Object> row = memberRow(member);
            int orders = (Integer) row.get("orderNumber");
            Long days = (Long) row.remove("daysSinceLast");
            if ((level == null || level.isEmpty() || level.equals(String.valueOf(row.get("level"))))
                    && inCount(count, orders) && inDays(day, days)) {
                rows.add(row);
            }
        }
        String sortType = String.valueOf(request.get("sortType"));
        Comparator<Map<String, Object>> order = "COMSUME_TIMES".equals(sortType)
                ? Comparator.comparing((Map<String, Object> r) -> (Integer) r.get("orderNumber"))
                : "CONSUME_MONEY".equals(sortType)
                ? Comparator.comparing((Map<String, Object> r) -> amount((String) r.get("costMoney")))
                : Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("lastConsumeTime")));
        rows.sort(order.reversed());
        for (Map<String, Object> row : rows) {
            row.remove("orderNumber");
        }
        Map<String, Object> list = new HashMap<>();
        list.put("countSearchMember", rows.size());
        list.put("searchedMember", MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
        return Envelope.ok(list);
    }

    private Envelope deleteMember(StandIn.Request request) {
        for (State.Member member : members(MarketingEndpoints.shopOf(request))) {
            if (member.userId.equals(request.get("userId"))) {
                state.members.remove(member);
                return new Envelope(1, "删除成功", null);
            }
        }
        return Envelope.fail("会员不存在");
    }

    /** The SMS (type 0) or push (1) templates. */
    private Envelope getSmsTemplates(StandIn.Request request) {
        int type = request.getInt("type", 0);
        List<State.MessageTemplate> templates = new ArrayList<>();
        for (State.MessageTemplate template : state.messageTemplates) {
            if (template.type == type) {
                templates.add(template);
            }
        }
        return Envelope.ok(templates);
    }

    /** The price of one SMS (SMS_CHARGE) or push (PUSH_CHARGE) and the shop's free ones left this month. */
    private Envelope getSurplusFreeNums(StandIn.Request request) {
        State.MessageCharge charge = state.messageCharges.get(String.valueOf(request.get("type")));
        if (charge == null) {
            return Envelope.fail("参数错误");
        }
        int used = usedFree(request.account.shopId, "SMS_CHARGE".equals(request.get("type")) ? "message" : "push");
        Map<String, Object> detail = new HashMap<>();
        detail.put("unitPrice", charge.unitPrice);
        detail.put("surplusFreeNums", Math.max(0, charge.freeNums - used));
        detail.put("usedFreeNums", Math.min(used, charge.freeNums));
        return Envelope.ok(detail);
    }

    /**
     * Sends a template's SMS (sendPayBatchSms: to the phones of receiverPhones) or app push
     * (sendShopSystemMessage: to receivers) to members of the shop, with the pay password. Each
     * member gets at most one message of a kind in 7 days. Each counts for smsTempSize messages
     * (an SMS over 70 characters counts twice); the shop's free messages of the month go first,
     * the rest cost the unit price each, paid from the account's balance.
     */
    private Envelope sendMessages(StandIn.Request request, String type) {
        JsonObject message = new JsonParser().parse(String.valueOf(request.get("jsonParam"))).getAsJsonObject();
        State.Account account = request.account;
        String shopId = account.shopId;
        State.MessageTemplate template = null;
        for (State.MessageTemplate each : state.messageTemplates) {
            if (each.tempId.equals(text(message, "smsTempid")) && each.type == ("message".equals(type) ? 0 : 1)) {
                template = each;
            }
        }
        if (template == null) {
            return Envelope.fail("模板不存在");
        }
        if (account.payPassword.isEmpty()) {
            return Envelope.fail("请先设置支付密码");
        }
        if (!account.payPassword.equals(AccountEndpoints.decrypt(text(message, "payPassWord")))) {
            return Envelope.fail("支付密码错误");
        }
        List<String> userIds = new ArrayList<>();
        if ("message".equals(type)) {
            if (message.has("receiverPhones") && message.get("receiverPhones").isJsonArray()) {
                for (JsonElement receiver : message.getAsJsonArray("receiverPhones")) {
                    userIds.add(text(receiver.getAsJsonObject(), "userId"));
                }
            }
        } else if (message.has("receivers") && message.get("receivers").isJsonArray()) {
            for (JsonElement receiver : message.getAsJsonArray("receivers")) {
                userIds.add(receiver.getAsString());
            }
        }
        if (userIds.isEmpty()) {
            return Envelope.fail("请选择会员");
        }
        for (String userId : userIds) {
            State.Member member = member(shopId, userId);
            if (member == null) {
                return Envelope.fail("会员不存在");
            }
            if (messagedLately(shopId, userId, type)) {
                return Envelope.fail("7天内，对同一个会员，最多可发送1次消息");
            }
        }
        int segments = "2".equals(text(message, "smsTempSize")) ? 2 : 1;
        State.MessageCharge charge = state.messageCharges.get("message".equals(type) ? "SMS_CHARGE" : "PUSH_CHARGE");
        int count = userIds.size() * segments;
        int freeLeft = Math.max(0, charge.freeNums - usedFree(shopId, type));
        int paid = Math.max(0, count - freeLeft);
        BigDecimal price = amount(charge.unitPrice).multiply(BigDecimal.valueOf(paid));
        if (!payFromBalance(account, price, type)) {
            return Envelope.fail("余额不足");
        }
        String content = template.content;
        JsonArray values = message.has("placeholderContexts") && message.get("placeholderContexts").isJsonArray()
                ? message.getAsJsonArray("placeholderContexts") : new JsonArray();
        for (int i = 0; i < values.size(); i++) {
            content = content.replace("{" + (i + 1) + "}", values.get(i).isJsonNull() ? "" : values.get(i).getAsString());
        }
        State.SentMessage sent = new State.SentMessage();
        sent.shopId = shopId;
        sent.type = type;
        sent.content = content;
        sent.userIds = userIds;
        sent.segments = segments;
        sent.price = money(price);
        sent.sendTime = now();
        state.sentMessages.add(sent);
        Map<String, Object> detail = new HashMap<>();
        detail.put("sendSize", count);
        detail.put("payNums", paid);
        detail.put("payPrice", sent.price);
        detail.put("unitPrice", charge.unitPrice);
        detail.put("usedFreeNums", count - paid);
        detail.put("surplusFreeNums", freeLeft - (count - paid));
        return new Envelope(1, "发送成功", detail);
    }

    /**
     * Gives each of the members a coupon (type 1 cash: money off a spend of maxMoney; 2
     * discount: at discount, at most maxMoney off), valid expiryDate days.
     */
    private Envelope sendMemberCoupons(StandIn.Request request, int type) {
        JsonObject bean = new JsonParser().parse(String.valueOf(request.get("jsonParam"))).getAsJsonObject();
        String shopId = request.account.shopId;
        BigDecimal maxMoney = amount(text(bean, "maxMoney"));
        BigDecimal money = amount(text(bean, "money"));
        BigDecimal discount = amount(text(bean, "discount"));
        int days = bean.has("expiryDate") ? bean.get("expiryDate").getAsInt() : 0;
        if (type == 1 && (money.signum() <= 0 || money.compareTo(maxMoney) >= 0)) {
            return Envelope.fail("优惠券金额必须小于消费满金额");
        }
        if (type == 2 && (discount.compareTo(new BigDecimal("0.1")) < 0 || discount.compareTo(new BigDecimal("9.9")) > 0 || maxMoney.signum() <= 0)) {
            return Envelope.fail("请输入正确优惠券折扣");
        }
        if (days <= 0) {
            return Envelope.fail("请选择有效期");
        }
        List<State.Member> receivers = new ArrayList<>();
        if (bean.has("receiverPhones") && bean.get("receiverPhones").isJsonArray()) {
            for (JsonElement receiver : bean.getAsJsonArray("receiverPhones")) {
                State.Member member = member(shopId, text(receiver.getAsJsonObject(), "userId"));
                if (member == null) {
                    return Envelope.fail("会员不存在");
                }
                receivers.add(member);
            }
        }
        if (receivers.isEmpty()) {
            return Envelope.fail("请选择会员");
        }
        for (State.Member member : receivers) {
            State.MemberCoupon coupon = new State.MemberCoupon();
            coupon.shopId = shopId;
            coupon.userId = member.userId;
            coupon.phone = member.bindPhone;
            coupon.type = type;
            coupon.money = type == 1 ? money(money) : null;
            coupon.discount = type == 2 ? discount.toPlainString() : null;
            coupon.maxMoney = money(maxMoney);
            coupon.expiryDate = days;
            coupon.sendTime = now();
            state.memberCoupons.add(coupon);
        }
        return new Envelope(1, "发放成功", null);
    }

    /**
     * Takes the price of messages of the type from the account's wallet balance (see
     * WalletEndpoints) as a MESSAGE_PAY bill; false when the balance is short.
     */
    private boolean payFromBalance(State.Account account, BigDecimal price, String type) {
        if (price.signum() == 0) {
            return true;
        }
        if (new WalletEndpoints(state).balance(account).compareTo(price) < 0) {
            return false;
        }
        State.Bill bill = new State.Bill();
        bill.userId = account.userId;
        bill.tradeNo = "M" + System.currentTimeMillis() + state.bills.size();
        bill.tradeType = "MESSAGE_PAY";
        bill.capitalType = "0";
        bill.amount = money(price);
        bill.title = "message".equals(type) ? "短信营销" : "APP推送";
        bill.time = now();
        state.bills.add(bill);
        return true;
    }

    /** Whether the member got a message of the type in the last 7 days. */
    boolean messagedLately(String shopId, String userId, String type) {
        long weekAgo = System.currentTimeMillis() - 7 * 86400000L;
        for (State.SentMessage message : state.sentMessages) {
            if (message.shopId.equals(shopId) && message.type.equals(type) && message.userIds.contains(userId)
                    && parse(message.sendTime).getTime() >= weekAgo) {
                return true;
            }
        }
        return false;
    }

    private State.Member member(String shopId, String userId) {
        for (State.Member member : members(shopId)) {
            if (member.userId.equals(userId)) {
                return member;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** The messages of the type the shop sent this month (free ones are used first). */
    int usedFree(String shopId, String type) {
        String month = now().substring(0, 7);
        int used = 0;
        for (State.SentMessage message : state.sentMessages) {
            if (message.shopId.equals(shopId) && message.type.equals(type) && message.sendTime.startsWith(month)) {
                used += message.segments * message.userIds.size();
            }
        }
        return used;
    }

    /** A member as the lists show it, with its orders at the shop, money spent and level. */
    Map<String, Object> memberRow(State.Member member) {
        List<State.Order> orders = orders(member);
        BigDecimal spent = BigDecimal.ZERO;
        String last = null;
        for (State.Order order : orders) {
            spent = spent.add(amount(order.primeMoney).subtract(amount(order.shopDiscountMoney)));
            if (last == null || order.regTime.compareTo(last) > 0) {
                last = order.regTime;
            }
        }
        Map<String, Object> row = new HashMap<>();
        row.put("userId", member.userId);
        row.put("nickName", member.nickName);
        row.put("bindPhone", member.bindPhone);
        row.put("headPicUrl", member.headPicUrl);
        row.put("regTime", member.regTime);
        row.put("memberSource", member.memberSource);
        row.put("costMoney", money(spent));
        row.put("totalOrder", String.valueOf(orders.size()));
        row.put("orderNumber", orders.size());
        row.put("lastConsumeTime", last);
        row.put("daysSinceLast", last == null ? null : (System.currentTimeMillis() - parse(last).getTime()) / 86400000L);
        row.put("level", levelOf(member.shopId, spent));
        return row;
    }

    private static boolean inCount(String count, int orders) {
        if ("betweenZeroAndThreeTimes".equals(count)) {
            return orders <= 3;
        } else if ("betweenFourAndFiveTimes".equals(count)) {
            return orders >= 4 && orders <= 5;
        } else if ("betweenSixAndSevenTimes".equals(count)) {
            return orders >= 6 && orders <= 7;
        } else if ("moreThanSeven".equals(count)) {
            return orders > 7;
        }
        return true;
    }

    /** Days since the last order; members who never bought match no interval. */
    private static boolean inDays(String day, Long days) {
        if (day == null || day.isEmpty()) {
            return true;
        }
        if (days == null) {
            return false;
        }
        switch (day) {
            case "lessThanSevenDays":
                return days <= 7;
            case "betweenEighgAndThirtyDays":
                return days >= 8 && days <= 30;
            case "betweenOneAndThreeMonthes":
                return days > 30 && days <= 90;
            case "betweenThreeAndSixMonthes":
                return days > 90 && days <= 180;
            case "moreThanSixMonthes":
                return days > 180;
            default:
                return true;
        }
    }

    List<State.Member> members(String shopId) {
        List<State.Member> members = new ArrayList<>();
        for (State.Member member : state.members) {
            if (member.shopId.equals(shopId)) {
                members.add(member);
            }
        }
        return members;
    }

    /** The member's orders at its shop. */
    private List<State.Order> orders(State.Member member) {
        List<State.Order> orders = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order.shopId.equals(member.shopId) && member.bindPhone != null && member.bindPhone.equals(order.userName)) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The shop's valid levels (status 1, lowest first) or the others (0, last taken down first). */
    private Envelope getLevelList(StandIn.Request request) {
        int status = request.getInt("status", 1) == 1 ? 1 : 0;
        List<State.MemberLevel> levels = new ArrayList<>();
        for (State.MemberLevel level : levels(request.account.shopId)) {
            if (level.status == status) {
                levels.add(level);
            }
        }
        if (status == 1) {
            levels.sort(Comparator.comparing((State.MemberLevel l) -> l.level));
        } else {
            levels.sort(Comparator.comparing((State.MemberLevel l) -> String.valueOf(l.failureTime)).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.MemberLevel level : levels) {
            rows.add(row(level));
        }
        Map<String, Object> list = new HashMap<>();
        list.put("datas", rows);
        return Envelope.ok(list);
    }

    private Envelope getMaxLevel(StandIn.Request request) {
        State.MemberLevel top = topLevel(request.account.shopId);
        return Envelope.ok(top == null ? null : row(top));
    }

    /** The next level above the top valid one, needing more spending for a lower discount. */
    private Envelope addLevel(StandIn.Request request) {
        String shopId = request.account.shopId;
        State.MemberLevel top = topLevel(shopId);
        String next = String.valueOf(top == null ? 1 : Integer.parseInt(top.level) + 1);
        BigDecimal amount = amount(request.get("amount"));
        BigDecimal discount = amount(request.get("discount"));
        if (top != null && "3".equals(top.level)) {
            return Envelope.fail("会员折扣设置已达上限");
        }
        if (!next.equals(request.get("level"))) {
            return Envelope.fail("会员等级有误");
        }
        if (amount.signum() <= 0 || top != null && amount.compareTo(amount(top.amount)) <= 0) {
            return Envelope.fail("累计消费金额须大于" + (top == null ? "0" : top.amount) + "元");
        }
        if (discount.signum() <= 0 || discount.compareTo(BigDecimal.TEN) >= 0
                || top != null && discount.compareTo(amount(top.discount)) >= 0) {
            return Envelope.fail("可享折扣须在0.1-" + (top == null ? "9.9" : top.discount) + "折内");
        }
        String month = now().substring(0, 7);
        for (State.MemberLevel level : levels(shopId)) {
            if (level.level.equals(next) && level.regTime.startsWith(month)) {
                return Envelope.fail("每种会员折扣每月仅可添加一次");
            }
        }
        State.MemberLevel level = new State.MemberLevel();
        level.id = "l" + System.nanoTime();
        level.shopId = shopId;
        level.level = next;
        level.amount = money(amount);
        level.discount = discount.setScale(1, RoundingMode.HALF_UP).toPlainString();
        level.status = 1;
        level.regTime = now();
        state.memberLevels.add(level);
        return new Envelope(1, "添加成功", null);
    }

    /** A valid level's discount, kept between those of the levels below and above it; once a month. */
    private Envelope editLevel(StandIn.Request request) {
        State.MemberLevel level = level(request);
        BigDecimal discount = amount(request.get("discount"));
        if (level == null || level.status != 1) {
            return Envelope.fail("会员折扣不存在或已失效");
        }
        if (level.editTime != null && level.editTime.startsWith(now().substring(0, 7))) {
            return Envelope.fail("每种会员折扣每月仅可修改一次");
        }
        BigDecimal low = new BigDecimal("0.1");
        BigDecimal high = new BigDecimal("9.9");
        BigDecimal step = new BigDecimal("0.1");
        for (State.MemberLevel other : levels(level.shopId)) {
            if (other.status == 1 && other.level.compareTo(level.level) < 0) {
                high = high.min(amount(other.discount).subtract(step));
            }
            if (other.status == 1 && other.level.compareTo(level.level) > 0) {
                low = low.max(amount(other.discount).add(step));
            }
        }
        if (discount.compareTo(low) < 0 || discount.compareTo(high) > 0) {
            return Envelope.fail("可享折扣须在" + low + "-" + high + "折内");
        }
        level.discount = discount.setScale(1, RoundingMode.HALF_UP).toPlainString();
        level.editTime = now();
        return new Envelope(1, "修改成功", null);
    }

    /** Takes the top valid level down: it stops now. */
    private Envelope loseLevel(StandIn.Request request) {
        State.MemberLevel level = level(request);
        if (level == null || level.status != 1) {
            return Envelope.fail("会员折扣不存在或已失效");
        }
        if (level != topLevel(level.shopId)) {
            return Envelope.fail("请先下架更高等级的会员折扣");
        }
        level.status = 0;
        level.failureTime = now();
        return new Envelope(1, "下架成功", null);
    }

    /** Deletes a level that is no longer valid. */
    private Envelope deleteLevel(StandIn.Request request) {
        State.MemberLevel level = level(request);
        if (level == null) {
            return Envelope.fail("会员折扣不存在");
        }
        if (level.status == 1) {
            return Envelope.fail("有效的会员折扣不能删除");
        }
        state.memberLevels.remove(level);
        return new Envelope(1, "删除成功", null);
    }

    /**
     * A level and its use: the orders its members (members whose spending at the shop reaches it
     * and not the level above) placed while it was valid, their income, how many of its members used
     * it, and that as a share of its members.
     */
    private Envelope viewLevel(StandIn.Request request) {
        State.MemberLevel level = level(request);
        if (level == null) {
            return Envelope.fail("会员折扣不存在");
        }
        String end = level.failureTime == null ? now() : level.failureTime;
        Set<String> members = new HashSet<>();
        for (State.Member member : members(level.shopId)) {
            if (level.level.equals(String.valueOf(memberRow(member).get("level")))) {
                members.add(member.bindPhone);
            }
        }
        BigDecimal income = BigDecimal.ZERO;
        int uses = 0;
        Set<String> users = new HashSet<>();
        for (State.Order order : state.orders) {
            if (order.shopId.equals(level.shopId) && members.contains(order.userName)
                    && order.regTime.compareTo(level.regTime) >= 0 && order.regTime.compareTo(end) <= 0) {
                income = income.add(amount(order.primeMoney).subtract(amount(order.shopDiscountMoney)));
                uses++;
                users.add(order.userName);
            }
        }
        Map<String, Object> view = new HashMap<>();
        view.put("income", money(income));
        view.put("useNum", String.valueOf(uses));
        view.put("useMemberNum", String.valueOf(users.size()));
        view.put("useRate", members.isEmpty() ? "" : BigDecimal.valueOf(users.size())
                .divide(BigDecimal.valueOf(members.size()), 4, RoundingMode.HALF_UP).toPlainString());
        view.put("memberDiscount", row(level));
        return Envelope.ok(view);
    }

    /** The highest valid level whose spending the amount reaches (0: an ordinary member). */
    int levelOf(String shopId, BigDecimal spent) {
        int reached = 0;
        for (State.MemberLevel level : levels(shopId)) {
            if (level.status == 1 && spent.compareTo(amount(level.amount)) >= 0) {
                reached = Math.max(reached, Integer.parseInt(level.level));
            }
        }
        return reached;
    }

    static String levelName(int level) {
        return LEVEL_NAMES[level];
    }

    private List<State.MemberLevel> levels(String shopId) {
        List<State.MemberLevel> levels = new ArrayList<>();
        for (State.MemberLevel level : state.memberLevels) {
            if (level.shopId.equals(shopId)) {
                levels.add(level);
            }
        }
        return levels;
    }

    private State.MemberLevel topLevel(String shopId) {
        State.MemberLevel top = null;
        for (State.MemberLevel level : levels(shopId)) {
            if (level.status == 1 && (top == null || level.level.compareTo(top.level) > 0)) {
                top = level;
            }
        }
        return top;
    }

    /** The level of the request's id, when it is one of the account's shop. */
    private State.MemberLevel level(StandIn.Request request) {
        for (State.MemberLevel level : levels(request.account.shopId)) {
            if (level.id.equals(request.get("id"))) {
                return level;
            }
        }
        return null;
    }

    private static Map<String, Object> row(State.MemberLevel level) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", level.id);
        row.put("level", level.level);
        row.put("levelName", LEVEL_NAMES[Integer.parseInt(level.level)]);
        row.put("amount", level.amount);
        row.put("discount", level.discount);
        row.put("status", level.status);
        row.put("regTime", level.regTime);
        row.put("failureTime", level.failureTime);
        return row;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal amount(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
