/*
 * Sends the merchant app's backend requests through one instance that lives as long as the
 * process. getInstance creates it on first use. Each public method fills a new RequestParams form
 * and passes it, with a call name, to the private post helper, which sets the ticket cookie and
 * posts to an address built from that name. Results arrive only through the given ResultCallback,
 * typed by the ExecResult payload each call expects. Several calls read the current shop from
 * AppConfig when they are made instead of taking it as an argument. getDiscussList alone skips
 * post and sends to an address the caller supplies.
 */
package com.fennotix.shop.utils;

import android.content.Context;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.BuildConfig;
import com.fennotix.shop.bean.ADBean;
import com.fennotix.shop.bean.AnalyseOrderBean;
import com.fennotix.shop.bean.AnalysisBean;
import com.fennotix.shop.bean.BibleBean;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.bean.AnalyseMemberBean;
import com.fennotix.shop.bean.CanBeApplyBean;
import com.fennotix.shop.bean.CodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.VersionBean;
import com.fennotix.shop.bean.ShopVipBean;
import com.fennotix.shop.bean.QuickMoneyBean;
import com.fennotix.shop.bean.OrderPayBean;
import com.fennotix.shop.bean.LoginBean;
import com.fennotix.shop.bean.LableKeyBean;
import com.fennotix.shop.bean.IsShowBean;
import com.fennotix.shop.bean.CodeOrderBean;
import com.fennotix.shop.bean.FundBean;
import com.fennotix.shop.bean.LevelListBean;
import com.fennotix.shop.bean.MemberListBean;
import com.fennotix.shop.bean.MenberPriceBean;
import com.fennotix.shop.bean.MessageBean;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.shop.bean.MyOrderDetailBean;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.shop.bean.MyRechargeBean;
import com.fennotix.shop.bean.MyWelfareMoneyBean;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.shop.bean.PriceDetailInfoBean;
import com.fennotix.shop.bean.ProfitListBean;
import com.fennotix.shop.bean.SMSDetailBean;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.bean.SendMessageBean;
import com.fennotix.shop.bean.ShopBeanNew;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.shop.bean.ShopDiscussAllBean;
import com.fennotix.shop.bean.ShopDistributeBean;
import com.fennotix.shop.bean.ShopReplyBean;
import com.fennotix.shop.bean.StatisticBean;
import com.fennotix.shop.bean.ShopPersonBean;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.bean.TransHistoryBean;
import com.fennotix.shop.bean.ViewLevelBean;
import com.fennotix.shop.bean.WXPreOrderBean;
import com.fennotix.shop.bean.WithdrawBean;
import com.fennotix.shop.net.HttpClient;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.uiwidgetutillib.common.bean.MyMoney;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The merchant backend's calls. Each posts its form to shop-trade/app/&lt;call&gt;.app on the
 * business host, with the login ticket as its cookie, and answers through a {@link ResultCallback}.
 */
public class ShopApi {
    /**
     * Set once by getInstance and never reset, so every caller shares the one instance for the
     * life of the process.
     */
    private static ShopApi instance;

    /**
     * Passed to every loopj post. It is always the application context, never an Activity.
     */
    private final Context context;
    /**
     * This is HttpClient's single client, so headers added here also go out with AccountApi and
     * NetClient requests, and theirs with these.
     */
    private final AsyncHttpClient client = HttpClient.getClient();

