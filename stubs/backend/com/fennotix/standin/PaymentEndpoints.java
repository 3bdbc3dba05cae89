/*
 * Stand-in backend (see StandIn): collecting payment with a customer's payment code, the shop's
 * quick amounts, and opening the fund account. The payment provider's side stays unpaid: a charge
 * waits for the customer until a test's own call (State.payCharge / failCharge) settles it; a paid
 * charge becomes an order of the shop.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class PaymentEndpoints {
    private static final String PATH = "/shop-trade/app/";
    static final int MAX_QUICK_MONEY = 5;
    private static final BigDecimal MAX_MONEY = new BigDecimal("50000");

    private final State state;

    PaymentEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "createPositiveOrder.app", true, this::createPositiveOrder);
        standIn.add(PATH + "submitCodePay.app", true, this::submitCodePay);
        standIn.add(PATH + "viewCodeOrder.app", true, this::viewCodeOrder);
        standIn.add(PATH + "getQuickMoneyList.app", true, this::getQuickMoneyList);
        standIn.add(PATH + "addQuickMoney.app", true, this::addQuickMoney);
        standIn.add(PATH + "updateQuickMoney.app", true, this::updateQuickMoney);
        standIn.add(PATH + "deleteQuickMoney.app", true, this::deleteQuickMoney);
        standIn.add(PATH + "openYulibao.app", true, this::openYulibao);
        standIn.addRaw("/trade/intergration/app/codepay/shop/getCode.app", this::getCode);
    }

    /** The shop's payment code: a PNG of the QR code of its payment page. */
    private void getCode(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String shopId = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("shopId=")) {
                shopId = pair.substring(7);
            }
        }
        byte[] png = new byte[0];
        int code = 404;
        synchronized (state) {
            if (shopId != null && state.shop(shopId) != null) {
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(
                            "http://wap.shop.example/pay?shopId=" + shopId, BarcodeFormat.QR_CODE, 300, 300);
                    BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                    for (int y = 0; y < 300; y++) {
                        for (int x = 0; x < 300; x++) {
                            image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                        }
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", out);
                    png = out.toByteArray();
                    code = 200;
                } catch (WriterException e) {
                    code = 500;
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(code, png.length == 0 ? -1 : png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount from 0.01 to 50000 with at most two decimals, or null. */
    private static BigDecimal money(String text) {
        BigDecimal money = WalletEndpoints.parse(text);
        if (money == null || money.scale() > 2 || money.compareTo(new BigDecimal("0.01")) < 0
                || money.compareTo(MAX_MONEY) > 0) {
            return null;
        }
        return money.setScale(2);
    }

    /** An order of the account's shop for the amount, to be paid with the customer's code. */
    private Envelope createPositiveOrder(StandIn.Request request) {
        BigDecimal money = money(request.get("money"));
        if (money == null) {
            return Envelope.fail("请输入0.01-50000元");
        }
        State.Charge charge = new State.Charge();
        charge.orderId = "P" + System.nanoTime();
        charge.shopId = request.account.shopId;
        charge.money = money.toPlainString();
        charge.regTime = now();
        state.charges.add(charge);
        return Envelope.ok(showOrder(charge));
    }

    /**
     * Charges the order with the customer's payment code (18 digits: WeChat 10-15, Alipay 25-30);
     * the charge then waits for the customer (U).
     */
    private Envelope submitCodePay(StandIn.Request request) {
        State.Charge charge = charge(request);
        if (charge == null) {
            return Envelope.fail("订单不存在");
        }
        String code = request.get("code");
        if (code == null || !code.matches("(1[0-5]|2[5-9]|30)\\d{16}")) {
            charge.status = "F";
            charge.errMsg = "付款码无效";
            charge.errCode = "INVALID_CODE";
        } else if (charge.code == null) {
            charge.code = code;
            charge.status = "U";
        }
        return answer(charge);
    }

    private Envelope viewCodeOrder(StandIn.Request request) {
        State.Charge charge = charge(request);
        return charge == null ? Envelope.fail("订单不存在") : answer(charge);
    }

    private State.Charge charge(StandIn.Request request) {
        for (State.Charge charge : state.charges) {
            if (charge.orderId.equals(request.get("orderId")) && charge.shopId.equals(request.account.shopId)) {
                return charge;
            }
        }
        return null;
    }

    /** S with the receipt, U waiting, F refused with the provider's reason. */
    private Envelope answer(State.Charge charge) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", charge.orderId);
        order.put("commerceStatus", charge.status);
        if ("S".equals(charge.status)) {
            order.put("showOrder", showOrder(charge));
        }
        if ("F".equals(charge.status)) {
            order.put("errMsg", charge.errMsg);
            order.put("errCode", charge.errCode);
            return new Envelope(0, charge.errMsg, order);
        }
        return Envelope.ok(order);
    }

    private Map<String, Object> showOrder(State.Charge charge) {
        State.Shop shop = state.shop(charge.shopId);
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", charge.orderId);
        order.put("shopId", charge.shopId);
        order.put("shopAlias", shop == null ? "" : shop.title);
        order.put("primeMoney", charge.money);
        order.put("youHuiMoney", "0.00");
        order.put("discountedMoney", charge.money);
        order.put("payTime", charge.payTime);
        return order;
    }

    private Envelope getQuickMoneyList(StandIn.Request request) {
        List<State.QuickMoney> list = new ArrayList<>();
        for (State.QuickMoney quickMoney : state.quickMoneys) {
            if (quickMoney.shopId.equals(request.account.shopId)) {
                list.add(quickMoney);
            }
        }
        return Envelope.ok(list);
    }

    private Envelope addQuickMoney(StandIn.Request request) {
        BigDecimal money = money(request.get("quickMoney"));
        if (money == null) {
            return Envelope.fail("请输入0.01-50000元");
        }
        int count = 0;
        for (State.QuickMoney quickMoney : state.quickMoneys) {
            if (quickMoney.shopId.equals(request.account.shopId)) {
                count++;
            }
        }
        if (count >= MAX_QUICK_MONEY) {
            return Envelope.fail("最多设置" + MAX_QUICK_MONEY + "个快捷金额");
        }
        State.QuickMoney quickMoney = new State.QuickMoney();
        quickMoney.id = "Q" + System.nanoTime();
        quickMoney.shopId = request.account.shopId;
        quickMoney.quickMoney = money.toPlainString();
        quickMoney.regTime = now();
        quickMoney.gmtModify = quickMoney.regTime;
        state.quickMoneys.add(quickMoney);
        return Envelope.ok(quickMoney.id);
    }

    private Envelope updateQuickMoney(StandIn.Request request) {
        State.QuickMoney quickMoney = quickMoney(request);
        BigDecimal money = money(request.get("quickMoney"));
        if (quickMoney == null) {
            return Envelope.fail("快捷金额不存在");
        }
        if (money == null) {
            return Envelope.fail("请输入0.01-50000元");
        }
        quickMoney.quickMoney = money.toPlainString();
        quickMoney.gmtModify = now();
        return Envelope.ok(null);
    }

    private Envelope deleteQuickMoney(StandIn.Request request) {
        State.QuickMoney quickMoney = quickMoney(request);
        if (quickMoney == null) {
            return Envelope.fail("快捷金额不存在");
        }
        state.quickMoneys.remove(quickMoney);
        return Envelope.ok(null);
    }

    private State.QuickMoney quickMoney(StandIn.Request request) {
        for (State.QuickMoney quickMoney : state.quickMoneys) {
            if (quickMoney.id.equals(request.get("id")) && quickMoney.shopId.equals(request.account.shopId)) {
                return quickMoney;
            }
        }
        return null;
    }

    /** Opens the fund account in the account's name on its phone, with the code sent to it (type 01). */
    private Envelope openYulibao(StandIn.Request request) {
        State.Account account = request.account;
        for (State.Fund fund : state.funds) {
            if (fund.userId.equals(account.userId)) {
                return Envelope.fail("已开通余利宝");
            }
        }
        if (!state.useCode(account.bindPhone, "YULIBAO_01", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        State.Fund fund = new State.Fund();
        fund.userId = account.userId;
        fund.realName = account.realName;
        fund.bindPhone = account.bindPhone;
        fund.cardNumber = "";
        fund.bankName = "";
        state.funds.add(fund);
        return Envelope.ok(null);
    }
}
