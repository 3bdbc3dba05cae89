/*
 * Stand-in backend (see StandIn): a shop's staff (one manager, clerks), the owner's default shop,
 * the payment stands (台码) bound to a shop and its application for scan-pay, all kept in State.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShopEndpoints {
    private static final String PATH = "/shop-trade/app/";
    /** The most clerks a shop may have (the app allows fewer below the top tier). */
    private static final int MOST_CLERKS = 10;

    private final State state;

    ShopEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getShopPersonList.app", true, this::getShopPersonList);
        standIn.add(PATH + "addAssistant.app", true, this::addAssistant);
        standIn.add(PATH + "deleteShopPerson.app", true, this::deleteShopPerson);
        standIn.add(PATH + "getDefaultShop.app", true, this::getDefaultShop);
        standIn.add(PATH + "setDefaultShop.app", true, this::setDefaultShop);
        standIn.add(PATH + "bindYulibaoCode.app", true, this::bindYulibaoCode);
        standIn.add(PATH + "applySanma.app", true, this::applySanma);
    }

    /** The manager (60) and clerks (70) of the asked shop, which must be one of the account's. */
    private Envelope getShopPersonList(StandIn.Request request) {
        String shopId = shopOf(request);
        if (shopId == null) {
            return Envelope.fail("门店不存在");
        }
        List<Map<String, Object>> persons = new ArrayList<>();
        for (State.Account account : staffOf(shopId)) {
            Map<String, Object> person = new HashMap<>();
            person.put("userId", account.userId);
            person.put("userType", account.userType);
            person.put("nickName", account.realName == null || account.realName.isEmpty() ? account.userName : account.realName);
            person.put("telephone", account.userName);
            persons.add(person);
        }
        return Envelope.ok(persons);
    }

    /**
     * A new account for the phone as the shop's manager (only the owner sets one; one per shop) or
     * as a clerk (not by a clerk; at most ten).
     */
    private Envelope addAssistant(StandIn.Request request) {
        String shopId = shopOf(request);
        String phone = request.get("telephone");
        int userType = request.getInt("userType", 0);
        if (shopId == null) {
            return Envelope.fail("门店不存在");
        }
        if ((userType != 60 && userType != 70) || request.account.userType == 70
                || (userType == 60 && request.account.userType != 50)) {
            return Envelope.fail("没有权限");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Envelope.fail("手机号输入有误");
        }
        for (State.Account account : state.accounts) {
            if (phone.equals(account.userName)) {
                return Envelope.fail("该手机号已注册");
            }
        }
        int same = 0;
        for (State.Account account : staffOf(shopId)) {
            if (account.userType == userType) {
                same++;
            }
        }
        if (userType == 60 && same > 0) {
            return Envelope.fail("该店已有店长");
        }
        if (userType == 70 && same >= MOST_CLERKS) {
            return Envelope.fail("店员已达上限");
        }
        State.Account person = new State.Account();
        person.userId = "u" + (state.accounts.size() + 1001);
        while (state.account(person.userId) != null) {
            person.userId = "u" + (Integer.parseInt(person.userId.substring(1)) + 1);
        }
        person.userName = phone;
        person.password = "";
        person.realName = "";
        person.userType = userType;
        person.shopId = shopId;
        person.bindPhone = phone;
        person.email = "";
        state.accounts.add(person);
        return Envelope.ok(null);
    }

    /** Removes a manager or clerk of one of the account's shops (a clerk removes no one). */
    private Envelope deleteShopPerson(StandIn.Request request) {
        State.Account person = state.account(String.valueOf(request.get("userId")));
        if (person == null || (person.userType != 60 && person.userType != 70)
                || !state.shopsOf(request.account).contains(person.shopId)) {
            return Envelope.fail("店员不存在");
        }
        if (request.account.userType == 70 || (person.userType == 60 && request.account.userType != 50)) {
            return Envelope.fail("没有权限");
        }
        state.accounts.remove(person);
        return Envelope.ok(null);
    }

    /** The shop the app loads first for the account. */
    private Envelope getDefaultShop(StandIn.Request request) {
        State.Shop shop = state.shop(request.account.shopId);
        if (shop == null) {
            return Envelope.ok(null);
        }
        Map<String, Object> defaultShop = new HashMap<>();
        defaultShop.put("shopId", shop.shopId);
        defaultShop.put("title", shop.title);
        defaultShop.put("address", shop.address);
        defaultShop.put("defaultShop", 1);
        return Envelope.ok(defaultShop);
    }

    /** An owner's shop becomes the one loaded first. */
    private Envelope setDefaultShop(StandIn.Request request) {
        String shopId = request.get("shopId");
        if (request.account.userType != 50 || shopId == null || !state.shopsOf(request.account).contains(shopId)) {
            return Envelope.fail("门店不存在");
        }
        request.account.shopId = shopId;
        return Envelope.ok(null);
    }

    /** Binds a payment stand to the shop, with the code sent (PAY_CODE) to the account's bound phone. */
    private Envelope bindYulibaoCode(StandIn.Request request) {
        String shopId = shopOf(request);
        String codeId = request.get("codeId");
        String mobile = request.get("mobile");
        if (shopId == null) {
            return Envelope.fail("门店不存在");
        }
        if (codeId == null || codeId.isEmpty()) {
            return Envelope.fail("台码无效");
        }
        if (mobile == null || !mobile.equals(request.account.bindPhone)
                || !state.useCode(mobile, "PAY_CODE", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        for (State.Shop shop : state.shops) {
            if (shop.standCodes.contains(codeId)) {
                return Envelope.fail(shop.shopId.equals(shopId) ? "该台码已绑定本店" : "该台码已被其他门店绑定");
            }
        }
        state.shop(shopId).standCodes.add(codeId);
        return new Envelope(1, "绑定成功", null);
    }

    /**
     * The owner sends the shop's application for scan-pay (type "exist": the data of an existing
     * shop, completed); it is then being reviewed.
     */
    private Envelope applySanma(StandIn.Request request) {
        String shopId = shopOf(request);
        if (shopId == null) {
            return Envelope.fail("门店不存在");
        }
        if (request.account.userType != 50) {
            return Envelope.fail("没有权限");
        }
        for (String field : new String[]{"shopName", "aliasCommerce", "principalPerson", "principalCertNo", "bankCardNo"}) {
            if (request.get(field) == null || request.get(field).trim().isEmpty()) {
                return Envelope.fail("请填写完整资料");
            }
        }
        String mobile = request.get("principalMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Envelope.fail("手机号输入有误");
        }
        State.ScanPay application = null;
        for (State.ScanPay scanPay : state.scanPays) {
            if (scanPay.shopId.equals(shopId)) {
                application = scanPay;
            }
        }
        boolean exist = "exist".equals(request.get("type"));
        if (exist ? application == null || !("supply".equals(application.conformStatus) || "failure".equals(application.conformStatus))
                : application != null && !"failure".equals(application.status)) {
            return Envelope.fail(application != null && "open".equals(application.status) ? "扫码付已开通" : "资料审核中");
        }
        if (application == null) {
            application = new State.ScanPay();
            application.shopId = shopId;
            state.scanPays.add(application);
        }
        application.shopName = request.get("shopName");
        application.aliasCommerce = request.get("aliasCommerce");
        application.principalPerson = request.get("principalPerson");
        application.principalCertNo = request.get("principalCertNo");
        application.principalMobile = mobile;
        application.bankCardNo = request.get("bankCardNo");
        application.failReason = "";
        if (exist) {
            application.conformStatus = "audit";
        } else {
            application.status = "audit";
        }
        return new Envelope(1, "提交成功", null);
    }

    /** The asked shop (the account's own when none is named) when it is one of the account's, else null. */
    private String shopOf(StandIn.Request request) {
        String shopId = request.get("shopId");
        if (shopId == null || shopId.isEmpty()) {
            shopId = request.account.shopId;
        }
        return state.shopsOf(request.account).contains(shopId) && state.shop(shopId) != null ? shopId : null;
    }

    private List<State.Account> staffOf(String shopId) {
        List<State.Account> staff = new ArrayList<>();
        for (State.Account account : state.accounts) {
            if (shopId.equals(account.shopId) && (account.userType == 60 || account.userType == 70)) {
                staff.add(account);
            }
        }
        return staff;
    }
}
