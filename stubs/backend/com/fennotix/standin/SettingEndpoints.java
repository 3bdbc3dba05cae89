/*
 * Stand-in backend (see StandIn): the account's personal information, its passwords, the codes
 * sent to its phone or e-mail, and the shop's settings.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the account's and shop's details and carries out the settings changes on the requesting
 * account or its shop in the shared State. Codes come from State.issueCode. Most changes that need
 * a code pass the target and a code type to State.useCode, while validateVerifyCode uses
 * State.checkCode on the bound phone. The two password routes check lengths of 8 to 16 characters,
 * and the pay-password routes require exactly six digits. requestVerifyCode and forgetPassword are
 * registered with false and all the others with true, and accountOfPhone matches a phone against
 * either the login name or the bound phone.
 */
class SettingEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;

    SettingEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getUserDetail.app", true, this::getUserDetail);
        standIn.add(PATH + "getShopDetail.app", true, this::getShopDetail);
        standIn.add(PATH + "updateMemInfoStatus.app", true, this::updateMemInfoStatus);
        standIn.add(PATH + "modifyPassword.app", true, this::modifyPassword);
        standIn.add(PATH + "modifyUserInfo.app", true, this::modifyUserInfo);
        standIn.add(PATH + "requestVerifyCode.app", false, this::requestVerifyCode);
        standIn.add(PATH + "sendVerifyCode.app", true, this::sendVerifyCode);
        standIn.add(PATH + "validateVerifyCode.app", true, this::validateVerifyCode);
        standIn.add(PATH + "safeBind.app", true, this::safeBind);
        standIn.add(PATH + "changeEmail.app", true, this::changeEmail);
        standIn.add(PATH + "changePhone.app", true, this::changePhone);
        standIn.add(PATH + "bindPhone.app", true, this::bindPhone);
        standIn.add(PATH + "setPayPassword.app", true, this::setPayPassword);
        standIn.add(PATH + "validatePayPassword.app", true, this::validatePayPassword);
        standIn.add(PATH + "modifyPayPassword.app", true, this::modifyPayPassword);
        standIn.add(PATH + "forgetPassword.app", false, this::forgetPassword);
    }

    private Envelope getUserDetail(StandIn.Request request) {
        State.Account account = request.account;
        Map<String, Object> user = new HashMap<>();
        user.put("userId", account.userId);
        user.put("userName", account.userName);
        user.put("bindPhone", account.bindPhone);
        user.put("cellphone", account.userName);
        user.put("email", account.email);
        user.put("userType", account.userType);
        user.put("userTypeDetail", account.userType == 50 ? "店主" : account.userType == 60 ? "店长" : "店员");
        user.put("sexDetail", account.sex);
        user.put("isSetPayPass", account.payPassword.isEmpty() ? 0 : 1);
        user.put("isSetLoginPass", account.password == null || account.password.isEmpty() ? 0 : 1);
        State.Shop shop = state.shop(account.shopId);
        if (shop != null) {
            Map<String, Object> defaultShop = new HashMap<>();
            defaultShop.put("shopId", shop.shopId);
            defaultShop.put("title", shop.title);
            defaultShop.put("address", shop.address);
            defaultShop.put("defaultShop", 1);
            defaultShop.put("areaCode", shop.areaCode);
            user.put("defaultShop", defaultShop);
            List<Map<String, Object>> shopInfos = new ArrayList<>();
            Map<String, String> shopAreas = new HashMap<>();
            Map<String, List<Map<String, Object>>> areaShops = new HashMap<>();
            for (String shopId : state.shopsOf(account)) {
                Map<String, Object> shopInfo = new HashMap<>();
                shopInfo.put("shopId", shopId);
                shopInfo.put("title", state.shop(shopId).title);
                shopInfos.add(shopInfo);
                // the areas of the account's shops (code to name) and the shops of each
                State.Shop each = state.shop(shopId);
                Map<String, Object> areaShop = new HashMap<>(shopInfo);
                areaShop.put("address", each.address);
                areaShop.put("areaCode", each.areaCode);
                shopAreas.put(each.areaCode, each.areaName);
                areaShops.computeIfAbsent(each.areaCode, code -> new ArrayList<>()).add(areaShop);
            }
            user.put("shopInfos", shopInfos);
            user.put("shopAreas", shopAreas);
            user.put("areaShops", areaShops);
        }
        return Envelope.ok(user);
    }

    private Envelope getShopDetail(StandIn.Request request) {
        State.Shop shop = state.shop(String.valueOf(request.get("shopId")));
        return shop == null ? Envelope.fail("门店不存在") : Envelope.ok(shop);
    }

    /** The account's own shop: 1 on, 0 off. */
    private Envelope updateMemInfoStatus(StandIn.Request request) {
        State.Shop shop = state.shop(request.account.shopId);
        int status = request.getInt("memInfoStatus", -1);
        if (shop == null) {
            return Envelope.fail("门店不存在");
        }
        if (status != 0 && status != 1) {
            return Envelope.fail("参数错误");
        }
        shop.memInfoStatus = status;
        return Envelope.ok(null);
    }

    private Envelope modifyPassword(StandIn.Request request) {
        String newPassword = request.get("newPassword");
        if (!request.account.password.equals(request.get("oldPassword"))) {
            return Envelope.fail("原密码错误");
        }
        if (newPassword == null || newPassword.length() < 8 || newPassword.length() > 16) {
            return Envelope.fail("密码长度为8到16位");
        }
        request.account.password = newPassword;
        return new Envelope(1, "密码修改成功", null);
    }

    private Envelope modifyUserInfo(StandIn.Request request) {
        String sex = request.get("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return Envelope.fail("参数错误");
        }
        request.account.sex = sex;
        return new Envelope(1, "修改成功", null);
    }

    /** A code by SMS (voice 0) or voice call (1) to a phone; FORGET_PASSWORD only to an account's phone. */
    private Envelope requestVerifyCode(StandIn.Request request) {
        String phone = request.get("phone");
        String type = request.get("type");
        if (phone == null || !phone.matches("1\\d{10}") || type == null || type.isEmpty()) {
            return Envelope.fail("手机号输入有误");
        }
        if (type.equals("FORGET_PASSWORD") && accountOfPhone(phone) == null) {
            return Envelope.fail("该手机号未注册");
        }
        state.issueCode(phone, type);
        return new Envelope(1, request.getInt("voice", 0) == 1 ? "语音验证码已拨出，请注意接听" : "验证码已发送", null);
    }

    /** A code to a phone or an e-mail address; the answer carries it (the older screens compare it themselves). */
    private Envelope sendVerifyCode(StandIn.Request request) {
        String target = request.get("target");
        if (target == null || target.isEmpty()) {
            return Envelope.fail("请输入手机号或邮箱");
        }
        return new Envelope(1, "验证码已发送", state.issueCode(target, "VERIFY"));
    }

    /** A code sent to the account's bound phone. */
    private Envelope validateVerifyCode(StandIn.Request request) {
        String phone = request.account.bindPhone;
        if (phone == null || !state.checkCode(phone, null, request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        return Envelope.ok(null);
    }

    private Envelope safeBind(StandIn.Request request) {
        String email = request.get("email");
        if (!"bind".equals(request.get("type")) || email == null || email.isEmpty()) {
            return Envelope.fail("参数错误");
        }
        if (!state.useCode(email, null, request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        request.account.email = email;
        return new Envelope(1, "邮箱绑定成功", null);
    }

    private Envelope changeEmail(StandIn.Request request) {
        String email = request.get("email");
        if (email == null || email.isEmpty() || !state.useCode(email, "VERIFY", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        request.account.email = email;
        return new Envelope(1, "邮箱修改成功", null);
    }

    /** The account's phone (its login name, the user detail's cellphone) becomes the number the code was sent to. */
    private Envelope changePhone(StandIn.Request request) {
        String phone = request.get("phone");
        if (phone == null || !state.useCode(phone, "VERIFY", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        request.account.userName = phone;
        return new Envelope(1, "手机号修改成功", null);
    }

    private Envelope bindPhone(StandIn.Request request) {
        String phone = request.get("phone");
        if (phone == null || !state.useCode(phone, "MOBILE_VERIFY_LOGIN", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        request.account.bindPhone = phone;
        return new Envelope(1, "绑定成功", null);
    }

    private Envelope setPayPassword(StandIn.Request request) {
        String phone = request.get("phone");
        String payPassword = request.get("payPassword");
        if (payPassword == null || !payPassword.matches("\\d{6}")) {
            return Envelope.fail("支付密码为6位数字");
        }
        if (phone == null || !phone.equals(request.account.bindPhone)
                || !state.useCode(phone, "RESET_PAY_PASSWORD", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        request.account.payPassword = payPassword;
        return new Envelope(1, "支付密码设置成功", null);
    }

    private Envelope validatePayPassword(StandIn.Request request) {
        String payPassword = request.get("payPassword");
        if (request.account.payPassword.isEmpty() || !request.account.payPassword.equals(payPassword)) {
            return Envelope.fail("支付密码错误");
        }
        return Envelope.ok(null);
    }

    private Envelope modifyPayPassword(StandIn.Request request) {
        String newPayPassword = request.get("newPayPassword");
        if (request.account.payPassword.isEmpty() || !request.account.payPassword.equals(request.get("oldPayPassword"))) {
            return Envelope.fail("原支付密码错误");
        }
        if (newPayPassword == null || !newPayPassword.matches("\\d{6}")) {
            return Envelope.fail("支付密码为6位数字");
        }
        request.account.payPassword = newPayPassword;
        return new Envelope(1, "支付密码修改成功", null);
    }

    private Envelope forgetPassword(StandIn.Request request) {
        String phone = request.get("phone");
        String password = request.get("password");
        State.Account account = phone == null ? null : accountOfPhone(phone);
        if (account == null) {
            return Envelope.fail("该手机号未注册");
        }
        if (!state.useCode(phone, "FORGET_PASSWORD", request.get("verifyCode"))) {
            return Envelope.fail("验证码错误");
        }
        if (password == null || password.length() < 8 || password.length() > 16) {
            return Envelope.fail("密码长度为8到16位");
        }
        account.password = password;
        return new Envelope(1, "密码设置成功", null);
    }

    /** The account whose login name or bound phone is the phone. */
    private State.Account accountOfPhone(String phone) {
        for (State.Account account : state.accounts) {
            if (phone.equals(account.userName) || phone.equals(account.bindPhone)) {
                return account;
            }
        }
        return null;
    }
}
