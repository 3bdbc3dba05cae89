/*
 * Stand-in backend (see StandIn): the ordering module's table orders, kept in State.trades. An
 * order is the orders placed on one table until it is settled or cancelled; its status and totals
 * are computed from those orders and their dishes (priced from State.foods when placed). Orders
 * the shop places are to settle (2); a guest's order waits for the shop's confirmation (1).
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TradeEndpoints {
    private static final String TRADE = "/ordering-diancan/app/shop/trade/";
    private static final String TABLE_TRADE = "/ordering-diancan/app/shop/table/trade/";
    private static final String[] STATUS_NAMES = {"", "待确认", "待结算", "已结算", "已取消"};

    private final State state;

    /** The JSON bodies of the order calls. */
    static class FoodNum {
        String foodId;
        int foodNum;
    }

    static class Sheet {
        String shopId;
        String tableNo;
        String firstTradeNo;
        List<FoodNum> addFoodNums;
    }

    static class Trades {
        String firstTradeNo;
        List<String> subTradeNos;
    }

    TradeEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(TABLE_TRADE + "pointSheet.app", true, this::pointSheet);
        standIn.add(TABLE_TRADE + "shopContinuePointSheet.app", true, this::continuePointSheet);
        standIn.add(TABLE_TRADE + "changeTable.app", true, this::changeTable);
        standIn.add(TABLE_TRADE + "relieveTable.app", true, this::relieveTable);
        standIn.add(TRADE + "tableStatus.app", true, this::tableStatus);
        standIn.add(TRADE + "getShopTradeList.app", true, this::shopTradeList);
        standIn.add(TRADE + "tradeMergeDetail.app", true, this::tradeOfTable);
        standIn.add(TRADE + "tradeMergeDetailByTradeNo.app", true, this::tradeByNo);
        standIn.add(TRADE + "tradeListDetail.app", true, this::subTradesOfTable);
        standIn.add(TRADE + "excutor/confirm.app", true, this::confirm);
        standIn.add(TRADE + "excutor/cancel.app", true, this::cancel);
        standIn.add(TRADE + "excutor/manualSettlement.app", true, this::manualSettlement);
        standIn.add(TRADE + "excutor/shopDelTradeFood.app", true, this::deleteTradeFood);
    }

    /** A new order of the table with the dishes; its number is the answer's data. */
    private Envelope pointSheet(StandIn.Request request) {
        Sheet sheet = request.body(Sheet.class);
        State.Table table = sheet == null ? null : table(state, sheet.shopId, sheet.tableNo);
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (openTrade(state, table.shopId, table.tableNo) != null) {
            return Envelope.fail("该桌位已有订单，请重新下单");
        }
        State.SubTrade subTrade = new State.SubTrade();
        String refusal = fill(subTrade, table.shopId, sheet.addFoodNums);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        State.Trade trade = new State.Trade();
        trade.firstTradeNo = subTrade.tradeNo;
        trade.shopId = table.shopId;
        trade.tableNo = table.tableNo;
        trade.gmtCreate = subTrade.gmtCreate;
        trade.subTrades.add(subTrade);
        state.trades.add(0, trade);
        table.status = 0;
        return new Envelope(1, "下单成功", trade.firstTradeNo);
    }

    /** More dishes for an open order. */
    private Envelope continuePointSheet(StandIn.Request request) {
        Sheet sheet = request.body(Sheet.class);
        State.Trade trade = sheet == null ? null : trade(sheet.firstTradeNo);
        if (trade == null) {
            return Envelope.fail("订单不存在");
        }
        if (!isOpen(trade)) {
            return Envelope.fail("订单已" + STATUS_NAMES[status(trade)] + "，请重新下单");
        }
        State.SubTrade subTrade = new State.SubTrade();
        String refusal = fill(subTrade, trade.shopId, sheet.addFoodNums);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        trade.subTrades.add(subTrade);
        return Envelope.ok("加菜成功");
    }

    /** Fills a new order with the dishes (on sale, of the shop) at their prices; the refusal or null. */
    private String fill(State.SubTrade subTrade, String shopId, List<FoodNum> foodNums) {
        for (FoodNum foodNum : foodNums == null ? new ArrayList<FoodNum>() : foodNums) {
            State.Food food = state.food(foodNum.foodId);
            if (food == null || !food.shopId.equals(shopId)) {
                return "商品不存在，请重新下单";
            }
            if (food.foodState != 0) {
                return food.foodName + "已下架，请重新下单";
            }
            if (foodNum.foodNum > 0) {
                State.TradeFood tradeFood = new State.TradeFood();
                tradeFood.foodId = food.foodId;
                tradeFood.foodName = food.foodName;
                tradeFood.foodPrice = food.foodPrice;
                tradeFood.foodNum = foodNum.foodNum;
                tradeFood.isAppendFood = food.isAppendFood;
                subTrade.foods.add(tradeFood);
            }
        }
        if (subTrade.foods.isEmpty()) {
            return "请选择商品";
        }
        subTrade.tradeNo = nextTradeNo();
        subTrade.tradeStatus = 2;
        subTrade.gmtCreate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return null;
    }

    /** Moves the open order of the old table to a free one. */
    private Envelope changeTable(StandIn.Request request) {
        String shopId = request.get("shopId");
        State.Trade trade = openTrade(state, shopId, request.get("oldTableNo"));
        State.Table table = table(state, shopId, request.get("tableNo"));
        if (trade == null) {
            return Envelope.fail("原桌位暂无订单");
        }
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (TableEndpoints.status(state, table) != 0) {
            return Envelope.fail("该桌位非空闲状态");
        }
        trade.tableNo = table.tableNo;
        return Envelope.ok("换桌成功");
    }

    /** Clears a table a guest is ordering on (not one with an open order). */
    private Envelope relieveTable(StandIn.Request request) {
        State.Table table = table(state, request.get("shopId"), request.get("tableNo"));
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (openTrade(state, table.shopId, table.tableNo) != null) {
            return Envelope.fail("该桌位有未结算的订单");
        }
        table.status = 0;
        return Envelope.ok("清空成功");
    }

    /** 0 free, -1 a guest is ordering, else the number of open orders placed on the table. */
    private Envelope tableStatus(StandIn.Request request) {
        State.Table table = table(state, request.get("shopId"), request.get("tableNo"));
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        State.Trade trade = openTrade(state, table.shopId, table.tableNo);
        if (trade == null) {
            return Envelope.ok(table.status == 1 ? -1 : 0);
        }
        int count = 0;
        for (State.SubTrade subTrade : trade.subTrades) {
            count += subTrade.tradeStatus == 1 || subTrade.tradeStatus == 2 ? 1 : 0;
        }
        return Envelope.ok(count);
    }

    /** The shop's orders made in the range (and of the status, when given), newest first, one page. */
    private Envelope shopTradeList(StandIn.Request request) {
        String start = request.get("startTime");
        String end = request.get("endTime");
        int status = request.getInt("tradeStatus", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Trade trade : state.trades) {
            if (trade.shopId.equals(request.get("shopId")) && (start == null || trade.gmtCreate.compareTo(start) >= 0)
                    && (end == null || trade.gmtCreate.compareTo(end) < 0) && (status == 0 || status(trade) == status)) {
                Map<String, Object> row = new HashMap<>();
                row.put("tradeFirstNo", trade.firstTradeNo);
                row.put("tableNo", trade.tableNo);
                row.put("statusName", STATUS_NAMES[status(trade)]);
                row.put("gmtCreate", trade.gmtCreate);
                rows.add(row);
            }
        }
        return Envelope.ok(MessageEndpoints.page(rows, request.getInt("currentPage", 1), request.getInt("pageSize", 10)));
    }

    private Envelope tradeOfTable(StandIn.Request request) {
        State.Trade trade = openTrade(state, request.get("shopId"), request.get("tableNo"));
        return trade == null ? Envelope.fail("该桌位暂无订单") : Envelope.ok(detail(trade));
    }

    private Envelope tradeByNo(StandIn.Request request) {
        State.Trade trade = trade(request.get("tradeNo"));
        return trade == null ? Envelope.fail("订单不存在") : Envelope.ok(detail(trade));
    }

    /** The open orders placed on the table, each with its dishes. */
    private Envelope subTradesOfTable(StandIn.Request request) {
        State.Trade trade = openTrade(state, request.get("shopId"), request.get("tableNo"));
        if (trade == null) {
            return Envelope.fail("该桌位暂无订单");
        }
        List<Map<String, Object>> subs = new ArrayList<>();
        for (State.SubTrade subTrade : trade.subTrades) {
            if (subTrade.tradeStatus == 1 || subTrade.tradeStatus == 2) {
                Map<String, Object> sub = new HashMap<>();
                sub.put("tradeNo", subTrade.tradeNo);
                sub.put("tradeStatus", subTrade.tradeStatus);
                sub.put("tradeStatusDetail", STATUS_NAMES[subTrade.tradeStatus]);
                sub.put("tradeFoodShows", foodRows(subTrade));
                subs.add(sub);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("subTradeDetails", subs);
        return Envelope.ok(data);
    }

    /** The shop confirms its guests' orders (those waiting among subTradeNos). */
    private Envelope confirm(StandIn.Request request) {
        Trades trades = request.body(Trades.class);
        State.Trade trade = trades == null ? null : trade(trades.firstTradeNo);
        if (trade == null) {
            return Envelope.fail("订单不存在");
        }
        int confirmed = 0;
        for (State.SubTrade subTrade : subTrades(trade, trades.subTradeNos)) {
            if (subTrade.tradeStatus == 1) {
                subTrade.tradeStatus = 2;
                confirmed++;
            }
        }
        return confirmed == 0 ? Envelope.fail("没有待确认的点单") : Envelope.ok("确认成功");
    }

    /** Cancels the open ones among subTradeNos. */
    private Envelope cancel(StandIn.Request request) {
        Trades trades = request.body(Trades.class);
        State.Trade trade = trades == null ? null : trade(trades.firstTradeNo);
        if (trade == null) {
            return Envelope.fail("订单不存在");
        }
        int cancelled = 0;
        for (State.SubTrade subTrade : subTrades(trade, trades.subTradeNos)) {
            if (subTrade.tradeStatus == 1 || subTrade.tradeStatus == 2) {
                subTrade.tradeStatus = 4;
                cancelled++;
            }
        }
        return cancelled == 0 ? Envelope.fail("订单不能取消") : Envelope.ok("取消成功");
    }

    /** Settles the order at the counter; its guests' orders must be confirmed first. */
    private Envelope manualSettlement(StandIn.Request request) {
        State.Trade trade = trade(request.get("firstTradeNo"));
        if (trade == null) {
            return Envelope.fail("订单不存在");
        }
        if (hasStatus(trade, 1)) {
            return Envelope.fail("有待确认的点单，请先确认");
        }
        if (!hasStatus(trade, 2)) {
            return Envelope.fail("订单已" + STATUS_NAMES[status(trade)]);
        }
        for (State.SubTrade subTrade : trade.subTrades) {
            if (subTrade.tradeStatus == 2) {
                subTrade.tradeStatus = 3;
            }
        }
        trade.payStatusDetail = "线下结算";
        return Envelope.ok("结算成功");
    }

    /** Takes one of the dish off the open order placed (subTradeNo); an order keeps one dish at least. */
    private Envelope deleteTradeFood(StandIn.Request request) {
        State.Trade trade = trade(request.get("subTradeNo"));
        State.SubTrade subTrade = trade == null ? null : subTrade(trade, request.get("subTradeNo"));
        if (subTrade == null || !trade.shopId.equals(request.get("shopId"))) {
            return Envelope.fail("订单不存在");
        }
        if (subTrade.tradeStatus != 1 && subTrade.tradeStatus != 2) {
            return Envelope.fail("订单已" + STATUS_NAMES[subTrade.tradeStatus]);
        }
        State.TradeFood line = null;
        for (State.TradeFood food : subTrade.foods) {
            if (food.foodId.equals(request.get("foodId"))) {
                line = food;
            }
        }
        if (line == null) {
            return Envelope.fail("订单内没有该商品");
        }
        int left = 0;
        for (State.SubTrade sub : trade.subTrades) {
            if (sub.tradeStatus == 1 || sub.tradeStatus == 2) {
                for (State.TradeFood food : sub.foods) {
                    left += food.foodNum;
                }
            }
        }
        if (left <= 1) {
            return Envelope.fail("订单内不可无商品");
        }
        line.foodNum--;
        if (line.foodNum == 0) {
            subTrade.foods.remove(line);
        }
        if (subTrade.foods.isEmpty()) {
            subTrade.tradeStatus = 4;
        }
        return Envelope.ok("退商品成功");
    }

    /**
     * The order as the app reads it (OrderDcInfoBean): the dishes of the orders placed that count
     * (all of them once everything is cancelled), their number and total, the open orders' numbers.
     */
    private Map<String, Object> detail(State.Trade trade) {
        int status = status(trade);
        List<Map<String, Object>> foods = new ArrayList<>();
        List<String> open = new ArrayList<>();
        int totalNum = 0;
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (State.SubTrade subTrade : trade.subTrades) {
            if (subTrade.tradeStatus == 1 || subTrade.tradeStatus == 2) {
                open.add(subTrade.tradeNo);
            }
            if (subTrade.tradeStatus != 4 || status == 4) {
                for (Map<String, Object> food : foodRows(subTrade)) {
                    foods.add(food);
                    totalNum += (Integer) food.get("foodNum");
                    totalPrice = totalPrice.add((BigDecimal) food.get("foodTotalPrice"));
                }
            }
        }
        State.Table table = table(state, trade.shopId, trade.tableNo);
        Map<String, Object> row = new HashMap<>();
        row.put("firstTradeNo", trade.firstTradeNo);
        row.put("subTradeNos", open);
        row.put("tableNo", trade.tableNo);
        row.put("areaName", table == null ? "" : areaName(table));
        row.put("tradeStatus", status);
        row.put("tradeStatusDetail", STATUS_NAMES[status]);
        row.put("payStatusDetail", status == 3 ? trade.payStatusDetail : "");
        row.put("totalNum", totalNum);
        row.put("totalPrice", totalPrice);
        row.put("remark", trade.remark);
        row.put("gmtCreate", trade.gmtCreate);
        row.put("tradeFoodShows", foods);
        return row;
    }

    private static List<Map<String, Object>> foodRows(State.SubTrade subTrade) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.TradeFood food : subTrade.foods) {
            BigDecimal price = new BigDecimal(food.foodPrice);
            Map<String, Object> row = new HashMap<>();
            row.put("tradeNo", subTrade.tradeNo);
            row.put("foodId", food.foodId);
            row.put("foodName", food.foodName);
            row.put("foodNum", food.foodNum);
            row.put("foodPrice", price);
            row.put("foodTotalPrice", price.multiply(BigDecimal.valueOf(food.foodNum)));
            row.put("isAppendFood", food.isAppendFood);
            row.put("tradeStatus", subTrade.tradeStatus);
            row.put("tradeStatusDetail", STATUS_NAMES[subTrade.tradeStatus]);
            rows.add(row);
        }
        return rows;
    }

    /**
     * 4 when every order placed is cancelled, 3 when the rest are settled, 1 while one of the guests'
     * orders waits for the shop's confirmation (settling waits for it too), else 2 (to settle).
     */
    static int status(State.Trade trade) {
        if (hasStatus(trade, 1)) {
            return 1;
        }
        if (hasStatus(trade, 2)) {
            return 2;
        }
        return hasStatus(trade, 3) ? 3 : 4;
    }

    private static boolean hasStatus(State.Trade trade, int status) {
        for (State.SubTrade subTrade : trade.subTrades) {
            if (subTrade.tradeStatus == status) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOpen(State.Trade trade) {
        int status = status(trade);
        return status == 1 || status == 2;
    }

    /** The table's order not yet settled or cancelled, or null. */
    static State.Trade openTrade(State state, String shopId, String tableNo) {
        for (State.Trade trade : state.trades) {
            if (trade.shopId.equals(shopId) && trade.tableNo.equals(tableNo) && isOpen(trade)) {
                return trade;
            }
        }
        return null;
    }

    static State.Table table(State state, String shopId, String tableNo) {
        for (State.Table table : state.tables) {
            if (table.shopId.equals(shopId) && table.tableNo.equals(tableNo)) {
                return table;
            }
        }
        return null;
    }

    private String areaName(State.Table table) {
        for (State.Area area : state.areas) {
            if (area.shopId.equals(table.shopId) && area.areaId.equals(table.areaId)) {
                return area.areaName;
            }
        }
        return "";
    }

    /** The order with this number, or holding an order placed with it. */
    private State.Trade trade(String tradeNo) {
        for (State.Trade trade : state.trades) {
            for (State.SubTrade subTrade : trade.subTrades) {
                if (subTrade.tradeNo.equals(tradeNo)) {
                    return trade;
                }
            }
        }
        return null;
    }

    /** The orders placed on the trade with these numbers. */
    private static List<State.SubTrade> subTrades(State.Trade trade, List<String> tradeNos) {
        List<State.SubTrade> subTrades = new ArrayList<>();
        for (String tradeNo : tradeNos == null ? new ArrayList<String>() : tradeNos) {
            if (subTrade(trade, tradeNo) != null) {
                subTrades.add(subTrade(trade, tradeNo));
            }
        }
        return subTrades;
    }

    private static State.SubTrade subTrade(State.Trade trade, String tradeNo) {
        for (State.SubTrade subTrade : trade.subTrades) {
            if (subTrade.tradeNo.equals(tradeNo)) {
                return subTrade;
            }
        }
        return null;
    }

    private String nextTradeNo() {
        int n = 1;
        for (State.Trade trade : state.trades) {
            n += trade.subTrades.size();
        }
        while (trade("DC" + n) != null) {
            n++;
        }
        return "DC" + n;
    }
}
