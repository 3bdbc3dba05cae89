/*
 * Sends a WeChat Pay request built from prepay data that a WXPreOrderBean already holds, so no
 * network call happens here. All work runs from the constructor. It creates and registers the SDK
 * API object. Then, only when the WeChat app is reported installed, it copies the bean's fields
 * into the shared PayReq and hands it to the SDK; otherwise it shows a toast. isWeixinInstalled
 * offers a package-list check that this class does not call.
 */
package com.fennotix.shop.wxpay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.fennotix.shop.bean.WXPreOrderBean;

import java.util.List;
import java.util.Map;

/**
 * 发起微信支付
 */
public class WeixinPayLauncher {

    Context context;
    final com.tencent.mm.opensdk.openapi.IWXAPI wxApi;  //微信API

    com.tencent.mm.opensdk.modelpay.PayReq payRequest;  //支付请求

    Map<String, String> prepayResult;  //统一下单结果解析

    StringBuffer logBuffer;

    /**
     * Creating an instance is what launches payment; there is no separate start method, and
     * payRequest must exist before fillPayRequest writes into it.
     */
    public WeixinPayLauncher(Context context, WXPreOrderBean wxPreOrder) {
        this.context = context;

        payRequest = new com.tencent.mm.opensdk.modelpay.PayReq();

        logBuffer = new StringBuffer();


        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WX_APP_ID");


        if (isPayApiReady(context, wxApi)) {  //检测是否安装微信
            fillPayRequest(wxPreOrder);
            sendPayRequest();
        } else {
            Toast.makeText(context, "需要安装微信客户端后使用", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 构建支付请求
     */


    private void fillPayRequest(WXPreOrderBean wxPreOrder) {
        // A null bean leaves every request field unset.
        if (null == wxPreOrder) {
            return;
        }
        payRequest.appId = wxPreOrder.getAppid();  //应用的唯一标识
        payRequest.nonceStr = wxPreOrder.getNoncestr();  //根据API给出的参数规则自己生成的随机字符串
        payRequest.packageValue = "Sign=WXPay";  //扩展字段
        payRequest.partnerId = wxPreOrder.getPartnerid();  //商家id
        payRequest.prepayId = wxPreOrder.getPrepayid();  //调用微信统一下单接口获得的预支付订单号

        payRequest.timeStamp = wxPreOrder.getTimestamp();  //10位数的时间戳

        payRequest.sign = wxPreOrder.getSign();  //参数签名

    }


    /**
     * 发送支付请求
     */
    private void sendPayRequest() {
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payRequest);
    }

    /**
     * 检测支付Api是否准备完毕
     */
    public static boolean isPayApiReady(Context context, com.tencent.mm.opensdk.openapi.IWXAPI wxApi) {

        if (!wxApi.isWXAppInstalled()) {
            return false;

        }
        return (true);
    }

    /**
     * 检测是否安装微信客户端
     */
    public static boolean isWeixinInstalled(Context context) {
        // Scans every installed package for the exact name com.tencent.mm; a null list counts as
        // not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
