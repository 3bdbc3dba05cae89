/*
 * Shows the outcome of collecting a scanned payment code: it creates an order with ShopApi,
 * submits the code against it, then polls the order until it succeeds, fails or polling runs out.
 * handleScanResult starts the chain from the intent's "resultString" and "money" extras,
 * createOrder passes the new order id to queryOrder, and a "U" status hands off to inflateContent
 * and pollOrder, which reschedule each other. The loading, timeout, failure and success layouts
 * are switched together to show the current stage, while pendingOrderId and retryCount carry state
 * between delayed polls and the manual retry button. After a success the back key is ignored.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.CodeOrderBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.OrderPayBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 統一碼收款結果顯示界麵
 */
public class CodeReceiptsResultActivity extends BaseActivity {

    private LinearLayout successLayout;
    private TextView discountedView;
    private TextView shopNameView;
    private TextView orderIdView;
    private TextView primeView;
    private TextView youHuiView;
    private TextView discountView;
    private TextView timeView;
    private LinearLayout loadingLayout;
    private LinearLayout errLayout;
    private LinearLayout timeErrLayout;
    private LinearLayout failLayout;
    private TextView failTitle;
    private TextView failMessage;
    private ImageView failImage;
    /**
     * Order being paid: set in queryOrder and replaced by the order id returned with a "U" status.
     * Delayed polls read it when they run, not when they are scheduled.
     */
    private String pendingOrderId;
    /**
     * Counts taps on the manual retry button; pollOrder's parameter of the same name is a separate
     * per-poll counter.
     */
    private int retryCount = 0;
    private LinearLayout timeErrRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipts_result);
        findViews();
        handleScanResult();
    }

    private void findViews() {
        findViewById(R.id.btn_ok).setOnClickListener(this);

        //加载界面
        loadingLayout = (LinearLayout) findViewById(R.id.result_loding_layout);
        //支付超时界面
        timeErrRoot = (LinearLayout) findViewById(R.id.result_timeerr_root_layout);
        //超时通知界面
        errLayout = (LinearLayout) findViewById(R.id.result_err_layout);
        timeErrLayout = (LinearLayout) findViewById(R.id.result_timeerr_layout);
        findViewById(R.id.result_timeerr_button).setOnClickListener(this);

        //统一码-支付失败
        failLayout = (LinearLayout) findViewById(R.id.result_fail_layout);
        failMessage = (TextView) findViewById(R.id.fill_data_content);

        //收款成功界面
        successLayout = (LinearLayout) findViewById(R.id.result_success_layout);
        discountedView = (TextView) findViewById(R.id.result_success_discounted);
        shopNameView = (TextView) findViewById(R.id.result_success_shopname);
        orderIdView = (TextView) findViewById(R.id.result_success_orderid);
        primeView = (TextView) findViewById(R.id.result_success_prime);
        youHuiView = (TextView) findViewById(R.id.result_success_youhui);
        discountView = (TextView) findViewById(R.id.result_success_discount);
        timeView = (TextView) findViewById(R.id.result_success_time);
        failImage = (ImageView) findViewById(R.id.result_fail_image);
        failTitle = (TextView) findViewById(R.id.result_fail_title);
    }

    private void handleScanResult() {
        String resultStr = getIntent().getStringExtra("resultString");
        // Only a non-empty code beginning with 1 or 2 creates an order, e.g. "28..." proceeds
        // while "3..." or an empty extra shows the scan failure message.
        if (!TextUtils.isEmpty(resultStr) && (resultStr.startsWith("1") || resultStr.startsWith("2"))) {
            createOrder(resultStr, getIntent().getStringExtra("money"));
        } else {
            showFailure("扫码失败，请重新扫描支付宝/微信付款码");
        }
    }

    @Override
    protected void initViews() {
        setTitleText("收款结果");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout: {
                UiUtils.startActivity(context, HomeActivity.class);
                break;
            }

            case R.id.btn_ok: {
                finish();
                break;
            }

            case R.id.result_timeerr_button: {
                // Each manual retry raises the tap count, shows the loading layout and polls once
                // after 10 seconds: inflateContent(12) leads to pollOrder(..., 13), and since 13
                // is above 10 a further "U" status goes straight back to the timeout layout
                // without more polling.
                retryCount++;
                loadingLayout.setVisibility(View.VISIBLE);
                timeErrRoot.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                inflateContent(12);
                break;
            }
        }
    }

    /**
     * 创建一个订单
     */
    private void createOrder(final String code, String money) {
        // Every failure path here shows the same order-creation message; onFailure calls the base
        // handler first, while onError does not.
        ShopApi.getInstance(this).createPositiveOrder(code, money, new ResultCallback<ExecResult<OrderPayBean>>(this) {
            @Override
            public void onSuccess(int i, int j, String s, ExecResult<OrderPayBean> execResult) {
                if (execResult != null && execResult.data != null) {
                    OrderPayBean orderPayBean = execResult.data;
                    // The scanned code is passed on with the new order id, so the same code is
                    // submitted for payment.
                    queryOrder(code, orderPayBean.getOrderId());
                } else {
                    showError("创建订单失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, ExecResult<OrderPayBean> execResult) {
                super.onFailure(i, headers, throwable, s, execResult);
                showError("创建订单失败");
            }

            @Override
            public void onError(int i, int j, String s, ExecResult execResult) {
                showError("创建订单失败");
            }
        });
    }

    /**
     * 提交付款码支付并处理订单状态
     */
    private void queryOrder(final String code, String orderId) {
        // Stored before the submit call, so a manual retry after a failed submit still polls this
        // order.
        pendingOrderId = orderId;
        ShopApi.getInstance(this).submitCodePay(code, orderId, new ResultCallback<ExecResult<CodeOrderBean>>(this) {
            @Override
            public void onSuccess(int i, int j, String s, ExecResult<CodeOrderBean> execResult) {
                if (execResult != null && execResult.data != null) {
                    CodeOrderBean orderBean = execResult.data;
                    String status = orderBean.getCommerceStatus();
                    OrderPayBean showOrder = orderBean.getShowOrder();
                    // Status "S" with an order to show fills the success layout: the pay time is
                    // reformatted to drop the seconds, a discount that parses to 0 (0.0F is also
                    // the default passed to parseFloat) hides the discount row, and swipe-back and
                    // the left title are turned off, which also makes onBackPressed ignore the
                    // back key.
                    if ("S".equals(status) && showOrder != null) {
                        loadingLayout.setVisibility(View.GONE);
                        timeErrRoot.setVisibility(View.GONE);
                        failLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        titleRightText.setVisibility(View.VISIBLE);
                        titleRightText.setText("完成");
                        discountedView.setText("+" + showOrder.getDiscountedMoney());
                        shopNameView.setText(showOrder.getShopAlias());
                        orderIdView.setText(showOrder.getOrderId());
                        primeView.setText("¥" + showOrder.getPrimeMoney());
                        discountView.setText("¥" + showOrder.getDiscountedMoney());
                        timeView.setText(DateUtils.convertDateFormat(showOrder.getPayTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                        float youHuiMoney = StringUtils.parseFloat(showOrder.getYouHuiMoney(), 0.0F);
                        if (youHuiMoney == 0.0F) {
                            findViewById(R.id.result_success_youhui_layout).setVisibility(View.GONE);
                        } else {
                            youHuiView.setText("¥" + showOrder.getYouHuiMoney());
                        }
                        SwipeBackHelper.getCurrentPage(CodeReceiptsResultActivity.this).setSwipeBackEnable(false);
                        titleLeftLayout.setVisibility(View.GONE);
                    } else if ("U".equals(status)) {
                        pendingOrderId = orderBean.getOrderId();
                        inflateContent(1);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, ExecResult<CodeOrderBean> execResult) {
                super.onFailure(i, headers, throwable, s, execResult);
                // A transport failure shows the timeout layout, from which result_timeerr_button
                // can poll again.
                showTimeoutRetry();
            }

            @Override
            public void onError(int i, int j, String s, ExecResult execResult) {
                // A handled error with a message re-reads the raw response s as
                // ExecResult<CodeOrderBean> with Gson, because execResult here is declared as a
                // raw ExecResult. If the parsed status is "F", the order's own error is shown,
                // e.g. errMsg "X" and errCode "E1" give "失败原因：X(E1)"; otherwise, or if parsing
                // throws, showMessage is shown.
                if (execResult != null && execResult.status != -1
                        && !TextUtils.isEmpty(execResult.showMessage)) {
                    try {
                        Type type = new TypeToken<ExecResult<CodeOrderBean>>() {}.getType();
                        ExecResult<CodeOrderBean> tra
                                = new Gson().fromJson(s, type);
                        if (tra !=null && tra.data != null && "F".equals(tra.data.getCommerceStatus())) {
                            showError(tra.data.getErrMsg() + "(" + tra.data.getErrCode() + ")");
                        } else {
                            showError(execResult.showMessage);
                        }
                    } catch (Exception e) {
                        showError(execResult.showMessage);
                    }
                } else {
                    // Errors with status -1 or no message go to the base handler and then close
                    // the screen.
                    super.onError(i, j, s, execResult);
                    finish();
                }
            }
        });
    }

    /**
     * 延迟后轮询订单状态
     * @param type 12：手动重试，延迟10秒；其余延迟3秒
     */
    private void inflateContent(final int type) {
        // Type 12 (manual retry) waits 10 seconds and any other value 3 seconds, e.g. 12 gives
        // 10000 ms; the poll that follows uses type + 1 as its counter.
        final int second = type == 12 ? 10 : 3;
        loadingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pollOrder(pendingOrderId, type + 1);
            }
        }, second * 1000);
    }

    /**
     * 显示查询订单失败的异常界面
     */
    private void showTimeoutRetry() {
        // Shows the timeout area in its retry variant and hides errLayout, the variant pollOrder
        // shows after three manual retries.
        loadingLayout.setVisibility(View.GONE);
        timeErrRoot.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        timeErrLayout.setVisibility(View.VISIBLE);
        errLayout.setVisibility(View.GONE);
    }

    /**
     * 扫码异常时提示用户
     */
    private void showFailure(String message) {
        // Scan failures hide the title and use the abnormal image, unlike showError, which shows
        // the title and prefixes the reason.
        failTitle.setVisibility(View.GONE);
        failImage.setBackgroundResource(R.drawable.ic_receipts_abnormal);
        failMessage.setText(message);
        loadingLayout.setVisibility(View.GONE);
        timeErrRoot.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * 下单失败后提示前端用户
     */
    private void showError(String message) {
        failTitle.setVisibility(View.VISIBLE);
        failImage.setBackgroundResource(R.drawable.ic_fill_data_err);
        failMessage.setText("失败原因：" + message);
        loadingLayout.setVisibility(View.GONE);
        timeErrRoot.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * 查询一个订单是否完成
     */
    private void pollOrder(String orderId, final int retryCount) {
        ShopApi.getInstance(this).viewCodeOrder(orderId, new ResultCallback<ExecResult<CodeOrderBean>>(this) {
            @Override
            public void onSuccess(int i, int j, String s, ExecResult<CodeOrderBean> execResult) {
                if (execResult != null && execResult.data != null) {
                    CodeOrderBean orderBean = execResult.data;
                    String status = orderBean.getCommerceStatus();
                    OrderPayBean showOrder = orderBean.getShowOrder();
                    // Same success rendering as in queryOrder, reached when a later poll returns
                    // "S".
                    if ("S".equals(status) && showOrder != null) {
                        loadingLayout.setVisibility(View.GONE);
                        timeErrRoot.setVisibility(View.GONE);
                        failLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        titleRightText.setVisibility(View.VISIBLE);
                        titleRightText.setText("完成");
                        discountedView.setText("+" + showOrder.getDiscountedMoney());
                        shopNameView.setText(showOrder.getShopAlias());
                        orderIdView.setText(showOrder.getOrderId());
                        primeView.setText("¥" + showOrder.getPrimeMoney());
                        discountView.setText("¥" + showOrder.getDiscountedMoney());
                        timeView.setText(DateUtils.convertDateFormat(showOrder.getPayTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                        float youHuiMoney = StringUtils.parseFloat(showOrder.getYouHuiMoney(), 0.0F);
                        if (youHuiMoney == 0.0F) {
                            findViewById(R.id.result_success_youhui_layout).setVisibility(View.GONE);
                        } else {
                            youHuiView.setText("¥" + showOrder.getYouHuiMoney());
                        }
                        SwipeBackHelper.getCurrentPage(CodeReceiptsResultActivity.this).setSwipeBackEnable(false);
                        titleLeftLayout.setVisibility(View.GONE);
                    } else if ("U".equals(status)) {
                        // Polls continue while the counter is at most 10: starting from 2 after
                        // queryOrder, counters 2 to 11 give ten polls about 3 seconds apart, and a
                        // "U" at 11 stops polling.
                        if (retryCount <= 10) {
                            inflateContent(retryCount);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            timeErrRoot.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.GONE);
                            // The field, not the parameter, is checked here: after three or more
                            // manual retries errLayout replaces timeErrLayout.
                            if (CodeReceiptsResultActivity.this.retryCount >= 3) {
                                errLayout.setVisibility(View.VISIBLE);
                                timeErrLayout.setVisibility(View.GONE);
                            } else {
                                timeErrLayout.setVisibility(View.VISIBLE);
                                errLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, ExecResult<CodeOrderBean> execResult) {
                super.onFailure(i, headers, throwable, s, execResult);
                // As in queryOrder, a transport failure during polling shows the timeout layout.
                showTimeoutRetry();
            }

            @Override
            public void onError(int i, int j, String s, ExecResult execResult) {
                // Same error handling as queryOrder's onError, applied to poll responses.
                if (execResult != null && execResult.status != -1
                        && !TextUtils.isEmpty(execResult.showMessage)) {
                    try {
                        Type type = new TypeToken<ExecResult<CodeOrderBean>>() {}.getType();
                        ExecResult<CodeOrderBean> tra
                                = new Gson().fromJson(s, type);
                        if (tra != null && tra.data != null && "F".equals(tra.data.getCommerceStatus())) {
                            showError(tra.data.getErrMsg() + "(" + tra.data.getErrCode() + ")");
                        } else {
                            showError(execResult.showMessage);
                        }
                    } catch (Exception e) {
                        showError(execResult.showMessage);
                    }
                } else {
                    super.onError(i, j, s, execResult);
                    finish();
                }
            }
        });
    }

    /**
     * The back key only works while the left title layout is visible; a success hides it, so after
     * that the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        if (titleLeftLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }
}