    private ShopApi(Context context) {
        // Keeping getApplicationContext() rather than the argument means an Activity passed to the
        // first getInstance call is not kept alive by this long-lived singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * an instance. Only the first caller's context is used; contexts passed on later calls are
     * ignored.
     */
    public static synchronized ShopApi getInstance(Context context) {
        if (instance == null) {
            instance = new ShopApi(context);
        }
        return instance;
    }

    /**
     * The single path for all requests except getDiscussList. It sets the cookie first and then
     * posts, so no request leaves without the current ticket.
     */
    private void post(String call, RequestParams params, ResultCallback<?> callback) {
        // The cookie is rebuilt from the stored TICKET on every call. A ticket saved after login
        // therefore applies to the next request without touching the client. The header stays on
        // the shared client after this call returns.
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        // Worked example: the call "getOrderDetail" gives the resolved business host followed by
        // "shop-trade/app/getOrderDetail.app". The call names passed in below must match the
        // backend's action names character for character.
        String url = BaseHttpClient.resolve(BuildConfig.API_BASE_URL_BUSINESS) + "shop-trade/app/" + call + ".app";
        // loopj keys requests by the Context it is given, so all ShopApi requests fall under the
        // one application context. Cancelling by that context would therefore stop every one of
        // them.
        client.post(context, url, params, callback);
    }

    /** 意见反馈 */
    public void submitSuggestion(String content, ResultCallback<ExecResult<String>> callback) {
        // The form carries a single field. The text goes as typed, with no length or emptiness
        // check.
        RequestParams params = new RequestParams();
        params.put("content", content);
        post("submitSuggestion", params, callback);
    }

    /** 某类消息，分页 */
    public void getMessagesByType(int pageIndex, String messageType, int pageSize,
                                  ResultCallback<ExecResult<List<MessageDetailBean>>> callback) {
        RequestParams params = new RequestParams();
        // int paging values are sent as decimal text: pageIndex 3 and pageSize 20 become "3" and
        // "20". The String-typed paging calls further down pass their text through unchanged.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("messageType", messageType);
        params.put("pageSize", String.valueOf(pageSize));
        post("getMessagesByType", params, callback);
    }

    /** 最新一条系统消息（首页）：与 getMessagesByType 同一请求 */
    public void getMessageList(int pageIndex, String messageType, int pageSize,
                               ResultCallback<ExecResult<List<MessageDetailBean>>> callback) {
        // Makes no request of its own. It forwards the same arguments, so it reaches the same
        // backend action and gets the same payload type; changing getMessagesByType changes this
        // as well.
        getMessagesByType(pageIndex, messageType, pageSize, callback);
    }

    /** 消息类别，各带最新一条消息 */
    public void getMessages(ResultCallback<ExecResult<List<MessageBean>>> callback) {
        // An empty form still goes through post, so the ticket cookie is the only data this
        // request sends.
        post("getMessages", new RequestParams(), callback);
    }

    /** 优惠码列表：status "" 全部、"1" 已兑换、"0" 未兑换、"2" 已过期，分页 */
    public void getCodeList(String status, int pageIndex, int pageSize,
                            ResultCallback<ExecResult<List<CodeBean>>> callback) {
        // status is forwarded exactly as given, so a screen choosing a filter must pass one of the
        // values the method comment lists.
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        post("getCodeList", params, callback);
    }

    /** 生成优惠码：shopIds 以逗号分隔，balance 为消费满多少可用 */
    public void sendCoupon(String remark, String shopIds, String money, String num, String balance,
                           String startTime, String endTime, ResultCallback<ExecResult<String>> callback) {
        // No check is made here that money, num or balance are numbers, or that startTime comes
        // before endTime. All seven strings reach the backend as the caller wrote them.
        RequestParams params = new RequestParams();
        params.put("remark", remark);
        params.put("shopIds", shopIds);
        params.put("money", money);
        params.put("num", num);
        params.put("balance", balance);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        post("sendCoupon", params, callback);
    }

    /** 红包列表，分页 */
    public void getWelfareMoneyList(String type, int pageIndex, int pageSize,
                                    ResultCallback<ExecResult<List<MyWelfareMoneyBean>>> callback) {
        // Answer items decode into MyWelfareMoneyBean. type is forwarded unchanged, and its
        // meaning is set by the caller and the backend.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        post("getWelfareMoneyList", params, callback);
    }

    /** 发红包：总金额 money 分成 num 个 */
    public void sendWelfareMoney(String title, String num, String money, ResultCallback<ExecResult<String>> callback) {
        // The total and the count are sent as separate text fields; splitting the total into
        // packets happens outside this method.
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("num", num);
        params.put("money", money);
        post("sendWelfareMoney", params, callback);
    }

    /** 订单列表，分页，带区间内的收入与笔数 */
    public void getOrderList(String shopId, String orderType, String pageIndex, String pageSize, String startDate,
                             String endDate, ResultCallback<ExecResult<MyOrderListBean>> callback) {
        // Same six fields as getOrderHistoryList; only the call name differs. Keep the two in step
        // when a filter field is added.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("orderType", orderType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        post("getOrderList", params, callback);
    }

    /** 历史订单，分页 */
    public void getOrderHistoryList(String shopId, String orderType, String pageIndex, String pageSize, String startDate,
                                    String endDate, ResultCallback<ExecResult<MyOrderListBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("orderType", orderType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        post("getOrderHistoryList", params, callback);
    }

    /** 订单详情 */
    public void getOrderDetail(String orderId, ResultCallback<ExecResult<MyOrderDetailBean>> callback) {
        // Only the order id is sent. The detail's shape is set by MyOrderDetailBean on decoding.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        post("getOrderDetail", params, callback);
    }

    /** 当前账号的信息 */
    public void getUserDetail(ResultCallback<ExecResult<UserDetailBean>> callback) {
        // Takes no arguments: the account comes from the cookie, not from any field.
        post("getUserDetail", new RequestParams(), callback);
    }

    /** 门店详情 */
    public void getShopDetail(String shopId, ResultCallback<ExecResult<ShopBeanNew>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getShopDetail", params, callback);
    }

    /** 扫码付是否获取会员信息（1 开启，0 关闭） */
    public void updateMemInfoStatus(int memInfoStatus, ResultCallback<ExecResult<String>> callback) {
        // The int flag is sent as text, "1" or "0". Other values are passed on without a check.
        RequestParams params = new RequestParams();
        params.put("memInfoStatus", String.valueOf(memInfoStatus));
        post("updateMemInfoStatus", params, callback);
    }

    /** 修改登录密码 */
    public void modifyPassword(String oldPassword, String newPassword, ResultCallback<ExecResult<String>> callback) {
        // Both passwords go as plain form fields. Nothing in this method transforms them.
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        post("modifyPassword", params, callback);
    }

    /** 修改个人信息（性别 1 男，2 女） */
    public void modifyUserInfo(String type, String sex, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("sex", sex);
        post("modifyUserInfo", params, callback);
    }

    /** 绑定邮箱 */
    public void safeBind(String email, String type, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        // type is sent next to the email and code unchanged, so its meaning is up to the caller.
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("type", type);
        params.put("verifyCode", verifyCode);
        post("safeBind", params, callback);
    }

    /** 下发验证码（voice 0 短信，1 语音） */
    public void requestVerifyCode(String phone, String type, int voice, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        // The voice flag is converted like the paging ints: 1 becomes "1" and 0 becomes "0".
        params.put("voice", String.valueOf(voice));
        post("requestVerifyCode", params, callback);
    }

    /** 校验验证码 */
    public void validateVerifyCode(String verifyCode, ResultCallback<ExecResult<String>> callback) {
        // Sends only the code. The phone or email it belongs to is not part of this form.
        RequestParams params = new RequestParams();
        params.put("verifyCode", verifyCode);
        post("validateVerifyCode", params, callback);
    }

    /** 设置支付密码 */
    public void setPayPassword(String phone, String payPassword, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        // Sends the phone, the new pay password and a verify code together as one request.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("payPassword", payPassword);
        params.put("verifyCode", verifyCode);
        post("setPayPassword", params, callback);
    }

    /** 校验支付密码 */
    public void validatePayPassword(String payPassword, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("payPassword", payPassword);
        post("validatePayPassword", params, callback);
    }

    /** 修改支付密码 */
    public void modifyPayPassword(String newPayPassword, String oldPayPassword, ResultCallback<ExecResult<String>> callback) {
        // The argument order is new password first, then old. Swapping them at a call site would
        // send each under the other's key.
        RequestParams params = new RequestParams();
        params.put("newPayPassword", newPayPassword);
        params.put("oldPayPassword", oldPayPassword);
        post("modifyPayPassword", params, callback);
    }

    /** 绑定安全手机 */
    public void bindPhone(String phone, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        // Same two fields as changePhone in AccountApi, but it reaches a different action and
        // answers through ResultCallback.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        post("bindPhone", params, callback);
    }

    /** 找回（设置）登录密码 */
    public void forgetPassword(String phone, String password, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        // Needs no old password: the phone and verify code stand in for it.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        post("forgetPassword", params, callback);
    }

    /** 店铺折扣列表（当前的），分页 */
    public void getDiscountList(String shopId, String pageIndex, String pageSize,
                                ResultCallback<ExecResult<List<ShopDiscountBean>>> callback) {
        // Same three fields as getOldDiscountList; only the action name separates current
        // discounts from ended ones.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getDiscountList", params, callback);
    }

    /** 历史折扣（已结束的），分页 */
    public void getOldDiscountList(String shopId, String pageIndex, String pageSize,
                                   ResultCallback<ExecResult<List<ShopDiscountBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getOldDiscountList", params, callback);
    }

    /** 发布折扣：startTime/endTime 每日时段，startDay/endDay 自定义周期的日期 */
    public void saveDiscount(String discountType, String discount, String dayType, String startTime, String endTime,
                             String startDay, String endDay, String shopId, ResultCallback<ExecResult> callback) {
        // The callback uses the raw ExecResult with no payload type, so callers get no typed data
        // back, only the result itself.
        RequestParams params = new RequestParams();
        params.put("discountType", discountType);
        params.put("discount", discount);
        params.put("dayType", dayType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("startDay", startDay);
        params.put("endDay", endDay);
        params.put("shopId", shopId);
        post("saveDiscount", params, callback);
    }

    /** 修改折扣 */
    public void updateDiscount(String discount, String dayType, String startDay, String endDay, String startTime,
                               String endTime, String id, ResultCallback<ExecResult> callback) {
        // The field order differs from saveDiscount: startDay and endDay come before startTime and
        // endTime. discountType and shopId are not sent; id names the discount.
        RequestParams params = new RequestParams();
        params.put("discount", discount);
        params.put("dayType", dayType);
        params.put("startDay", startDay);
        params.put("endDay", endDay);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("id", id);
        post("updateDiscount", params, callback);
    }

    /** 删除折扣 */
    public void deleteDiscount(long id, ResultCallback<ExecResult> callback) {
        RequestParams params = new RequestParams();
        // The long id is sent as decimal text, so 42 becomes "42".
        params.put("id", String.valueOf(id));
        post("deleteDiscount", params, callback);
    }

    /** 评价的平均分与星级分布 */
    public void getDiscussDistribution(String shopId, ResultCallback<ExecResult<ShopDistributeBean>> callback) {
        // Only shopId is sent. The average and the star counts come back together in
        // ShopDistributeBean.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getDiscussDistribution", params, callback);
    }

    /** 评价列表（url: 全部、差评或未回复的），分页，带三类的条数 */
    public void getDiscussList(String url, String shopId, String pageIndex, String pageSize,
                               ResultCallback<ExecResult<ShopDiscussAllBean>> callback) {
        // Skips post: the caller's url picks the list (all, bad or unanswered reviews) and is
        // resolved as given, not appended to the shop-trade path.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Sets the cookie itself, because post, which normally does this, is not used here.
        client.addHeader("Cookie", "ticket=" + AppPreferences.getInstance().getString("TICKET", ""));
        client.post(context, BaseHttpClient.resolve(url), params, callback);
    }

    /** 回复评价 */
    public void replyDiscuss(String disId, String reply, ResultCallback<ExecResult<ShopReplyBean>> callback) {
        // Answers with ShopReplyBean rather than a plain string, so the caller gets the saved
        // reply back.
        RequestParams params = new RequestParams();
        params.put("disId", disId);
        params.put("reply", reply);
        post("replyDiscuss", params, callback);
    }

    /** 营销宝典文章，分页 */
    public void getMarketingBibleList(String pageIndex, String pageSize, ResultCallback<ExecResult<List<BibleBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getMarketingBibleList", params, callback);
    }

    /** 营销宝典文章阅读量加一 */
    public void addBibleePageView(String bibleId, ResultCallback<ExecResult<String>> callback) {
        // Called once per view of an article. Each call adds one view, so repeated calls count
        // more than once.
        RequestParams params = new RequestParams();
        params.put("bibleId", bibleId);
        post("addBibleePageView", params, callback);
    }

    /** 广告位 position 的广告 */
    public void getAdvertiseInfo(String position, ResultCallback<ExecResult<ADBean>> callback) {
        RequestParams params = new RequestParams();
        // The ad slot is chosen by the caller's position text. No default is used here.
        params.put("position", position);
        post("getAdvertiseInfo", params, callback);
    }

    /** 各类营销（折扣、会员专享、优惠券、消费送券、会员优惠券）的数量 */
    public void getStatistic(ResultCallback<ExecResult<StatisticBean>> callback) {
        RequestParams params = new RequestParams();
        // The shop is AppConfig.currentShopId as it is at the moment of the call, not an argument.
        // Switch the current shop before calling, or the counts are for the old one.
        params.put("shopId", AppConfig.currentShopId);
        post("getStatistic", params, callback);
    }

    /** 短信与推送的使用情况 */
    public void getMarketAnalysis(String shopId, ResultCallback<ExecResult<AnalysisBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getMarketAnalysis", params, callback);
    }

    /** 近 days 天的订单分析 */
    public void analyseOrder(int days, ResultCallback<ExecResult<AnalyseOrderBean>> callback) {
        RequestParams params = new RequestParams();
        // days goes as text, so 7 becomes "7". The shop again comes from AppConfig at call time.
        params.put("days", String.valueOf(days));
        params.put("shopId", AppConfig.currentShopId);
        post("analyseOrder", params, callback);
    }

    /** 钱包：余额与可提现金额 */
    public void getMyMoney(ResultCallback<ExecResult<MyMoney>> callback) {
        // Same empty form and MyMoney payload as getMyCapital; the two differ only in which
        // backend action answers.
        post("getMyMoney", new RequestParams(), callback);
    }

    /** 我的资产（提现页） */
    public void getMyCapital(ResultCallback<ExecResult<MyMoney>> callback) {
        post("getMyCapital", new RequestParams(), callback);
    }

    /** 已绑定的提现账户（钱包菜单计数） */
    public void getAccountList(ResultCallback<ExecResult<List<AccountBean>>> callback) {
        // Same empty form and AccountBean list as getWithdrawCards, but from a different action.
        post("getAccountList", new RequestParams(), callback);
    }

    /** 提现账户 */
    public void getWithdrawCards(ResultCallback<ExecResult<List<AccountBean>>> callback) {
        post("getWithdrawCards", new RequestParams(), callback);
    }

    /** 绑定提现账户（cardType ALIPAY 或 BANK） */
    public void addWithdrawCard(String cardType, String cardNo, String realName, String bankName,
                                ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // All four fields are put whichever cardType is chosen. cardType is forwarded unchanged.
        params.put("cardType", cardType);
        params.put("cardNo", cardNo);
        params.put("realName", realName);
        params.put("bankName", bankName);
        post("addWithdrawCard", params, callback);
    }

    /** 删除提现账户 */
    public void hideWithdrawCard(String cardId, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("cardId", cardId);
        post("hideWithdrawCard", params, callback);
    }

    /** 能否提现，单笔最小金额 */
    public void getWithdrawApplicability(ResultCallback<ExecResult<CanBeApplyBean>> callback) {
        // No arguments. The minimum single withdrawal comes back in CanBeApplyBean, and
        // applyWithdraw does not check against it.
        post("getWithdrawApplicability", new RequestParams(), callback);
    }

    /** 提现申请 */
    public void applyWithdraw(String amount, String cardId, String payPassword, ResultCallback<ExecResult<String>> callback) {
        // amount, card and pay password go in one request, and the amount is not compared with
        // anything before sending.
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        params.put("cardId", cardId);
        params.put("payPassword", payPassword);
        post("applyWithdraw", params, callback);
    }

    /** 提现记录，分页 */
    public void getWithdrawOrders(String pageIndex, ResultCallback<ExecResult<List<WithdrawBean>>> callback) {
        // Sends a page index but no page size, unlike the other paged calls in this class.
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        post("getWithdrawOrders", params, callback);
    }

    /** 收支明细（capitalType 1 收入，0 支出；tradeType 为空是全部），分页 */
    public void getAccountHistory(String capitalType, String tradeType, String pageIndex, String pageSize,
                                  ResultCallback<ExecResult<List<MyOrderBean>>> callback) {
        // All four fields are forwarded as text. capitalType and tradeType pick the rows, per the
        // method comment.
        RequestParams params = new RequestParams();
        params.put("capitalType", capitalType);
        params.put("tradeType", tradeType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getAccountHistory", params, callback);
    }

    /** 收益明细，分页 */
    public void getProfitList(String pageIndex, String pageSize, ResultCallback<ExecResult<List<ProfitListBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getProfitList", params, callback);
    }

    /** 充值卡充值，返回充入的豆数 */
    public void cardNoRecharge(String cardNo, String cardPassword, ResultCallback<ExecResult<Integer>> callback) {
        // The payload is an Integer, so the callback reads a number rather than text.
        RequestParams params = new RequestParams();
        params.put("cardNo", cardNo);
        params.put("cardPassword", cardPassword);
        post("cardNoRecharge", params, callback);
    }

    /** 支付宝充值下单（tradeNo 为空则新建充值单），返回支付宝订单串 */
    public void createAlipayRecharge(String amount, String tradeNo, ResultCallback<ExecResult<String>> callback) {
        // Same two fields as createWeixinRecharge. The two differ in the action name and the
        // payload: a string here, a WXPreOrderBean there.
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        params.put("tradeNo", tradeNo);
        post("createAlipayRecharge", params, callback);
    }

    /** 微信充值下单（tradeNo 为空则新建充值单），返回微信预支付单 */
    public void createWeixinRecharge(String amount, String tradeNo, ResultCallback<ExecResult<WXPreOrderBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        params.put("tradeNo", tradeNo);
        post("createWeixinRecharge", params, callback);
    }

    /** 充值记录，分页 */
    public void getRechargeList(String pageIndex, String pageSize, ResultCallback<ExecResult<List<MyRechargeBean>>> callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("getRechargeList", params, callback);
    }

    /** 取消未支付的充值 */
    public void hideRecharge(String tradeNo, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Names the recharge by tradeNo, the same key that createAlipayRecharge and
        // createWeixinRecharge accept to reuse an existing order.
        params.put("tradeNo", tradeNo);
        post("hideRecharge", params, callback);
    }

    /** 门店开通的服务（余利宝等） */
    public void getSanmaInfo(String shopId, ResultCallback<ExecResult<SanmaBean>> callback) {
        // Same field and SanmaBean payload as getSanmaStatus; only the action differs.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getSanmaInfo", params, callback);
    }

    /** 门店状态（余利宝是否开通等） */
    public void getSanmaStatus(String shopId, ResultCallback<ExecResult<SanmaBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getSanmaStatus", params, callback);
    }

    /** 余利宝总金额（钱包） */
    public void getFundInfo(ResultCallback<ExecResult<FundBean>> callback) {
        // Same empty form and FundBean payload as queryFund, from a different action.
        post("getFundInfo", new RequestParams(), callback);
    }

    /** 余利宝：总金额、可转出、昨日与累计收益 */
    public void queryFund(ResultCallback<ExecResult<FundBean>> callback) {
        post("queryFund", new RequestParams(), callback);
    }

    /** 余利宝七日年化与万份收益 */
    public void queryMarketQuote(ResultCallback<ExecResult<PriceDetailInfoBean>> callback) {
        // No fields. The quote is not tied to the current shop.
        post("queryMarketQuote", new RequestParams(), callback);
    }

    /** 余利宝绑定的手机与银行卡 */
    public void getPhoneAndCard(ResultCallback<ExecResult<PhoneAndCardBean>> callback) {
        post("getPhoneAndCard", new RequestParams(), callback);
    }

    /** 余利宝交易明细，分页 */
    public void queryTransHistory(String pageIndex, String pageSize, ResultCallback<ExecResult<TransHistoryBean>> callback) {
        // Paged like the list calls, but the answer is a single TransHistoryBean rather than a
        // list.
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        post("queryTransHistory", params, callback);
    }

    /** 余利宝短信验证码（type 05 转出） */
    public void getYulibaoSms(String phone, String type, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // type is forwarded unchanged. The method comment names one value for transfers out.
        params.put("type", type);
        post("getYulibaoSms", params, callback);
    }

    /** 余利宝转出到银行卡（大额需验证码） */
    public void callYulibao(String amount, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // verifyCode is always put, even for amounts that may not need one.
        params.put("amount", amount);
        params.put("verifyCode", verifyCode);
        post("callYulibao", params, callback);
    }

    /** 当前门店的店长与店员 */
    public void getShopPersonList(ResultCallback<ExecResult<List<ShopPersonBean>>> callback) {
        RequestParams params = new RequestParams();
        // The current shop comes from AppConfig when the call is made.
        params.put("shopId", AppConfig.currentShopId);
        post("getShopPersonList", params, callback);
    }

    /** 添加店长（60）或店员（70） */
    public void addAssistant(String userType, String telephone, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // The shop comes from AppConfig; userType and telephone are passed through unchanged.
        params.put("shopId", AppConfig.currentShopId);
        params.put("userType", userType);
        params.put("telephone", telephone);
        post("addAssistant", params, callback);
    }

    /** 删除店长或店员 */
    public void deleteShopPerson(String userId, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Sends only userId with no shopId, unlike addAssistant, which names the shop.
        params.put("userId", userId);
        post("deleteShopPerson", params, callback);
    }

    /** 账号的默认店铺 */
    public void getDefaultShop(ResultCallback<ExecResult<ShopAreaBean>> callback) {
        post("getDefaultShop", new RequestParams(), callback);
    }

    /** 把当前门店设为默认店铺 */
    public void setDefaultShop(ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Takes no arguments: whichever shop AppConfig holds when this is called becomes the
        // default.
        params.put("shopId", AppConfig.currentShopId);
        post("setDefaultShop", params, callback);
    }

    /** 台码绑定到当前门店（验证码发到绑定的手机） */
    public void bindYulibaoCode(String codeId, String mobile, String verifyCode, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Four fields in one request: the current shop from AppConfig, the code id, the phone and
        // the verify code.
        params.put("shopId", AppConfig.currentShopId);
        params.put("codeId", codeId);
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        post("bindYulibaoCode", params, callback);
    }

    /** 商家确认顾客的订单 */
    public void getOrderConfirm(String orderId, ResultCallback<ExecResult<MyOrderBean>> callback) {
        RequestParams params = new RequestParams();
        // Answers with a MyOrderBean, so the caller receives the order as it stands after
        // confirmation.
        params.put("orderId", orderId);
        post("getOrderConfirm", params, callback);
    }

    /** 申请开通扫码付（type "exist"：补充已有门店的资料） */
    public void applySanma(String type, String shopName, String aliasCommerce, String principalPerson, String principalCertNo,
                           String principalMobile, String bankCardNo, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // The shop from AppConfig is sent whatever type is passed, next to the seven caller-given
        // fields.
        params.put("shopId", AppConfig.currentShopId);
        params.put("type", type);
        params.put("shopName", shopName);
        params.put("aliasCommerce", aliasCommerce);
        params.put("principalPerson", principalPerson);
        params.put("principalCertNo", principalCertNo);
        params.put("principalMobile", principalMobile);
        params.put("bankCardNo", bankCardNo);
        post("applySanma", params, callback);
    }

    /** 会员折扣等级列表（status 1 有效，0 已失效） */
    public void getLevelList(int status, ResultCallback<ExecResult<LevelListBean>> callback) {
        RequestParams params = new RequestParams();
        // The int status goes as text: 1 becomes "1" and 0 becomes "0".
        params.put("status", String.valueOf(status));
        post("getLevelList", params, callback);
    }

    /** 有效的最高会员等级（没有时 data 为空） */
    public void getMaxLevel(ResultCallback<ExecResult<MenberPriceBean>> callback) {
        // Empty form. The caller must handle an ExecResult whose data is absent.
        post("getMaxLevel", new RequestParams(), callback);
    }

    /** 添加会员等级 */
    public void addLevel(String amount, String level, String discount, ResultCallback<ExecResult<String>> callback) {
        // amount, level and discount go as text without checks here.
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        params.put("level", level);
        params.put("discount", discount);
        post("addLevel", params, callback);
    }

    /** 修改会员等级的折扣 */
    public void editLevel(String id, String discount, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Only the discount can be changed through this call; amount and level are not sent.
        params.put("id", id);
        params.put("discount", discount);
        post("editLevel", params, callback);
    }

    /** 下架会员等级 */
    public void loseLevel(String id, ResultCallback<ExecResult<String>> callback) {
        // Same single-field form as deleteLevel and viewLevel; only the action name decides what
        // happens to the level.
        RequestParams params = new RequestParams();
        params.put("id", id);
        post("loseLevel", params, callback);
    }

    /** 删除会员等级 */
    public void deleteLevel(String id, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        post("deleteLevel", params, callback);
    }

    /** 会员等级详情及其使用情况 */
    public void viewLevel(String id, ResultCallback<ExecResult<ViewLevelBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        post("viewLevel", params, callback);
    }

    /** 门店会员统计：今日新增、今日消费、会员总数 */
    public void analyseMembers(String shopId, ResultCallback<ExecResult<AnalyseMemberBean>> callback) {
        // Same field and AnalyseMemberBean payload as getMemberAnalysis, but sent to a different
        // action.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("analyseMembers", params, callback);
    }

    /** 某门店的会员统计：今日新增、今日消费、会员总数 */
    public void getMemberAnalysis(String shopId, ResultCallback<ExecResult<AnalyseMemberBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        post("getMemberAnalysis", params, callback);
    }

    /** 会员列表：按等级、消费次数、最后消费间隔筛选，按 sortType 排序，分页 */
    public void sortAndSearchMembers(String level, String shopId, String count, String day, String messageType, String sortType,
                                     String pageIndex, String pageSize, ResultCallback<ExecResult<MemberListBean>> callback) {
        // Shares memberParams with sendToMembers, so the two always send the same eight fields.
        post("sortAndSearchMembers", memberParams(level, shopId, count, day, messageType, sortType, pageIndex, pageSize), callback);
    }

    /** 可发送消息（messageType）的会员，条件同会员列表 */
    public void sendToMembers(String level, String shopId, String count, String day, String messageType, String sortType,
                              String pageIndex, String pageSize, ResultCallback<ExecResult<MemberListBean>> callback) {
        // Same form as sortAndSearchMembers. Only the action name differs, so it returns the
        // members a message of messageType can reach.
        post("sendToMembers", memberParams(level, shopId, count, day, messageType, sortType, pageIndex, pageSize), callback);
    }

    /**
     * Builds the eight-field form for both member queries. A key renamed here changes both
     * requests at once.
     */
    private RequestParams memberParams(String level, String shopId, String count, String day, String messageType, String sortType,
                                       String pageIndex, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("level", level);
        params.put("shopId", shopId);
        params.put("count", count);
        params.put("day", day);
        params.put("messageType", messageType);
        params.put("sortType", sortType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return params;
    }

    /** 删除会员 */
    public void deleteMember(String shopId, String userId, ResultCallback<?> callback) {
        // The wildcard callback type accepts any payload, since no answer data is read here.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("userId", userId);
        post("deleteMember", params, callback);
    }

    /** 短信（type 0）或推送（1）模板 */
    public void getSmsTemplates(String type, ResultCallback<ExecResult<List<TemplateBean>>> callback) {
        RequestParams params = new RequestParams();
        // type is forwarded unchanged; the method comment names its two values.
        params.put("type", type);
        post("getSmsTemplates", params, callback);
    }

    /** 短信（SMS_CHARGE）或推送（PUSH_CHARGE）的单价与本月剩余免费条数 */
    public void getSurplusFreeNums(String type, ResultCallback<ExecResult<SMSDetailBean>> callback) {
        RequestParams params = new RequestParams();
        // type is forwarded unchanged, for example "SMS_CHARGE" or "PUSH_CHARGE" per the method
        // comment.
        params.put("type", type);
        post("getSurplusFreeNums", params, callback);
    }

    /** 付费群发短信（会员、模板内容、支付密码） */
    public void sendPayBatchSms(SendMessageBean message, ResultCallback<ExecResult<SMSDetailBean>> callback) {
        RequestParams params = new RequestParams();
        // The whole SendMessageBean is serialized by a new Gson into one jsonParam text field, not
        // into separate form fields.
        params.put("jsonParam", new Gson().toJson(message));
        post("sendPayBatchSms", params, callback);
    }

    /** 向会员推送APP消息 */
    public void sendShopSystemMessage(SendMessageBean message, ResultCallback<ExecResult<SMSDetailBean>> callback) {
        RequestParams params = new RequestParams();
        // Same jsonParam encoding and payload type as sendPayBatchSms; only the backend action
        // differs.
        params.put("jsonParam", new Gson().toJson(message));
        post("sendShopSystemMessage", params, callback);
    }

    /** 登录（密码加密后传） */
    public void login(String userName, String password, ResultCallback<ExecResult<LoginBean>> callback) {
        RequestParams params = new RequestParams();
        // Goes through post like every other call, so the request carries a Cookie header with
        // whatever is stored under TICKET at that moment.
        params.put("userName", userName);
        params.put("password", password);
        post("login", params, callback);
    }

    /** 退出登录 */
    public void logout(ResultCallback<ExecResult<String>> callback) {
        // Makes only the server call. Nothing here clears the stored TICKET, so later requests
        // send whatever it holds until something else changes it.
        post("logout", new RequestParams(), callback);
    }

    /** 最新版本 */
    public void checkVersion(ResultCallback<ExecResult<VersionBean>> callback) {
        post("checkVersion", new RequestParams(), callback);
    }

    /** 账号的版本（基础版、体验版、智能版）与到期时间 */
    public void getShopVipInfo(ResultCallback<ExecResult<ShopVipBean>> callback) {
        post("getShopVipInfo", new RequestParams(), callback);
    }

    /** 能否免费体验（成功：能） */
    public void checkFreeTrial(ResultCallback<ExecResult<String>> callback) {
        // The answer carries its meaning in the result itself; the method comment reads success as
        // "trial available".
        post("checkFreeTrial", new RequestParams(), callback);
    }

    /** 开启15天体验（每个账号一次） */
    public void openTrialVersion(ResultCallback<ExecResult<String>> callback) {
        // Empty form. Whether the account may still start a trial is checked through
        // checkFreeTrial, not here.
        post("openTrialVersion", new RequestParams(), callback);
    }

    /** 能否续费（1：续费） */
    public void getVipRenewStatus(String userId, ResultCallback<ExecResult<Integer>> callback) {
        RequestParams params = new RequestParams();
        // Unlike most account calls, the user is named by an explicit userId field. The Integer
        // payload is read as the renew flag.
        params.put("userId", userId);
        post("getVipRenewStatus", params, callback);
    }

    /** 入驻入口显示与否 */
    public void getAppShowStatus(ResultCallback<ExecResult<IsShowBean>> callback) {
        post("getAppShowStatus", new RequestParams(), callback);
    }

    /** 首页活动入口 */
    public void getHomeActivities(ResultCallback<ExecResult<List<LableKeyBean>>> callback) {
        post("getHomeActivities", new RequestParams(), callback);
    }

    /** 扫码收款：先按金额下单 */
    public void createPositiveOrder(String code, String money, ResultCallback<ExecResult<OrderPayBean>> callback) {
        // Per the method comments, this call comes first in a code payment: it creates the order
        // for the amount, which submitCodePay then pays and viewCodeOrder looks up by orderId.
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("money", money);
        post("createPositiveOrder", params, callback);
    }

    /** 用顾客的付款码支付订单 */
    public void submitCodePay(String code, String orderId, ResultCallback<ExecResult<CodeOrderBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("orderId", orderId);
        // Sends the customer's code with the orderId of an order created beforehand.
        post("submitCodePay", params, callback);
    }

    /** 查询付款码订单 */
    public void viewCodeOrder(String orderId, ResultCallback<ExecResult<CodeOrderBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        post("viewCodeOrder", params, callback);
    }

    /** 快捷收款金额 */
    public void getQuickMoneyList(ResultCallback<ExecResult<List<QuickMoneyBean>>> callback) {
        post("getQuickMoneyList", new RequestParams(), callback);
    }

    /**
     * Adds one quick-collect amount, sent as text in quickMoney, to the list getQuickMoneyList
     * returns.
     */
    public void addQuickMoney(String quickMoney, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("quickMoney", quickMoney);
        post("addQuickMoney", params, callback);
    }

    /**
     * Replaces the amount of the entry named by id with quickMoney, both sent as text.
     */
    public void updateQuickMoney(String id, String quickMoney, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("quickMoney", quickMoney);
        post("updateQuickMoney", params, callback);
    }

    /**
     * Removes the quick-collect entry named by id. Only that id is sent.
     */
    public void deleteQuickMoney(String id, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        post("deleteQuickMoney", params, callback);
    }

    /** 开通余利宝（短信验证码） */
    public void openYulibao(String verifyCode, ResultCallback<ExecResult<String>> callback) {
        RequestParams params = new RequestParams();
        // Only the SMS code is sent. The phone it was sent to is not part of this form.
        params.put("verifyCode", verifyCode);
        post("openYulibao", params, callback);
    }
}
