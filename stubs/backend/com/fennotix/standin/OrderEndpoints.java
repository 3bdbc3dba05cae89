/*
 * Stand-in backend (see StandIn): the shops' orders, their totals and the reconciliation of a
 * range, all computed from the orders in State.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;

    OrderEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getOrderList.app", true, this::getOrderList);
        standIn.add(PATH + "getOrderHistoryList.app", true, this::getOrderList);
        standIn.add(PATH + "getOrderDetail.app", true, this::getOrderDetail);
        standIn.add(PATH + "getOrderConfirm.app", true, this::getOrderConfirm);
        standIn.add("/acaomei-trade/app/order/shopying/newOrderCount.app", true, this::newOrderCount);
    }

    /**
     * The orders of a shop (the account's own when none is named) in a range and of a type ("" all),
     * newest first: one page of them, with the order income and count of all of them.
     */
    private Envelope getOrderList(StandIn.Request request) {
        List<State.Order> orders = select(request, request.get("orderType"));
        orders.sort(Comparator.comparing((State.Order o) -> o.regTime).reversed());
        BigDecimal income = BigDecimal.ZERO;
        for (State.Order order : orders) {
            income = income.add(income(order));
        }
        Map<String, Object> orderMoney = new HashMap<>();
        orderMoney.put("shopOrderMoney", money(income));
        orderMoney.put("orderCount", String.valueOf(orders.size()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Order order : MessageEndpoints.page(orders, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            Map<String, Object> row = new HashMap<>();
            row.put("orderId", order.orderId);
            row.put("orderType", order.orderType);
            row.put("orderTypeName", typeName(order));
            row.put("userName", order.userName);
            row.put("discountedMoney", money(income(order)));
            row.put("discountName", order.shopDiscountName);
            row.put("regTime", order.regTime);
            row.put("isFirstOrder", order.userName != null && buyerOrderNumber(order) == 1 ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> list = new HashMap<>();
        list.put("orderMoney", orderMoney);
        list.put("orderList", rows);
        return Envelope.ok(list);
    }

    private Envelope getOrderDetail(StandIn.Request request) {
        for (State.Order order : state.orders) {
            if (order.orderId.equals(request.get("orderId"))) {
                Map<String, Object> detail = new HashMap<>();
                detail.put("orderId", order.orderId);
                detail.put("shopId", order.shopId);
                detail.put("orderType", order.orderType);
                detail.put("orderTypeName", typeName(order));
                detail.put("primeMoney", money(amount(order.primeMoney)));
                detail.put("shopDiscountMoney", money(amount(order.shopDiscountMoney)));
                detail.put("shopDiscountName", order.shopDiscountName);
                detail.put("coupon", money(amount(order.coupon)));
                detail.put("totalCost", money(fee(order)));
                detail.put("shopTotalIncome", money(realIn(order)));
                detail.put("userName", order.userName);
                detail.put("userOrderNum", String.valueOf(buyerOrderNumber(order)));
                detail.put("regTime", order.regTime);
                detail.put("activityName", order.shopDiscountName);
                detail.put("status", order.status);
                return Envelope.ok(detail);
            }
        }
        return Envelope.fail("订单不存在");
    }

    /** The shop confirms a paid order of one of the account's shops that waits for it (status 5). */
    private Envelope getOrderConfirm(StandIn.Request request) {
        for (State.Order order : state.orders) {
            if (order.orderId.equals(request.get("orderId")) && state.shopsOf(request.account).contains(order.shopId)) {
                if (!"5".equals(order.status)) {
                    return Envelope.fail("该订单不能确认");
                }
                order.status = "10";
                return new Envelope(1, "确认成功", null);
            }
        }
        return Envelope.fail("订单不存在");
    }

    /**
     * The reconciliation of a shop's range: order income, payment fees and amount received, in all
     * and by channel (App: QUICK_PASS paid from the balance; scan-pay: CODE, received to the bank
     * card or the balance; ACTIVE_CODE), and the coupons taken off.
     */
    private Envelope newOrderCount(StandIn.Request request) {
        Map<String, BigDecimal> sums = new HashMap<>();
        for (State.Order order : select(request, "")) {
            String channel = "QUICK_PASS".equals(order.orderType) ? "appPay"
                    : "CODE".equals(order.orderType) ? "codePay" : "proactiveCodePay";
            add(sums, "shopOrderMoney", income(order));
            add(sums, "totalProfit", fee(order));
            add(sums, "ticketMoney", amount(order.coupon));
            add(sums, "shopRealIn", realIn(order));
            add(sums, channel + "OrderMoney", income(order));
            add(sums, channel + "Profit", fee(order));
            add(sums, channel + "RealIn", realIn(order));
            if ("CODE".equals(order.orderType)) {
                add(sums, "BANK".equals(order.payWay) ? "codePayBankIn" : "codePayAppIn", realIn(order));
            }
        }
        Map<String, Object> count = new HashMap<>();
        for (String name : new String[]{"shopOrderMoney", "totalProfit", "ticketMoney", "shopRealIn",
                "appPayOrderMoney", "appPayProfit", "appPayRealIn", "codePayOrderMoney", "codePayProfit",
                "codePayRealIn", "codePayBankIn", "codePayAppIn", "proactiveCodePayOrderMoney",
                "proactiveCodePayProfit", "proactiveCodePayRealIn"}) {
            count.put(name, money(sums.getOrDefault(name, BigDecimal.ZERO)));
        }
        return Envelope.ok(count);
    }

    /**
     * The orders of the asked shop, type and range. A bound is a time of any precision
     * ("yyyy-MM-dd", "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm:ss"...); the end bound takes in the whole
     * of its last unit.
     */
    private List<State.Order> select(StandIn.Request request, String type) {
        String shopId = request.get("shopId");
        if (shopId == null || shopId.isEmpty()) {
            shopId = request.account.shopId;
        }
        String start = request.get("startDate");
        String end = request.get("endDate");
        List<State.Order> orders = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order.shopId.equals(shopId)
                    && (type == null || type.isEmpty() || type.equals(order.orderType))
                    && (start == null || start.isEmpty() || order.regTime.compareTo(start) >= 0)
                    && (end == null || end.isEmpty()
                    || order.regTime.substring(0, Math.min(end.length(), order.regTime.length())).compareTo(end) <= 0)) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The order's income to the shop: the bill less the shop's own discount. */
    private static BigDecimal income(State.Order order) {
        return amount(order.primeMoney).subtract(amount(order.shopDiscountMoney));
    }

    /** The payment fee on what the buyer paid (the income less the coupon), at the type's rate. */
    private BigDecimal fee(State.Order order) {
        State.OrderType type = state.orderTypes.get(order.orderType);
        BigDecimal rate = type == null ? BigDecimal.ZERO : amount(type.feeRate);
        return income(order).subtract(amount(order.coupon)).multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** What reaches the shop: income less coupon and fee. */
    BigDecimal realIn(State.Order order) {
        return income(order).subtract(amount(order.coupon)).subtract(fee(order));
    }

    private String typeName(State.Order order) {
        State.OrderType type = state.orderTypes.get(order.orderType);
        return type == null ? order.orderType : type.name;
    }

    /** Which of the buyer's orders at this shop this one is (1 for the first). */
    private int buyerOrderNumber(State.Order order) {
        int number = 0;
        for (State.Order other : state.orders) {
            if (other.shopId.equals(order.shopId) && order.userName != null && order.userName.equals(other.userName)
                    && other.regTime.compareTo(order.regTime) <= 0) {
                number++;
            }
        }
        return number;
    }

    private static void add(Map<String, BigDecimal> sums, String name, BigDecimal value) {
        sums.put(name, sums.getOrDefault(name, BigDecimal.ZERO).add(value));
    }

    private static BigDecimal amount(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
