/*
 * Stand-in backend (see StandIn): a shop's application to the orange-light programme, kept in
 * State: prepared, sent with its five photos (then under review), refused or passed (the
 * reviewer's decision is a test's own change of State).
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.HashMap;
import java.util.Map;

class OrangeLightEndpoints {
    private static final String PATH = "/acaomei-trade/app/lanhai/commerce/";
    private static final String[] PHOTOS = {"licensePhoto", "checkstandPic", "shopPhoto", "indoorPic", "settledPic"};

    private final State state;

    OrangeLightEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "isOpenLanHai.app", true, this::isOpenLanHai);
        standIn.add(PATH + "getInitialInfo.app", true, this::getInitialInfo);
        standIn.add(PATH + "lanHaiDetail.app", true, this::lanHaiDetail);
        standIn.add(PATH + "commitLanHai.app", true, this::commitLanHai);
        standIn.add("/acaomei-trade/intergration/app/codepay/shop/prepareForChengGuang.app", true, this::prepare);
    }

    /** The status of the shop's application ("" when there is none or it was not sent). */
    private Envelope isOpenLanHai(StandIn.Request request) {
        State.Shop shop = shopOf(request);
        if (shop == null) {
            return Envelope.fail("门店不存在");
        }
        State.OrangeLight application = application(shop.shopId);
        return Envelope.ok(application == null ? "" : application.status);
    }

    /** The shop joins: its application is prepared from the shop; answers its status. */
    private Envelope prepare(StandIn.Request request) {
        State.Shop shop = shopOf(request);
        if (shop == null) {
            return Envelope.fail("门店不存在");
        }
        State.OrangeLight application = application(shop.shopId);
        if (application == null) {
            application = new State.OrangeLight();
            application.shopId = shop.shopId;
            application.shopName = shop.title;
            application.aliasCommerce = shop.title;
            state.orangeLights.add(application);
        }
        return Envelope.ok(application.status);
    }

    /** What a new application starts from: the shop's names and the examples of the photos. */
    private Envelope getInitialInfo(StandIn.Request request) {
        State.Shop shop = shopOf(request);
        if (shop == null) {
            return Envelope.fail("门店不存在");
        }
        State.OrangeLight application = application(shop.shopId);
        Map<String, Object> info = demos();
        info.put("shopName", application == null ? shop.title : application.shopName);
        info.put("aliasCommerce", application == null ? shop.title : application.aliasCommerce);
        return Envelope.ok(info);
    }

    /** The application as sent, with the examples and why it was refused. */
    private Envelope lanHaiDetail(StandIn.Request request) {
        State.Shop shop = shopOf(request);
        State.OrangeLight application = shop == null ? null : application(shop.shopId);
        if (application == null) {
            return Envelope.fail("未申请橙光行动");
        }
        Map<String, Object> detail = demos();
        detail.put("shopName", application.shopName);
        detail.put("aliasCommerce", application.aliasCommerce);
        detail.put("licensePhoto", application.licensePhoto);
        detail.put("checkstandPic", application.checkstandPic);
        detail.put("shopPhoto", application.shopPhoto);
        detail.put("indoorPic", application.indoorPic);
        detail.put("settledPic", application.settledPic);
        detail.put("failReason", application.failReason);
        return Envelope.ok(detail);
    }

    /** Sends the application with its five photos (addresses); it is then under review. */
    private Envelope commitLanHai(StandIn.Request request) {
        State.Shop shop = shopOf(request);
        if (shop == null) {
            return Envelope.fail("门店不存在");
        }
        for (String photo : PHOTOS) {
            String value = request.get(photo);
            if (value == null || !value.startsWith("http")) {
                return Envelope.fail("请上传全部照片");
            }
        }
        State.OrangeLight application = application(shop.shopId);
        if (application != null && ("8".equals(application.status) || "16".equals(application.status))) {
            return Envelope.fail("8".equals(application.status) ? "申请审核中" : "申请已通过");
        }
        if (application == null) {
            application = new State.OrangeLight();
            application.shopId = shop.shopId;
            state.orangeLights.add(application);
        }
        application.shopName = request.get("shopName");
        application.aliasCommerce = request.get("aliasCommerce");
        application.licensePhoto = request.get("licensePhoto");
        application.checkstandPic = request.get("checkstandPic");
        application.shopPhoto = request.get("shopPhoto");
        application.indoorPic = request.get("indoorPic");
        application.settledPic = request.get("settledPic");
        application.failReason = "";
        application.status = "8";
        return new Envelope(1, "提交成功", null);
    }

    private Map<String, Object> demos() {
        Map<String, Object> demos = new HashMap<>();
        demos.put("charterDemoPic", state.orangeLightDemos.charterDemoPic);
        demos.put("cashierDeskDemoPic", state.orangeLightDemos.cashierDeskDemoPic);
        demos.put("doorDemoPic", state.orangeLightDemos.doorDemoPic);
        demos.put("shopDemoPic", state.orangeLightDemos.shopDemoPic);
        demos.put("otherPlatDemoPic", state.orangeLightDemos.otherPlatDemoPic);
        return demos;
    }

    /** The asked shop when it is one of the account's. */
    private State.Shop shopOf(StandIn.Request request) {
        String shopId = request.get("shopId");
        if (shopId == null || shopId.isEmpty()) {
            shopId = request.account.shopId;
        }
        return state.shopsOf(request.account).contains(shopId) ? state.shop(shopId) : null;
    }

    private State.OrangeLight application(String shopId) {
        for (State.OrangeLight application : state.orangeLights) {
            if (application.shopId.equals(shopId)) {
                return application;
            }
        }
        return null;
    }
}
