/*
 * Stand-in backend (see StandIn): what Home and the launcher ask for: the latest version, the
 * account's tier and its one trial, the platform listing of the shop, the server's tiles, logout.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class HomeEndpoints {
    private static final String PATH = "/shop-trade/app/";
    static final int TRIAL_DAYS = 15;

    private final State state;

    HomeEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "checkVersion.app", false, this::checkVersion);
        standIn.add(PATH + "getShopVipInfo.app", true, this::getShopVipInfo);
        standIn.add(PATH + "checkFreeTrial.app", true, this::checkFreeTrial);
        standIn.add(PATH + "openTrialVersion.app", true, this::openTrialVersion);
        standIn.add(PATH + "getVipRenewStatus.app", true, this::getVipRenewStatus);
        standIn.add(PATH + "getAppShowStatus.app", true, this::getAppShowStatus);
        standIn.add(PATH + "getHomeActivities.app", true, request -> Envelope.ok(state.homeActivities));
        standIn.add(PATH + "logout.app", true, this::logout);
        standIn.add("/acaomei-trade/intergration/app/codepay/shop/isOpenSanma.app", true, this::isOpenSanma);
    }

    /** The latest version and whether updating to it is forced. */
    private Envelope checkVersion(StandIn.Request request) {
        Map<String, Object> info = new HashMap<>();
        info.put("verCode", state.version.verCode);
        info.put("verName", state.version.verName);
        info.put("content", state.version.content);
        info.put("fileUrl", state.version.fileUrl);
        Map<String, Object> version = new HashMap<>();
        version.put("versionInfo", info);
        version.put("isUpdate", state.version.isUpdate);
        return Envelope.ok(version);
    }

    private Envelope getShopVipInfo(StandIn.Request request) {
        Map<String, Object> vip = new HashMap<>();
        vip.put("vipNum", request.account.vipNum);
        vip.put("expiryTime", request.account.expiryTime);
        return Envelope.ok(vip);
    }

    /** Succeeds while the account may still open its one trial. */
    private Envelope checkFreeTrial(StandIn.Request request) {
        State.Account account = request.account;
        if (account.trialUsed || account.vipNum > 0) {
            return Envelope.fail("已体验过智能版");
        }
        return Envelope.ok(null);
    }

    /** The 15-day trial of the smart edition, once per account, from the basic tier only. */
    private Envelope openTrialVersion(StandIn.Request request) {
        State.Account account = request.account;
        if (account.trialUsed || account.vipNum > 0) {
            return Envelope.fail("每个账号仅有一次体验机会");
        }
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);
        account.vipNum = 1;
        account.expiryTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
        account.trialUsed = true;
        return Envelope.ok(null);
    }

    /** 1: the account holds a paid tier it may renew; 0: it can only buy one. */
    private Envelope getVipRenewStatus(StandIn.Request request) {
        return Envelope.ok(request.account.vipNum >= 2 ? 1 : 0);
    }

    private Envelope getAppShowStatus(StandIn.Request request) {
        State.Shop shop = state.shop(request.account.shopId);
        Map<String, Object> show = new HashMap<>();
        show.put("appShowStatus", shop == null ? 0 : shop.appShowStatus);
        return Envelope.ok(show);
    }

    /** The shop's scan-pay: "0" open, "1" not applied for, "2" under review, "3" refused. */
    private Envelope isOpenSanma(StandIn.Request request) {
        String shopId = request.get("shopId") == null ? request.account.shopId : request.get("shopId");
        for (State.ScanPay scanPay : state.scanPays) {
            if (scanPay.shopId.equals(shopId)) {
                return Envelope.ok("open".equals(scanPay.status) ? "0" : "audit".equals(scanPay.status) ? "2" : "3");
            }
        }
        return Envelope.ok("1");
    }

    private Envelope logout(StandIn.Request request) {
        state.closeSessions(request.account);
        return Envelope.ok(null);
    }
}
