/*
 * Stand-in backend (see StandIn): the wallet of an account. Its statement is computed from State:
 * the shop's orders whose money reaches the wallet (all but scan-pay paid to the bank card), the
 * rebates, the paid top-ups, the withdrawals (a refused one gives the money back), the red packets
 * the shop sent and the other bills of the data file. The balance is what came in less what went out; what may be withdrawn is
 * the balance less the top-ups (money topped up is spent in the app, not withdrawn). Top-ups are
 * paid only when the payment provider says so (State.payRecharge, a test's own call).
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class WalletEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;
    private final OrderEndpoints orders;

    WalletEndpoints(State state) {
        this.state = state;
        this.orders = new OrderEndpoints(state);
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getMyMoney.app", true, this::getMyMoney);
        standIn.add(PATH + "getMyCapital.app", true, this::getMyMoney);
        standIn.add(PATH + "getAccountList.app", true, this::getWithdrawCards);
        standIn.add(PATH + "getWithdrawCards.app", true, this::getWithdrawCards);
        standIn.add(PATH + "addWithdrawCard.app", true, this::addWithdrawCard);
        standIn.add(PATH + "hideWithdrawCard.app", true, this::hideWithdrawCard);
        standIn.add(PATH + "getWithdrawApplicability.app", true, this::getWithdrawApplicability);
        standIn.add(PATH + "applyWithdraw.app", true, this::applyWithdraw);
        standIn.add(PATH + "getWithdrawOrders.app", true, this::getWithdrawOrders);
        standIn.add(PATH + "getAccountHistory.app", true, this::getAccountHistory);
        standIn.add(PATH + "getProfitList.app", true, this::getProfitList);
        standIn.add(PATH + "cardNoRecharge.app", true, this::cardNoRecharge);
        standIn.add(PATH + "createAlipayRecharge.app", true, this::createAlipayRecharge);
        standIn.add(PATH + "createWeixinRecharge.app", true, this::createWeixinRecharge);
        standIn.add(PATH + "getRechargeList.app", true, this::getRechargeList);
        standIn.add(PATH + "hideRecharge.app", true, this::hideRecharge);
    }

    /** One entry of a statement. */
    private static class Entry {
        String tradeNo;
        String tradeType;
        boolean income;
        BigDecimal amount;
        String title;
        String time;
    }

    private Envelope getMyMoney(StandIn.Request request) {
        BigDecimal balance = balance(request.account);
        Map<String, Object> money = new HashMap<>();
        money.put("balance", money(balance));
        money.put("withDarwAmount", money(withdrawable(request.account, balance)));
        return Envelope.ok(money);
    }

    private Envelope getWithdrawCards(StandIn.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.WithdrawCard card : state.withdrawCards) {
            if (card.userId.equals(request.account.userId) && !card.hidden) {
                Map<String, Object> row = new HashMap<>();
                row.put("cardId", card.cardId);
                row.put("cardNo", card.cardNo);
                row.put("cardTypeDetail", "ALIPAY".equals(card.cardType) ? "支付宝" : "银行卡");
                row.put("realName", card.realName);
                row.put("bankName", card.bankName);
                rows.add(row);
            }
        }
        return Envelope.ok(rows);
    }

    private Envelope addWithdrawCard(StandIn.Request request) {
        String type = request.get("cardType");
        String cardNo = request.get("cardNo");
        String realName = request.get("realName");
        String bankName = request.get("bankName");
        if (realName == null || realName.trim().isEmpty()) {
            return Envelope.fail("请输入真实姓名");
        }
        if ("ALIPAY".equals(type)) {
            if (cardNo == null || !(cardNo.matches("1\\d{10}") || cardNo.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                return Envelope.fail("支付宝账号为手机号或邮箱");
            }
        } else if ("BANK".equals(type)) {
            if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
                return Envelope.fail("银行卡号为12到19位数字");
            }
            if (bankName == null || bankName.trim().isEmpty()) {
                return Envelope.fail("请输入开户银行");
            }
        } else {
            return Envelope.fail("参数错误");
        }
        for (State.WithdrawCard card : state.withdrawCards) {
            if (card.userId.equals(request.account.userId) && !card.hidden && card.cardType.equals(type)
                    && card.cardNo.equals(cardNo)) {
                return Envelope.fail("该账户已绑定");
            }
        }
        State.WithdrawCard card = new State.WithdrawCard();
        card.cardId = UUID.randomUUID().toString().replace("-", "");
        card.userId = request.account.userId;
        card.cardType = type;
        card.cardNo = cardNo;
        card.realName = realName.trim();
        card.bankName = "BANK".equals(type) ? bankName.trim() : "";
        state.withdrawCards.add(card);
        return new Envelope(1, "绑定成功", null);
    }

    private Envelope hideWithdrawCard(StandIn.Request request) {
        State.WithdrawCard card = card(request.account, request.get("cardId"));
        if (card == null) {
            return Envelope.fail("账户不存在");
        }
        card.hidden = true;
        return new Envelope(1, "删除成功", null);
    }

    /**
     * Whether a withdrawal may be applied for: not while another one waits. The refusal's message
     * is itself the answer in JSON (refusal and smallest amount), as the withdrawal screen reads it.
     */
    private Envelope getWithdrawApplicability(StandIn.Request request) {
        Map<String, Object> applicability = new HashMap<>();
        applicability.put("minValue", state.withdrawMinAmount);
        String refusal = refusal(request.account);
        if (refusal != null) {
            return Envelope.fail(StandIn.GSON.toJson(new Envelope(0, refusal, applicability)));
        }
        return Envelope.ok(applicability);
    }

    private Envelope applyWithdraw(StandIn.Request request) {
        State.Account account = request.account;
        if (account.payPassword.isEmpty() || !account.payPassword.equals(request.get("payPassword"))) {
            return Envelope.fail("支付密码错误");
        }
        String refusal = refusal(account);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        State.WithdrawCard card = card(account, request.get("cardId"));
        if (card == null || card.hidden) {
            return Envelope.fail("请选择提现账户");
        }
        BigDecimal amount = parse(request.get("amount"));
        if (amount == null || amount.scale() > 2) {
            return Envelope.fail("请输入正确的提现金额");
        }
        if (amount.compareTo(new BigDecimal(state.withdrawMinAmount)) < 0) {
            return Envelope.fail("单笔提现金额最低为" + state.withdrawMinAmount + "元");
        }
        if (amount.compareTo(withdrawable(account, balance(account))) > 0) {
            return Envelope.fail("可提现金额不足");
        }
        State.Withdrawal withdrawal = new State.Withdrawal();
        withdrawal.id = UUID.randomUUID().toString().replace("-", "");
        withdrawal.userId = account.userId;
        withdrawal.cardId = card.cardId;
        withdrawal.amount = money(amount);
        withdrawal.applyTime = now();
        withdrawal.status = 0;
        state.withdrawals.add(withdrawal);
        return new Envelope(1, "提现申请已提交", null);
    }

    /** The account's withdrawals, newest first, ten a page. */
    private Envelope getWithdrawOrders(StandIn.Request request) {
        List<State.Withdrawal> mine = new ArrayList<>();
        for (State.Withdrawal withdrawal : state.withdrawals) {
            if (withdrawal.userId.equals(request.account.userId)) {
                mine.add(withdrawal);
            }
        }
        mine.sort(Comparator.comparing((State.Withdrawal w) -> w.applyTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Withdrawal withdrawal : MessageEndpoints.page(mine, request.getInt("pageIndex", 1), 10)) {
            State.WithdrawCard card = card(request.account, withdrawal.cardId);
            Map<String, Object> row = new HashMap<>();
            row.put("applyTime", withdrawal.applyTime);
            row.put("cardNo", card == null || card.hidden ? "" : card.cardNo);
            row.put("amountFormat", withdrawal.amount + "元");
            row.put("status", String.valueOf(withdrawal.status));
            row.put("statusDetail", withdrawal.status == 0 ? "处理中" : withdrawal.status == 1 ? "已到账" : "已退回");
            row.put("message", withdrawal.message);
            rows.add(row);
        }
        return Envelope.ok(rows);
    }

    /** The statement: capitalType "1" in, "0" out (else both), of a tradeType ("" all), newest first, paged. */
    private Envelope getAccountHistory(StandIn.Request request) {
        String capitalType = request.get("capitalType");
        String tradeType = request.get("tradeType");
        List<Entry> selected = new ArrayList<>();
        for (Entry entry : entries(request.account)) {
            if (("1".equals(capitalType) && !entry.income) || ("0".equals(capitalType) && entry.income)) {
                continue;
            }
            if (tradeType != null && !tradeType.isEmpty() && !tradeType.equals(entry.tradeType)) {
                continue;
            }
            selected.add(entry);
        }
        selected.sort(Comparator.comparing((Entry e) -> e.time).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry entry : MessageEndpoints.page(selected, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            Map<String, Object> row = new HashMap<>();
            row.put("tradeNo", entry.tradeNo);
            row.put("title", entry.title);
            row.put("remark", entry.tradeType);
            row.put("gmtCreate", entry.time);
            row.put("amount", money(entry.amount));
            row.put("type", entry.income ? 1 : 0);
            rows.add(row);
        }
        return Envelope.ok(rows);
    }

    /** The account's rebates, newest first, paged. */
    private Envelope getProfitList(StandIn.Request request) {
        List<State.Rebate> mine = new ArrayList<>();
        for (State.Rebate rebate : state.rebates) {
            if (rebate.userId.equals(request.account.userId)) {
                mine.add(rebate);
            }
        }
        mine.sort(Comparator.comparing((State.Rebate r) -> r.time).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Rebate rebate : MessageEndpoints.page(mine, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            Map<String, Object> row = new HashMap<>();
            row.put("shopName", rebate.shopName);
            row.put("createTime", rebate.time);
            row.put("incomeAmount", rebate.income);
            row.put("totalAmount", rebate.orderAmount);
            rows.add(row);
        }
        return Envelope.ok(rows);
    }

    /** A recharge card credits its amount once; the answer is the amount credited. */
    private Envelope cardNoRecharge(StandIn.Request request) {
        for (State.RechargeCard card : state.rechargeCards) {
            if (card.cardNo.equals(request.get("cardNo"))) {
                if (!card.password.equals(request.get("cardPassword"))) {
                    break;
                }
                if (!card.usedBy.isEmpty()) {
                    return Envelope.fail("该充值卡已使用");
                }
                card.usedBy = request.account.userId;
                State.Recharge recharge = newRecharge(request.account, "CARD", new BigDecimal(card.amount));
                recharge.status = 1;
                return Envelope.ok(card.amount);
            }
        }
        return Envelope.fail("卡号或密码错误");
    }

    /** An unpaid top-up (the named one, or a new one) and the order string the Alipay client pays. */
    private Envelope createAlipayRecharge(StandIn.Request request) {
        Object recharge = recharge(request, "ALIPAY");
        if (recharge instanceof Envelope) {
            return (Envelope) recharge;
        }
        State.Recharge order = (State.Recharge) recharge;
        // This order string carries only out_trade_no, total_amount and subject, with no
        // signature; an Alipay app-pay order string also carries app_id, method and a signed
        // biz_content that holds those three fields.
        return Envelope.ok("out_trade_no=" + order.tradeNo + "&total_amount=" + order.amount + "&subject=钱包充值");
    }

    /** An unpaid top-up (the named one, or a new one) and its WeChat prepay order. */
    private Envelope createWeixinRecharge(StandIn.Request request) {
        Object recharge = recharge(request, "WEIXIN");
        if (recharge instanceof Envelope) {
            return (Envelope) recharge;
        }
        State.Recharge order = (State.Recharge) recharge;
        Map<String, Object> prepay = new HashMap<>();
        prepay.put("appid", "YOUR_WX_APP_ID");
        prepay.put("partnerid", "YOUR_MCH_ID");
        prepay.put("prepayid", "wx" + order.tradeNo);
        prepay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is the hex of Java's String.hashCode of the trade number and amount. A
        // WeChat Pay app order is instead signed with an MD5 or HMAC-SHA256 digest over all its
        // fields and the merchant key, and it also carries a package field that this map leaves
        // out.
        prepay.put("sign", Integer.toHexString((order.tradeNo + order.amount).hashCode()));
        return Envelope.ok(prepay);
    }

    private Object recharge(StandIn.Request request, String chargeType) {
        BigDecimal amount = parse(request.get("amount"));
        if (amount == null || amount.scale() > 2) {
            return Envelope.fail("请输入正确的充值金额");
        }
        String tradeNo = request.get("tradeNo");
        if (tradeNo == null || tradeNo.isEmpty()) {
            return newRecharge(request.account, chargeType, amount);
        }
        for (State.Recharge recharge : state.recharges) {
            if (recharge.tradeNo.equals(tradeNo) && recharge.userId.equals(request.account.userId) && !recharge.hidden) {
                if (recharge.status != 0) {
                    return Envelope.fail("该充值已支付");
                }
                if (new BigDecimal(recharge.amount).compareTo(amount) != 0) {
                    return Envelope.fail("充值金额有误");
                }
                recharge.chargeType = chargeType;
                return recharge;
            }
        }
        return Envelope.fail("充值单不存在");
    }

    private Envelope getRechargeList(StandIn.Request request) {
        List<State.Recharge> mine = new ArrayList<>();
        for (State.Recharge recharge : state.recharges) {
            if (recharge.userId.equals(request.account.userId) && !recharge.hidden) {
                mine.add(recharge);
            }
        }
        mine.sort(Comparator.comparing((State.Recharge r) -> r.regTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Recharge recharge : MessageEndpoints.page(mine, request.getInt("pageIndex", 1), request.getInt("pageSize", 10))) {
            Map<String, Object> row = new HashMap<>();
            row.put("tradeNo", recharge.tradeNo);
            row.put("regTime", recharge.regTime);
            row.put("chargeType", recharge.chargeType);
            row.put("chargeTypeDetail", chargeTypeName(recharge.chargeType));
            row.put("chargeFee", new BigDecimal(recharge.amount));
            row.put("status", recharge.status);
            row.put("statusDetail", recharge.status == 1 ? "充值成功" : "未支付");
            rows.add(row);
        }
        return Envelope.ok(rows);
    }

    /** Cancels an unpaid top-up. */
    private Envelope hideRecharge(StandIn.Request request) {
        for (State.Recharge recharge : state.recharges) {
            if (recharge.tradeNo.equals(request.get("tradeNo")) && recharge.userId.equals(request.account.userId)
                    && !recharge.hidden) {
                if (recharge.status != 0) {
                    return Envelope.fail("已支付的充值不能取消");
                }
                recharge.hidden = true;
                return new Envelope(1, "已取消", null);
            }
        }
        return Envelope.fail("充值单不存在");
    }

    private State.Recharge newRecharge(State.Account account, String chargeType, BigDecimal amount) {
        State.Recharge recharge = new State.Recharge();
        recharge.tradeNo = "R" + System.currentTimeMillis() + state.recharges.size();
        recharge.userId = account.userId;
        recharge.chargeType = chargeType;
        recharge.amount = money(amount);
        recharge.regTime = now();
        state.recharges.add(recharge);
        return recharge;
    }

    /** Why a withdrawal can't be applied for now, or null. */
    private String refusal(State.Account account) {
        for (State.Withdrawal withdrawal : state.withdrawals) {
            if (withdrawal.userId.equals(account.userId) && withdrawal.status == 0) {
                return "您有一笔提现正在处理中，到账后才能再次申请";
            }
        }
        return null;
    }

    /** Everything that came into and went out of the account's wallet. */
    private List<Entry> entries(State.Account account) {
        List<Entry> entries = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order.shopId.equals(account.shopId) && !("CODE".equals(order.orderType) && "BANK".equals(order.payWay))) {
                entries.add(entry(order.orderId, "SHOP_TRADE", true, orders.realIn(order), "订单收入", order.regTime));
            }
        }
        for (State.Rebate rebate : state.rebates) {
            if (rebate.userId.equals(account.userId)) {
                entries.add(entry("", "PROFIT", true, new BigDecimal(rebate.income), "收益 " + rebate.shopName, rebate.time));
            }
        }
        for (State.Recharge recharge : state.recharges) {
            if (recharge.userId.equals(account.userId) && recharge.status == 1) {
                entries.add(entry(recharge.tradeNo, "RE_CHARGE", true, new BigDecimal(recharge.amount),
                        chargeTypeName(recharge.chargeType), recharge.regTime));
            }
        }
        for (State.Withdrawal withdrawal : state.withdrawals) {
            if (withdrawal.userId.equals(account.userId) && withdrawal.status != 9) {
                entries.add(entry(withdrawal.id, "WITH_DRAW", false, new BigDecimal(withdrawal.amount), "提现", withdrawal.applyTime));
            }
        }
        for (State.WelfareMoney packet : state.welfareMoney) {
            if (packet.shopId.equals(account.shopId)) {
                entries.add(entry(packet.welfareId, "RED_PACKET", false, new BigDecimal(packet.money), "红包 " + packet.title,
                        packet.createTime));
            }
        }
        for (State.Bill bill : state.bills) {
            if (bill.userId.equals(account.userId)) {
                entries.add(entry(bill.tradeNo, bill.tradeType, "1".equals(bill.capitalType), new BigDecimal(bill.amount),
                        bill.title, bill.time));
            }
        }
        return entries;
    }

    private static Entry entry(String tradeNo, String tradeType, boolean income, BigDecimal amount, String title, String time) {
        Entry entry = new Entry();
        entry.tradeNo = tradeNo;
        entry.tradeType = tradeType;
        entry.income = income;
        entry.amount = amount;
        entry.title = title;
        entry.time = time;
        return entry;
    }

    BigDecimal balance(State.Account account) {
        BigDecimal balance = BigDecimal.ZERO;
        for (Entry entry : entries(account)) {
            balance = entry.income ? balance.add(entry.amount) : balance.subtract(entry.amount);
        }
        return balance;
    }

    private BigDecimal withdrawable(State.Account account, BigDecimal balance) {
        BigDecimal toppedUp = BigDecimal.ZERO;
        for (State.Recharge recharge : state.recharges) {
            if (recharge.userId.equals(account.userId) && recharge.status == 1) {
                toppedUp = toppedUp.add(new BigDecimal(recharge.amount));
            }
        }
        return balance.subtract(toppedUp).max(BigDecimal.ZERO);
    }

    private State.WithdrawCard card(State.Account account, String cardId) {
        for (State.WithdrawCard card : state.withdrawCards) {
            if (card.cardId.equals(cardId) && card.userId.equals(account.userId)) {
                return card;
            }
        }
        return null;
    }

    private static String chargeTypeName(String chargeType) {
        return "ALIPAY".equals(chargeType) ? "支付宝充值" : "WEIXIN".equals(chargeType) ? "微信充值" : "充值卡充值";
    }

    /** A positive amount, or null. */
    static BigDecimal parse(String value) {
        try {
            BigDecimal amount = new BigDecimal(value.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
