/*
 * Keeps process-wide static settings and session state: timeouts, page sizes, coupon, discount and
 * balance limits, the current user, shop and area, and screen and popup sizes. It also holds fixed
 * message-type strings and status codes. Most fields can be changed and are read and written
 * directly by other classes, with no synchronisation. Fields without an initializer start as null
 * or 0 until some caller assigns them, so readers must allow for that.
 */
package com.fennotix.uiwidgetutillib.config;

import com.fennotix.uiwidgetutillib.common.bean.MyMoney;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;

import java.util.List;

/**
 * All members are static; the class holds no instance state.
 */
public class AppConfig {

    /**
     * 默认网络请求超时时间
     */
    public static int defaultTimeout = 5 * 1000;
    /**
     * 默认分页大小
     */
    public static int pageSize = 20;
    /**
     * 优惠券、优惠码每批最多张数
     */
    public static int maxCouponCount = 500;

    /**
     * 优惠券金额、消费满金额、最高抵扣金额的上限
     */
    public static int maxCouponMoney = 3000;

    /**
     * 优惠券、优惠码单个金额的下限
     */
    public static double minCouponMoney = 0.01;

    /**
     * 消费满金额、最高抵扣金额的下限
     */
    public static double minThresholdMoney = 1.0;

    /**
     * 最低折扣
     */
    public static double minDiscount = 0.1;
    /**
     * 最高折扣
     */
    public static double maxDiscount = 9.9;

    /**
     * Auth Token
     */
    public static String accessToken;


    /**
     * 上传超时时间
     */
    public static int uploadTimeout = 5 * 1000;
    /**
     * 最多数量
     */
    public static int maxCount = 50;
    /**
     * 缩略图大小
     */
    public static int thumbSize = 250;

    /**
     * 待处理数量
     */
    public static int pendingCount = 0;

    /**
     * 未读数量
     */
    public static int unreadCount = 0;

    /**
     * 总记录数
     */
    public static int totalCount = 0;
    /**
     * 选择的索引
     */
    public static int selectedIndex = 0;

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public static String sessionId;
    /**
     * Starts as an empty string rather than null, so it can be compared or concatenated before it
     * is assigned.
     */
    public static String cityCode = "";
    /**
     * The display's real width in pixels, set at start. AlbumActivity reads it as the page image
     * width, taking 3/4 of it as height.
     */
    public static int realScreenWidth;
    /**
     * Starts empty instead of null, like cityCode.
     */
    public static String orderListAreaCode = "";

    /**
     * The current shop's id, name and logo all start as empty strings until assigned.
     */
    public static String currentShopId= "";
    public static String currentShopName = "";
    public static String currentShopLogo = "";
    /**
     * 短信模板列表中选中的位置
     */
    public static int checkedTemplateIndex = -1;

    /**
     * 屏幕边距
     */
    public static int screenPadding = 70;
    /**
     * 预订交易
     */
    public static final String subscribeTradeType = "SUBSCRIBE_TRADE";

    /**
     * Starts as null, unlike currentShopName, which starts empty.
     */
    public static String shopName;
    /**
     * 交易到账
     */
    public static final String tradeArrivalType = "TRADE_ARRIVAL";
    /**
     * appKey
     */
    public static final String appKey = "YOUR_APP_KEY";
    /**
     * 返利到账
     */
    public static final String rebateArrivalType = "REBATE_ARRIVAL";
    /**
     * 系统消息
     */
    public static final String sysMessageType = "SYS_MESSAGE";
    /**
     * 公告
     */
    public static final String caomeiNoticeType = "CAOMEI_NOTICE";
    /**
     * 钱包
     */
    public static final String myWalletType = "MY_WALLET";
    /**
     * 余利宝公告
     */
    public static final String yulibaoNoticeType = "YULIBAO_NOTICE";
    /**
     * 点餐
     */
    public static final String diancanNoticeType = "DIANCAN_NOTICE";
    /**
     * 余利宝明细
     */
    public static final String yulibaoDetailType = "YULIBAO_DETAIL";
    /**
     * 空消息类型
     */
    public static final String nullMessageType = "NULL_MESSAGE";
    /**
     * 点餐桌列表
     */
    public static final String diancanTableListType = "DIANCAN_TABLE_LIST";
    /**
     * 是否可用
     */
    public static final String enabledFlag = "1";
    /**
     * 客户端凭证
     */
    public static final String clientCredential = "YOUR_CLIENT_CREDENTIAL";
    /**
     * 店包的名称
     */
    public static final String shopPackageName = "com.fennotix.shop";
    /**
     * 用户账户,可能是用户名或手机
     */
    public static String userAccount;
    /**
     * 当前用户
     */
    public static UserDetailBean currentUser;
    /**
     * 最小余额
     */
    public static double minBalance;
    /**
     * 最大余额
     */
    public static double maxBalance;
    /**
     * 店铺列表
     */
    public static List<ShopInfoBean> shopList;
    /**
     * 当前的区域
     */
    public static ShopAreaBean currentArea;
    /**
     * 我的钱包
     */
    public static MyMoney wallet;
    /**
     * 屏幕真实高度（像素）
     */
    public static int realScreenHeight;
    /**
     * 购物车数量
     */
    public static int cartCount;
    /**
     * 首页根布局的高度
     */
    public static int homeRootHeight;

    /**
     * 当前页
     */
    public static int currentPage;
    /**
     * 状态: 准备好
     * 0
     */
    public static final int statusIdle=0;
    /**
     * 状态: 活动中
     */
    public static final int statusActive=1;
    /**
     * 关闭
     */
    public static final int statusClosed=2;

    /**
     * 微信支付状态刷新
     */
    public static String wxpayRefreshAction = "WXPAY_REFRUSH";
    /**
     * 优惠码消费满额的上限
     */
    public static int maxCodeUseMoney=3000;
    /***
     * 重发延迟
     */
    public static int retryDelay=2000;
    /**
     * 优惠码消费满额的下限
     */
    public static double minCodeUseMoney=0.1;
    /**
     * 页面数量限制
     */
    public static int pageLimit=100;
    /**
     * 大页面
     */
    public static int bigPageSize=200;

    /**
     * epsilon
     */
    public static double epsilon=0.01;

    /**
     * 屏幕宽高
     */
    public static int screenWidth;
    /**
     * Pairs with screenWidth under the shared comment above; both are 0 until assigned and are
     * separate from realScreenWidth and realScreenHeight.
     */
    public static int screenHeight;
    /**
     * 店铺等级
     */
    public static int shopLevel;
    /**
     * 角色类型
     */
    public static int roleType;
    /**
     * 上次的店铺
     */
    public static String lastShopId = "";
    /**
     * Pairs with lastShopId; both start as empty strings.
     */
    public static String lastShopName = "";
    /**
     * 默认渠道
     */
    public static String defaultChannelCode = "";
    /**
     * 排序位置
     */
    public static int sortIndex;
    /**
     * 内容高度
     */
    public static int contentHeight;
    /**
     * 弹窗宽高
     */
    public static int popupWidth = -1;
    /**
     * Both popup sizes start at -1, so an unassigned value is distinct from a real size of 0.
     */
    public static int popupHeight = -1;
}
