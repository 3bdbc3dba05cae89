/*
 * Runs WeChat Pay's unified-order step on the device, then launches payment with the returned
 * prepay id. The constructor fixes the merchant order number, amount and description, checks that
 * the WeChat app is installed, and starts PrepayTask. The task shows a progress dialog, POSTs a
 * signed XML order in the background and parses the XML reply into a map. Back on the UI thread it
 * stores the map in prepayResult, fills payRequest with a second signature and sends it through
 * the shared wxApi. logBuffer collects the prepay id, the signing string and the final signature
 * along the way.
 */
package com.fennotix.shop.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WeixinPrepayer {
    private final static String AppID = "YOUR_WX_APP_ID";
    private final static String MchId = "YOUR_MCH_ID";
    private final static String NotifyUrl = "http://pay.example/json/pay/wap/weixin/shop/fill.do";
    Context context;
    final com.tencent.mm.opensdk.openapi.IWXAPI wxApi;  //微信API

    com.tencent.mm.opensdk.modelpay.PayReq payRequest;  //支付请求

    Map<String, String> prepayResult;  //统一下单结果解析

    /**
     * Accumulates text for inspection: the prepay id, the pay-request signing string and its
     * signature.
     */
    StringBuffer logBuffer;
    private CustomDialog dialog;



    /**
     * Merchant order number sent as out_trade_no; generated randomly when the caller passes none.
     */
    private String outTradeNo;
    private String orderBody;
    private String amount;
    private boolean debugMode;


    public WeixinPrepayer(Context context, boolean debugMode, String orderBody, String out_trade_no, String amount) {
        this.context = context;

        payRequest = new com.tencent.mm.opensdk.modelpay.PayReq();

        logBuffer = new StringBuffer();


        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(AppID);

        // An empty caller value is replaced by a random digest, so each such call starts a new
        // merchant order.
        if (StringUtils.isEmpty(out_trade_no)) {
            this.outTradeNo = this.outTradeNoValue();
        } else {
            this.outTradeNo = out_trade_no;
        }

        // These fields must be set before PrepayTask starts, because the background step reads
        // amount and orderBody when building the order XML.
        this.debugMode = debugMode;
        this.amount = amount;
        this.orderBody = orderBody;

        if (isPayApiReady(context, wxApi)) {
            new PrepayTask().execute();
        } else {
            UiUtils.showToast("微信客户端未安装，请确认");
        }

    }

    /**
     * 统一下单任务
     */

    private class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before the background work; the dialog stays up until
            // onPrepayResult dismisses it.
            progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.send_welfare_tips),
                    context.getResources().getString(R.string.getting_prepayid));
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // Everything in this method runs off the UI thread: the order XML is built, POSTed to
            // the unified-order endpoint, and its reply parsed.
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = buildUnifiedOrderXml();   //组合参数成XML格式String
            Log.e("weixin1", entity);
            //进行http请求POST操作
            byte[] buf = HttpPoster.post(url, entity);
            // The reply bytes are decoded with the platform default charset.
            String content = new String(buf);
            Log.e("weixin2", content);
            // Null when parsing fails, and that null is what onPostExecute receives.
            return parsePrepayXml(content);  //解析结果
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            // onPostExecute runs on the UI thread, so dismissing the dialog and the SDK send both
            // happen there.
            onPrepayResult(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * 统一下单结果处理
         */
        protected void onPrepayResult(Map<String, String> result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // prepayResult must be assigned before buildPayRequest, which reads prepay_id from it;
            // a reply without prepay_id logs null here.
            logBuffer.append("prepay_id\n" + result.get("prepay_id") + "\n\n");

            //得到prepay_id
            prepayResult = result;
            //创建支付请求对象
            buildPayRequest();
            //发送请求
            sendPayRequest();
        }
    }

    /**
     * 解析统一下单结果XML
     */
    public Map<String, String> parsePrepayXml(String xml) {
        // Flattens the reply into element name to text. For example,
        // <xml><return_code>SUCCESS</return_code><prepay_id>P</prepay_id></xml> gives
        // {return_code=SUCCESS, prepay_id=P}. The root element is skipped and a repeated name
        // keeps its last value. Any exception yields null instead of a map, including malformed
        // XML or a child element inside a field, which nextText rejects.
        try {
            Map<String, String> map = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));

            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            // nextText leaves the parser on the matching end tag, so the next()
                            // below moves past it.
                            map.put(nodeName, parser.nextText());  //结果集存放map
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();  //继续下个元素
            }
            return map;
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return null;
    }

    /**
     * 随机生成nonce_str
     */
    private String nonceStr() {
        // Sixteen SecureRandom bytes are run through Md5Util, giving a fresh nonce on every call;
        // the unified order and the pay request each get their own.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        return Md5Util.md5(seed);  //md5加密
    }

    /**
     * 获取下单的时间戳
     */
    private long timestampSeconds() {
        // Whole seconds since the epoch; integer division drops the milliseconds, e.g. 12345 ms
        // gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /***
     * 生成商家订单号
     **/
    private String outTradeNoValue() {
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        return Md5Util.md5(seed);  //md5加密


    }

    /**
     * 生成统一下单的XML请求数据
     */
    private String buildUnifiedOrderXml() {

        StringBuffer xml = new StringBuffer();

        try {
            //随机生成nonce_str
            String nonceStr = nonceStr();

            xml.append("</xml>");

            // Keys are added in ascending name order, and signParams concatenates them in list
            // order, so this insertion order is exactly the order that enters the signature.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", AppID));
            //商品描述
            signParams.add(new BasicNameValuePair("body", "示例商城-" + orderBody));
            //信用卡付款限制
            signParams.add(new BasicNameValuePair("limit_pay", "no_credit"));
            //商户号
            signParams.add(new BasicNameValuePair("mch_id", MchId));
            //随机字符串
            signParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            //通知接收地址，交易完成后微信服务器向此地址发送请求通知我们交易结果
            signParams.add(new BasicNameValuePair("notify_url", NotifyUrl));
            //商家订单号
            signParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            //终端ip地址
            signParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
            //交易金额，单位分
            signParams.add(new BasicNameValuePair("total_fee", NumberUtils.toTenthsString(amount)));
            //交易类型
            signParams.add(new BasicNameValuePair("trade_type", "APP"));
            //参数签名
            final String sign = signParams(signParams);
            // The signature is appended only after it is computed, so sign never covers itself;
            // toXmlBody then writes all eleven entries.
            signParams.add(new BasicNameValuePair("sign", sign));
            String xmlstring = toXmlBody(signParams);

            // Re-decodes the default-charset bytes of the XML as ISO-8859-1, one char per byte, so
            // non-ASCII text such as the Chinese body reaches HttpPoster byte for byte.
            return new String(xmlstring.toString().getBytes(), "ISO8859-1");

        } catch (Exception e) {
            // Any failure here yields null, which doInBackground then passes to HttpPoster.post as
            // the entity.
            Log.e("weinxin", "genProductArgs fail, ex = " + e.getMessage());
            return null;

        }


    }

    /**
     * 构建支付请求
     */


    private void buildPayRequest() {
        // Fills the SDK request from the constants and the parsed reply, then signs six of its
        // fields under lowercase keys that differ from the PayReq field names.
        payRequest.appId = AppID;  //应用的唯一标识
        payRequest.partnerId = MchId;  //商家id
        payRequest.prepayId = prepayResult.get("prepay_id");  //调用微信统一下单接口获得的预支付订单号
        payRequest.packageValue = "Sign=WXPay";  //扩展字段，暂填写固定值 Sign=WXPay
        // A new nonce and timestamp are made here; the unified-order nonce is not reused.
        payRequest.nonceStr = nonceStr();  //根据API给出的参数规则自己生成的随机字符串

        payRequest.timeStamp = String.valueOf(timestampSeconds());  //10位数的时间戳

        // Same ascending-key rule as in buildUnifiedOrderXml: list order is signing order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payRequest.appId));
        signParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
        signParams.add(new BasicNameValuePair("package", payRequest.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));

        payRequest.sign = signAndLog(signParams);  //参数签名

        logBuffer.append("sign\n" + payRequest.sign + "\n\n");  //拼接签名
        Log.e("weixin", signParams.toString());
    }

    /**
     * 参数签名
     */


    private String signParams(List<NameValuePair> params) {
        // Joins entries as name=value&, appends key= followed by the API key, MD5s the bytes and
        // upper-cases the result. For example, [(a,1),(b,2)] becomes a=1&b=2&key= plus the key
        // before hashing.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WXPAY_API_KEY");

        String appSign = Md5Util.md5(sb.toString().getBytes()).toUpperCase();  //md5加密
        Log.e("orion", appSign);
        return appSign;
    }


    /**
     * 参数签名，签名串记入日志缓冲
     */
    private String signAndLog(List<NameValuePair> params) {
        // Same algorithm as signParams, except that the signing string is also copied into
        // logBuffer.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WXPAY_API_KEY");
        logBuffer.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = Md5Util.md5(sb.toString().getBytes()).toUpperCase();  //md5加密
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * 参数转成xml
     */
    private String toXmlBody(List<NameValuePair> params) {

        // Wraps each pair as <name>value</name> inside one <xml> root, HTML-escaping values so
        // characters like < or & in the body cannot break the markup; names are written unescaped.
        StringBuilder xmlBody = new StringBuilder();

        xmlBody.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            xmlBody.append("<" + params.get(i).getName() + ">");
            String value = params.get(i).getValue();
            xmlBody.append(value == null ? null : TextUtils.htmlEncode(value));  //转义特殊字符
            xmlBody.append("</" + params.get(i).getName() + ">");
        }
        xmlBody.append("</xml>");
        Log.e("orion", xmlBody.toString());
        return xmlBody.toString();
    }

    /**
     * 发送支付请求
     */
    private void sendPayRequest() {
        wxApi.registerApp(AppID);
        wxApi.sendReq(payRequest);
    }

    /**
     * 检测支付Api是否准备完毕
     */
    public static boolean isPayApiReady(Context context, com.tencent.mm.opensdk.openapi.IWXAPI wxApi) {

        // Only the SDK's install check decides; context is not used.
        if (!wxApi.isWXAppInstalled()) {
            return false;

        }
        return (true);
    }

    /**
     * 检测是否安装微信客户端
     */
    public static boolean isWeixinInstalled(Context context) {
        // Linear scan of all installed packages for com.tencent.mm; a null list means false.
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

    /**
     * Any message posted to this handler, whatever its contents, shows the already-paid dialog.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            showPaidDialog();
            super.handleMessage(msg);
        }
    };

    private void showPaidDialog() {
        // The built dialog is kept in the dialog field; touching outside it does not dismiss it,
        // the confirm button does.
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setMessage("该订单已经付款，请勿重复支付");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        this.dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
