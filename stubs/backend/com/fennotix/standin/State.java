/*
 * The stand-in backend's state (see StandIn): read from the data file, then changed by the app's
 * calls.
 */
package com.fennotix.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public class State {
    public List<Account> accounts = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** The shown name of each message type (SYS_MESSAGE, TRADE_ARRIVAL, ...). */
    public Map<String, String> messageTypes = new HashMap<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<PromoCode> promoCodes = new ArrayList<>();
    public List<WelfareMoney> welfareMoney = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Name and payment fee rate of each order type (QUICK_PASS, CODE, ACTIVE_CODE). */
    public Map<String, OrderType> orderTypes = new HashMap<>();
    public List<Shop> shops = new ArrayList<>();
    public List<VerifyCode> verifyCodes = new ArrayList<>();
    /** The shops' member discount levels (see MemberEndpoints). */
    public List<MemberLevel> memberLevels = new ArrayList<>();
    /** The shops' members; what each bought comes from the orders (userName = bindPhone). */
    public List<Member> members = new ArrayList<>();
    /** The message templates a shop picks from: type 0 SMS, 1 app push. */
    public List<MessageTemplate> messageTemplates = new ArrayList<>();
    /** Price of one message and the free messages a shop has each month, by SMS_CHARGE / PUSH_CHARGE. */
    public Map<String, MessageCharge> messageCharges = new HashMap<>();
    /** The messages the shops sent to their members. */
    public List<SentMessage> sentMessages = new ArrayList<>();
    /** The coupons the shops gave their members. */
    public List<MemberCoupon> memberCoupons = new ArrayList<>();
    /** The ordering module's dishes and categories of the shops, newest first. */
    public List<Food> foods = new ArrayList<>();
    public List<FoodType> foodTypes = new ArrayList<>();
    /** Category names suggested to a shop adding a category. */
    public List<String> foodBaseTypes = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    /** The ordering module's dining areas, tables and table orders of the shops. */
    public List<Area> areas = new ArrayList<>();
    public List<Table> tables = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();
    public List<Discount> discounts = new ArrayList<>();
    public List<Discuss> discusses = new ArrayList<>();
    public List<Bible> bibles = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    /** The wallet (see WalletEndpoints): smallest withdrawal, accounts to withdraw to, withdrawals. */
    public String withdrawMinAmount = "10.00";
    public List<WithdrawCard> withdrawCards = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Rebate> rebates = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<RechargeCard> rechargeCards = new ArrayList<>();
    /** The fund accounts (see FundEndpoints) and the fund's daily yields. */
    public List<Fund> funds = new ArrayList<>();
    public List<FundQuote> fundQuotes = new ArrayList<>();
    /** The app's latest version (checkVersion) and the server's tiles on Home (title, linkUrl). */
    public Version version = new Version();
    public List<HomeTile> homeActivities = new ArrayList<>();
    /** Payment-code charges (see PaymentEndpoints) and the shops' quick amounts. */
    public List<Charge> charges = new ArrayList<>();
    public List<QuickMoney> quickMoneys = new ArrayList<>();

    /** The shops' applications for scan-pay. */
    public List<ScanPay> scanPays = new ArrayList<>();
    /** The shops' applications to the orange-light programme, and the example of each photo it asks for. */
    public List<OrangeLight> orangeLights = new ArrayList<>();
    public OrangeLightDemos orangeLightDemos = new OrangeLightDemos();

    private transient Map<String, String> sessions;
    private static final Random RANDOM = new Random();

    public static class Account {
        public String userId;
        public String userName;
        public String password;
        public String realName;
        public int userType;
        public String shopId;
        public String bindPhone;
        public String email;
        /** "1" male, "2" female, "" not given */
        public String sex = "";
        /** six digits; "" while not set */
        public String payPassword = "";
        /** the shops of an owner who has several (shopId, the default one, among them); empty: shopId alone */
        public List<String> shopIds = new ArrayList<>();
        /** tier: 0 basic, 1 the 15-day trial, 2 and above paid (only a test sets a paid tier) */
        public int vipNum;
        /** end of the tier, yyyy-MM-dd HH:mm:ss; null for the basic tier */
        public String expiryTime;
        /** whether the account has had its one trial */
        public boolean trialUsed;
    }

    /** The latest version of the app; isUpdate 0: the update may wait, other: it is forced. */
    public static class Version {
        public int verCode;
        public String verName = "";
        public String content = "";
        public String fileUrl = "";
        public int isUpdate;
    }

    /**
     * A charge of a customer's payment code: status "" new, U waiting for the customer, S paid
     * (then also an order of the shop), F refused (errMsg, errCode).
     */
    public static class Charge {
        public String orderId;
        public String shopId;
        public String money;
        public String code;
        public String status = "";
        public String regTime;
        public String payTime;
        public String errMsg;
        public String errCode;
    }

    /** A shop's quick amount of collecting payment. */
    public static class QuickMoney {
        public String id;
        public String shopId;
        public String quickMoney;
        public String regTime;
        public String gmtModify;
    }

    /** The customer paid the charge (a test's own call: the provider is not rebuilt); it becomes an order. */
    public void payCharge(String orderId) {
        for (Charge charge : charges) {
            if (charge.orderId.equals(orderId) && "U".equals(charge.status)) {
                charge.status = "S";
                charge.payTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                Order order = new Order();
                order.orderId = charge.orderId;
                order.shopId = charge.shopId;
                order.orderType = "CODE";
                order.payWay = "APP";
                order.userName = "";
                order.primeMoney = charge.money;
                order.shopDiscountMoney = "0.00";
                order.shopDiscountName = "";
                order.coupon = "0.00";
                order.regTime = charge.payTime;
                orders.add(order);
            }
        }
    }

    /** The provider refused the charge (a test's own call). */
    public void failCharge(String orderId, String errMsg, String errCode) {
        for (Charge charge : charges) {
            if (charge.orderId.equals(orderId) && "U".equals(charge.status)) {
                charge.status = "F";
                charge.errMsg = errMsg;
                charge.errCode = errCode;
            }
        }
    }

    /** A tile the server adds to Home's grid, opening a web page. */
    public static class HomeTile {
        public String title;
        public String linkUrl;
    }

    public static class Shop {
        public String shopId;
        public String title;
        public String address;
        public String shopHour;
        public String avgPrice;
        public String bookTel;
        public String content;
        /** the area (city) the shop lies in: its code and name (Home's chain-shop switcher) */
        public String areaCode;
        public String areaName;
        /** 1: scan-pay asks new customers for their phone and collects member info */
        public int memInfoStatus;
        /** 1: the shop is listed on the platform (Home hides the owner's "join" entry), 0 not yet */
        public int appShowStatus;
        /** the shop switched the ordering module on */
        public boolean diancanOpen;
        /** ids of the payment stands (台码) bound to the shop */
        public List<String> standCodes = new ArrayList<>();
    }

    /** A code sent to a phone or an e-mail address (what a person reads in the SMS or mail). */
    public static class VerifyCode {
        public String target;
        public String type;
        public String code;
    }

    public static class Message {
        public String id;
        /** The shop the message is sent to; none: every shop. */
        public String shopId;
        public String messageType;
        public String title;
        public String content;
        public String sendTime;
        public String isLink;
        public String appShow;
        public String linkUrl;
    }

    public static class Feedback {
        public String userId;
        public String content;
    }

    /**
     * A coupon a shop put out: type 1 money off (money, usable from maxMoney), 2 a discount (at
     * most maxMoney off); trade coupons are given for a spend of orderMoney. Status 1 on sale,
     * 4 taken down (all taken and expired follow from the numbers and the end date).
     */
    public static class Coupon {
        public String couponId;
        public String shopId;
        public boolean trade;
        public int type;
        public String money;
        public String maxMoney;
        public String discount;
        public String orderMoney;
        public int totalNum;
        public int receiveNum;
        public int useNum;
        public String tradeMoney;
        public String useMoney;
        public int expiryDate;
        public String startDate;
        public String endDate;
        public int status;
        public String createTime;
        public String useRangeName;
    }

    /** A promo code of a shop: value, minimum spend, validity; exchanged once a customer used it. */
    public static class PromoCode {
        public String code;
        public String shopId;
        public String shopIds;
        public String money;
        public String balance;
        public String startTime;
        public String endTime;
        public boolean exchanged;
        public String remark;
        public String createTime;
    }

    /** A red packet a shop sent: its amount split into maxNum shares, nowNum of them taken. */
    public static class WelfareMoney {
        public String welfareId;
        public String shopId;
        public String title;
        public String money;
        public int maxNum;
        public int nowNum;
        public String endTime;
        public String createTime;
    }

    /**
     * A buyer's payment to a shop: the bill (primeMoney), the shop's own discount and the coupon
     * taken off it (amounts "0.00"; empty is none), regTime "yyyy-MM-dd HH:mm:ss"; payWay is how
     * a scan-pay buyer paid (BANK or APP balance). ACTIVE_CODE orders have no buyer.
     */
    public static class Order {
        public String orderId;
        public String shopId;
        public String orderType;
        public String payWay;
        public String userName;
        public String primeMoney;
        public String shopDiscountMoney;
        public String shopDiscountName;
        public String coupon;
        public String regTime;
        /** the id of the shop discount the order had, if any */
        public String discountId;
        /** 0 unpaid, 5 paid and waiting for the shop's confirmation, 10 confirmed, 90 cancelled, 95 refunded */
        public String status = "10";
    }

    /**
     * A dish of a shop: price "0.00", pictures (addresses), foodState 0 on sale / 1 off sale,
     * isAppendFood 1 for a dish that can't be removed or recategorised, the ids of its categories.
     */
    public static class Food {
        public String foodId;
        public String shopId;
        public String foodName;
        public String foodPrice;
        public String remark = "";
        public List<String> foodPics = new ArrayList<>();
        public int foodState;
        public int isAppendFood;
        public List<String> typeIds = new ArrayList<>();
    }

    /** A category of a shop's dishes; isRemove 0: it can't be deleted. */
    public static class FoodType {
        public String typeId;
        public String shopId;
        public String typeName;
        public int isRemove = 1;
    }

    /** A dining area of a shop (id for the app's edits, areaId for its tables). */
    public static class Area {
        public long id;
        public String areaId;
        public String shopId;
        public String areaName;
    }

    /**
     * A table of a shop in one of its areas; status 1 while a guest orders on the phone (the
     * table's QR card, codeId), else 0. A table with an open order is in use.
     */
    public static class Table {
        public long id;
        public String shopId;
        public String areaId;
        public String tableNo;
        public int personNumber;
        public int status;
        public String codeId;
    }

    /**
     * An order of a table: the orders placed on it (subTrades, the first one's number is the
     * order's number), gmtCreate "yyyy-MM-dd HH:mm:ss", how it was paid once settled.
     */
    public static class Trade {
        public String firstTradeNo;
        public String shopId;
        public String tableNo;
        public String remark = "";
        public String gmtCreate;
        public String payStatusDetail = "";
        public List<SubTrade> subTrades = new ArrayList<>();
    }

    /** One placing of dishes: status 1 awaiting the shop's confirmation, 2 to settle, 3 settled, 4 cancelled. */
    public static class SubTrade {
        public String tradeNo;
        public int tradeStatus;
        public String gmtCreate;
        public List<TradeFood> foods = new ArrayList<>();
    }

    /** A dish of an order, at the price it had when ordered. */
    public static class TradeFood {
        public String foodId;
        public String foodName;
        public String foodPrice;
        public int foodNum;
        public int isAppendFood;
    }

    /**
     * A shop's member discount level: level "1" gold, "2" platinum, "3" diamond, reached by
     * spending amount in all at the shop, which then pays discount (a 10-point scale); status 1
     * valid, 0 taken down (valid from regTime to failureTime, "yyyy-MM-dd HH:mm:ss"); editTime is
     * when its discount was last changed.
     */
    public static class MemberLevel {
        public String id;
        public String shopId;
        public String level;
        public String amount;
        public String discount;
        public int status;
        public String regTime;
        public String failureTime;
        public String editTime;
    }

    /**
     * A member of a shop: regTime "yyyy-MM-dd HH:mm:ss" when it joined, memberSource "0" through
     * the platform, "1" added by the shop.
     */
    public static class Member {
        public String userId;
        public String shopId;
        public String nickName;
        public String bindPhone;
        public String headPicUrl;
        public String regTime;
        public String memberSource;
    }

    /**
     * A message template: content with placeholders {1}..{placeholderNum}, which
     * placeholderFiledType names in order ("p1=SHOP_FIELD&p2=DISCOUNT_FIELD", the keys of the
     * app's template fields).
     */
    public static class MessageTemplate {
        public String tempId;
        public int type;
        public String title;
        public String content;
        public String placeholderFiledType;
        public int placeholderNum;
        public String remark;
        public String gmtCreate;
    }

    public static class MessageCharge {
        public String unitPrice;
        public int freeNums;
    }

    /**
     * A batch of messages a shop sent: type "message" (SMS, to the phones) or "push" (to the
     * members' app), the members it went to, how many messages each counts for (segments), what
     * the shop paid for it.
     */
    public static class SentMessage {
        public String shopId;
        public String type;
        public String content;
        public List<String> userIds = new ArrayList<>();
        public int segments;
        public String price;
        public String sendTime;
    }

    /**
     * A coupon a shop gave a member: type 1 cash (money off a spend of maxMoney), 2 discount (at
     * discount, at most maxMoney off); valid expiryDate days from sendTime.
     */
    public static class MemberCoupon {
        public String shopId;
        public String userId;
        public String phone;
        public int type;
        public String money;
        public String discount;
        public String maxMoney;
        public int expiryDate;
        public String sendTime;
    }

    public static class OrderType {
        public String name;
        public String feeRate;
    }

    /**
     * A shop's promotion: prices as decimals, startTime/endTime "yyyy-MM-dd HH:mm:ss",
     * description HTML, logos the addresses of its pictures.
     */
    public static class Promotion {
        public String id;
        public String shopId;
        public String name;
        public String shopPrice;
        public String promotionPrice;
        public String startTime;
        public String endTime;
        public String description;
        public String notice;
        public List<String> logos = new ArrayList<>();
    }

    /** An uploaded picture (data in Base64), served at /pictures/<id>. */
    public static class Picture {
        public String id;
        public String data;
    }

    /**
     * A shop's discount: type 1 a rate (shopDiscount, e.g. "0.85"; 2, money off a spend, only
     * shown); dayType workday, weekend or custom (startDay to endDay), daily from startTime to
     * endTime ("HH:mm:ss"); endedTime is set when the shop ended it.
     */
    public static class Discount {
        public long id;
        public String shopId;
        public int discountType;
        public String shopDiscount;
        public String fullMoney;
        public String minusMoney;
        public String dayType;
        public String startDay;
        public String endDay;
        public String startTime;
        public String endTime;
        public String createTime;
        public String endedTime;
    }

    /** A customer's review of a shop (score 1 to 5, photo addresses) and the shop's reply. */
    public static class Discuss {
        public String disId;
        public String shopId;
        public String nickname;
        public int score;
        public String content;
        public List<String> imglist = new ArrayList<>();
        public String regTime;
        public String reply;
        public String replyTime;
    }

    /** A marketing article for shop owners and how often it was read. */
    public static class Bible {
        public String bibleId;
        public String title;
        public String headPic;
        public int pageView;
        public String createTime;
    }

    /** The advert of an ad slot (position "0": the marketing centre). */
    public static class Advert {
        public String position;
        public int advertiseActionType;
        public int advertiseType;
        public String advertiseLogoPic;
        public String advertiseUrl;
    }

    /** An account to withdraw to: cardType ALIPAY (cardNo a phone or e-mail) or BANK (a card of bankName). */
    public static class WithdrawCard {
        public String cardId;
        public String userId;
        public String cardType;
        public String cardNo;
        public String realName;
        public String bankName;
        /** deleted by its owner (its withdrawals still name it) */
        public boolean hidden;
    }

    /** A withdrawal: status 0 applied for, 1 paid out, 9 refused (the money stays in the wallet). */
    public static class Withdrawal {
        public String id;
        public String userId;
        public String cardId;
        public String amount;
        public String applyTime;
        public int status;
        public String message;
    }

    /** Income of an account from an order at another shop: the order amount and what it earned. */
    public static class Rebate {
        public String userId;
        public String shopName;
        public String orderAmount;
        public String income;
        public String time;
    }

    /**
     * Any other entry of an account's statement: tradeType (RED_PACKET, SYS_REWARD, MESSAGE_PAY,
     * PROFIT, SHOP_TRADE...), capitalType "1" in or "0" out, amount, title, time.
     */
    public static class Bill {
        public String userId;
        public String tradeNo;
        public String tradeType;
        public String capitalType;
        public String amount;
        public String title;
        public String time;
    }

    /** A top-up of the wallet: chargeType ALIPAY, WEIXIN or CARD; status 0 unpaid, 1 paid. */
    public static class Recharge {
        public String tradeNo;
        public String userId;
        public String chargeType;
        public String amount;
        public String regTime;
        public int status;
        /** an unpaid top-up its owner cancelled */
        public boolean hidden;
    }

    /** A recharge card: its number, password, the amount it credits, and who used it ("" not yet). */
    public static class RechargeCard {
        public String cardNo;
        public String password;
        public int amount;
        public String usedBy = "";
    }

    /** An account's fund account: its holder, the phone its codes go to, the card it transfers out to, its records. */
    public static class Fund {
        public String userId;
        public String realName;
        public String idCard;
        public String bindPhone;
        public String cardNumber;
        public String bankName;
        public List<FundTrans> transactions = new ArrayList<>();
    }

    /**
     * A record of a fund account: kind IN (money paid in), PROFIT (a day's income) or OUT (to the
     * card); status DONE, PENDING or FAILED; date "yyyy-MM-dd HH:mm:ss".
     */
    public static class FundTrans {
        public String kind;
        public String status;
        public String amount;
        public String date;
    }

    /** The fund's seven-day yearly yield and the income of ten thousand on a day ("yyyy-MM-dd"). */
    public static class FundQuote {
        public String priceDate;
        public String yieldRate;
        public String tenThousandIncome;
    }

    /**
     * A shop's application for scan-pay: status "audit" being reviewed, "failure" refused
     * (failReason), "open"; conformStatus the same for the data of an existing shop that was to be
     * completed ("supply" asked for). What the reviewer decides is a test's own change of State.
     */
    public static class ScanPay {
        public String shopId;
        public String status = "";
        public String conformStatus = "";
        public String failReason = "";
        public String shopName;
        public String aliasCommerce;
        public String principalPerson;
        public String principalCertNo;
        public String principalMobile;
        public String bankCardNo;
    }

    /**
     * A shop's application to the orange-light programme: status "" prepared, not sent; "8" under
     * review; "15" refused (failReason); "16" passed. The five photos are picture addresses.
     */
    public static class OrangeLight {
        public String shopId;
        public String status = "";
        public String shopName;
        public String aliasCommerce;
        public String licensePhoto;
        public String checkstandPic;
        public String shopPhoto;
        public String indoorPic;
        public String settledPic;
        public String failReason = "";
    }

    /** What each photo of an application should show (a text, or the address of an example picture). */
    public static class OrangeLightDemos {
        public String charterDemoPic = "";
        public String cashierDeskDemoPic = "";
        public String doorDemoPic = "";
        public String shopDemoPic = "";
        public String otherPlatDemoPic = "";
    }

    /** What the payment provider reports when the top-up is paid (a test's own call; nothing else pays). */
    public void payRecharge(String tradeNo) {
        for (Recharge recharge : recharges) {
            if (recharge.tradeNo.equals(tradeNo)) {
                recharge.status = 1;
            }
        }
    }

    Account accountOfTicket(String ticket) {
        String userId = ticket == null ? null : sessions().get(ticket);
        return userId == null ? null : account(userId);
    }

    Account account(String userId) {
        for (Account account : accounts) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** The shops of the account: its shopIds, or its one shop. */
    List<String> shopsOf(Account account) {
        List<String> shopIds = new ArrayList<>(account.shopIds);
        if (account.shopId != null && !shopIds.contains(account.shopId)) {
            shopIds.add(0, account.shopId);
        }
        return shopIds;
    }

    Shop shop(String shopId) {
        for (Shop shop : shops) {
            if (shop.shopId.equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    public Food food(String foodId) {
        for (Food food : foods) {
            if (food.foodId.equals(foodId)) {
                return food;
            }
        }
        return null;
    }

    public FoodType foodType(String typeId) {
        for (FoodType type : foodTypes) {
            if (type.typeId.equals(typeId)) {
                return type;
            }
        }
        return null;
    }

    Promotion promotion(String id) {
        for (Promotion promotion : promotions) {
            if (promotion.id.equals(id)) {
                return promotion;
            }
        }
        return null;
    }

    /** A new id: the prefix and the first number from the item count + 1 that no item has yet. */
    static <T> String unusedId(String prefix, List<T> items, Function<T, String> idOf) {
        int n = items.size() + 1;
        while (items.stream().map(idOf).anyMatch((prefix + n)::equals)) {
            n++;
        }
        return prefix + n;
    }

    /** Makes a new six-digit code for the target and type (it replaces the one sent before). */
    public String issueCode(String target, String type) {
        verifyCodes.removeIf(c -> c.target.equals(target) && c.type.equals(type));
        VerifyCode verifyCode = new VerifyCode();
        verifyCode.target = target;
        verifyCode.type = type;
        verifyCode.code = String.format("%06d", RANDOM.nextInt(1000000));
        verifyCodes.add(verifyCode);
        return verifyCode.code;
    }

    /** The code last sent to the target (of any type), or null. */
    public String codeFor(String target) {
        String code = null;
        for (VerifyCode verifyCode : verifyCodes) {
            if (verifyCode.target.equals(target)) {
                code = verifyCode.code;
            }
        }
        return code;
    }

    /** Whether the code was sent to the target (for the type, or of any type when type is null). */
    boolean checkCode(String target, String type, String code) {
        for (VerifyCode verifyCode : verifyCodes) {
            if (verifyCode.target.equals(target) && (type == null || verifyCode.type.equals(type))
                    && verifyCode.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Checks the code like {@link #checkCode} and, when it holds, uses it up. */
    boolean useCode(String target, String type, String code) {
        if (!checkCode(target, type, code)) {
            return false;
        }
        verifyCodes.removeIf(c -> c.target.equals(target) && c.code.equals(code));
        return true;
    }

    String openSession(Account account) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions().put(ticket, account.userId);
        return ticket;
    }

    /** Ends every login of the account. */
    void closeSessions(Account account) {
        sessions().values().removeIf(userId -> userId.equals(account.userId));
    }

    /**
     * Whether the account's trial or paid tier has just run out: it then drops to the basic tier
     * (the call that finds it answers -2, the edition expired).
     */
    boolean tierExpired(Account account) {
        if (account.vipNum > 0 && account.expiryTime != null
                && account.expiryTime.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())) < 0) {
            account.vipNum = 0;
            account.expiryTime = null;
            return true;
        }
        return false;
    }

    private Map<String, String> sessions() {
        if (sessions == null) {
            sessions = new HashMap<>();
        }
        return sessions;
    }
}
