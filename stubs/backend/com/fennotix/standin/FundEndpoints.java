/*
 * Stand-in backend (see StandIn): the fund account of an account (money paid in, daily income,
 * transfers out to its bank card), computed from its records in State. The total counts money
 * paid in that is still being confirmed; what may be transferred out does not. Transfers above
 * 50000 need the code sent to the fund's phone; one transfer is at most 1000000.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FundEndpoints {
    private static final String PATH = "/shop-trade/app/";
    private static final BigDecimal CODE_ABOVE = new BigDecimal("50000");
    private static final BigDecimal MOST = new BigDecimal("1000000");

    private final State state;

    FundEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getSanmaInfo.app", true, this::getSanmaInfo);
        standIn.add(PATH + "getSanmaStatus.app", true, this::getSanmaInfo);
        standIn.add(PATH + "getFundInfo.app", true, this::queryFund);
        standIn.add(PATH + "queryFund.app", true, this::queryFund);
        standIn.add(PATH + "queryMarketQuote.app", true, this::queryMarketQuote);
        standIn.add(PATH + "getPhoneAndCard.app", true, this::getPhoneAndCard);
        standIn.add(PATH + "queryTransHistory.app", true, this::queryTransHistory);
        standIn.add(PATH + "getYulibaoSms.app", true, this::getYulibaoSms);
        standIn.add(PATH + "callYulibao.app", true, this::callYulibao);
    }

    /**
     * The services of the shop's owner (getSanmaInfo, getSanmaStatus): whether the fund account is
     * open, and the state of the asked shop's scan-pay application (State.scanPays).
     */
    private Envelope getSanmaInfo(StandIn.Request request) {
        Map<String, Object> info = new HashMap<>();
        info.put("yulibaoStatus", fund(request.account) != null);
        String shopId = request.get("shopId") == null || request.get("shopId").isEmpty() ? request.account.shopId : request.get("shopId");
        for (State.ScanPay scanPay : state.scanPays) {
            if (scanPay.shopId.equals(shopId)) {
                info.put("commerceStatus", "open".equals(scanPay.status));
                info.put("commerceOtherStatus", scanPay.status);
                info.put("exsitedConformStatus", scanPay.conformStatus);
                info.put("shopDetail", scanPay);
                if (!scanPay.conformStatus.isEmpty()) {
                    info.put("existShop", scanPay);
                }
            }
        }
        State.Shop shop = state.shop(shopId);
        info.put("piPeiStatus", shop != null && !shop.standCodes.isEmpty());
        return Envelope.ok(info);
    }

    private Envelope queryFund(StandIn.Request request) {
        State.Fund fund = fund(request.account);
        if (fund == null) {
            return Envelope.fail("未开通余利宝");
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal confirming = BigDecimal.ZERO;
        BigDecimal totalProfit = BigDecimal.ZERO;
        State.FundTrans lastProfit = null;
        for (State.FundTrans trans : fund.transactions) {
            BigDecimal amount = new BigDecimal(trans.amount);
            if ("FAILED".equals(trans.status)) {
                continue;
            }
            if ("OUT".equals(trans.kind)) {
                total = total.subtract(amount);
            } else {
                total = total.add(amount);
            }
            if ("IN".equals(trans.kind) && "PENDING".equals(trans.status)) {
                confirming = confirming.add(amount);
            }
            if ("PROFIT".equals(trans.kind)) {
                totalProfit = totalProfit.add(amount);
                if (lastProfit == null || trans.date.compareTo(lastProfit.date) > 0) {
                    lastProfit = trans;
                }
            }
        }
        Map<String, Object> info = new HashMap<>();
        info.put("totalAmount", WalletEndpoints.money(total));
        info.put("availableAmount", WalletEndpoints.money(total.subtract(confirming)));
        info.put("dayProfit", lastProfit == null ? "0.00" : WalletEndpoints.money(new BigDecimal(lastProfit.amount)));
        info.put("totalProfit", WalletEndpoints.money(totalProfit));
        return Envelope.ok(info);
    }

    /** The fund's daily yields, newest first. */
    private Envelope queryMarketQuote(StandIn.Request request) {
        List<State.FundQuote> quotes = new ArrayList<>(state.fundQuotes);
        quotes.sort(Comparator.comparing((State.FundQuote q) -> q.priceDate).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.FundQuote quote : quotes) {
            Map<String, Object> row = new HashMap<>();
            row.put("PriceDate", quote.priceDate);
            row.put("YieldRate", quote.yieldRate);
            row.put("TenThousandIncom", quote.tenThousandIncome);
            rows.add(row);
        }
        Map<String, Object> quote = new HashMap<>();
        quote.put("priceDetailInfoList", rows);
        return Envelope.ok(quote);
    }

    private Envelope getPhoneAndCard(StandIn.Request request) {
        State.Fund fund = fund(request.account);
        Map<String, Object> phoneAndCard = new HashMap<>();
        if (fund == null) {
            // not opened yet: the phone the account would open it with
            phoneAndCard.put("bindPhone", request.account.bindPhone);
            phoneAndCard.put("cardNumber", "");
            return Envelope.ok(phoneAndCard);
        }
        phoneAndCard.put("realName", fund.realName);
        phoneAndCard.put("idCard", fund.idCard);
        phoneAndCard.put("bindPhone", fund.bindPhone);
        phoneAndCard.put("cardNumber", fund.cardNumber);
        phoneAndCard.put("bankName", fund.bankName);
        return Envelope.ok(phoneAndCard);
    }

    /** The fund's records, newest first, paged. */
    private Envelope queryTransHistory(StandIn.Request request) {
        State.Fund fund = fund(request.account);
        if (fund == null) {
            return Envelope.fail("未开通余利宝");
        }
        List<State.FundTrans> all = new ArrayList<>(fund.transactions);
        all.sort(Comparator.comparing((State.FundTrans t) -> t.date).reversed());
        int pageIndex = request.getInt("pageIndex", 1);
        int pageSize = request.getInt("pageSize", 10);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.FundTrans trans : MessageEndpoints.page(all, pageIndex, pageSize)) {
            Map<String, Object> row = new HashMap<>();
            row.put("ItemName", itemName(trans));
            row.put("TransType", trans.kind);
            row.put("Status", trans.status);
            row.put("Date", trans.date);
            row.put("DoneDate", trans.date.substring(0, 10).replace("-", ""));
            row.put("realAmount", trans.amount);
            rows.add(row);
        }
        Map<String, Object> history = new HashMap<>();
        history.put("hasNextPage", all.size() > pageIndex * pageSize);
        history.put("transHisList", rows);
        return Envelope.ok(history);
    }

    /** A code to the fund's phone (type 05: a transfer out). */
    private Envelope getYulibaoSms(StandIn.Request request) {
        State.Fund fund = fund(request.account);
        String phone = request.get("phone");
        String type = request.get("type");
        if (phone == null || !phone.matches("1\\d{10}") || type == null || type.isEmpty()) {
            return Envelope.fail("手机号输入有误");
        }
        if (fund != null && !phone.equals(fund.bindPhone)) {
            return Envelope.fail("请使用余利宝绑定的手机号");
        }
        state.issueCode(phone, "YULIBAO_" + type);
        return new Envelope(1, "验证码已发送", null);
    }

    /** A transfer out to the fund's card; it arrives at once. */
    private Envelope callYulibao(StandIn.Request request) {
        State.Fund fund = fund(request.account);
        if (fund == null) {
            return Envelope.fail("未开通余利宝");
        }
        BigDecimal amount = WalletEndpoints.parse(request.get("amount"));
        if (amount == null || amount.scale() > 2) {
            return Envelope.fail("金额需大于等于0.01元");
        }
        if (amount.compareTo(MOST) > 0) {
            return Envelope.fail("转出金额不能超过1000000");
        }
        Map<?, ?> info = (Map<?, ?>) queryFund(request).data;
        if (amount.compareTo(new BigDecimal((String) info.get("availableAmount"))) > 0) {
            return Envelope.fail("可转出金额不足");
        }
        if (amount.compareTo(CODE_ABOVE) > 0
                && !state.useCode(fund.bindPhone, "YULIBAO_05", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        State.FundTrans trans = new State.FundTrans();
        trans.kind = "OUT";
        trans.status = "DONE";
        trans.amount = WalletEndpoints.money(amount);
        trans.date = WalletEndpoints.now();
        fund.transactions.add(trans);
        return new Envelope(1, "转出成功", null);
    }

    /** The record's name as the fund reports it. */
    private static String itemName(State.FundTrans trans) {
        if ("PROFIT".equals(trans.kind)) {
            return "余利宝收益";
        }
        boolean in = "IN".equals(trans.kind);
        if ("PENDING".equals(trans.status)) {
            return in ? "转入审核中" : "转出审核中";
        }
        if ("FAILED".equals(trans.status)) {
            return in ? "转入失败" : "转出失败";
        }
        return in ? "收款订单转入" : "转出至银行卡";
    }

    private State.Fund fund(State.Account account) {
        for (State.Fund fund : state.funds) {
            if (fund.userId.equals(account.userId)) {
                return fund;
            }
        }
        return null;
    }
}
