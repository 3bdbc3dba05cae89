/*
 * Recharges a store wallet in one of two modes chosen from a tab menu. In the first mode the user
 * types an amount and pays it through Alipay or WeChat Pay. In the second the user enters a card
 * number and password, which the server redeems. For a typed amount, startPay reuses the order it
 * last created when the same amount and method are tried again before any success; otherwise it
 * asks the server for a new order and hands it to AlipayHelper or WeixinPayLauncher. Alipay
 * results come back through payCallback and WeChat results through WXPayBroadReceiver, and each
 * success moves the switcher to the success page.
 */
package com.fennotix.shop.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyRechargeBean;
import com.fennotix.shop.bean.WXPreOrderBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.AlipayHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.wxpay.WeixinPayLauncher;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.MenuView;

/**
 * 门店余额充值界面
 *
 */
@SuppressLint("CutPasteId")
public class ReChargeActivity extends BaseActivity {

    /**
     * rootLayout receives the tab menu at index 0. menuListener shows or hides the card, balance
     * and tip layouts to match the chosen tab.
     */
    private LinearLayout rootLayout, cardLayout, balanceLayout, tipLayout;

    /**
     * Each Alipay and each WeChat pair is looked up from the same view id, so both names in a pair
     * point to one RadioButton. onClick changes the check state through the *Radio names, while
     * the pay branch reads it through the *Button names.
     */
    private RadioButton alipayButton, weixinButton, alipayRadio, weixinRadio;
    private TextView payUnitText, successTypeText, successMoneyText;

    private EditText moneyEdit;
    private ViewSwitcher rechargeSwitcher;
    private Animation inAnimation, outAnimation;
    private ClearEditText cardNumberEdit, cardPasswordEdit;
    private Button payButton;

    private WXPreOrderBean wxPreOrder;
    private MyRechargeBean rechargeBean;
    private WXPayBroadReceiver payReceiver;

    /**
     * hasTradeNo becomes true when the intent's bean carries a trade number. paySuccess is set by
     * either payment result, and while it is true startPay cannot reuse a cached order.
     */
    private boolean hasTradeNo, paySuccess;
    /**
     * lastAmount is the amount string of the last order created successfully. alipayOrder and
     * wxPreOrder cache that order, and creating one clears the other.
     */
    private String tradeNo, lastAmount, alipayOrder, payMoney;
    private final int TYPE_BALANCE = 0; //余额充值
    private final int TYPE_CARD = 1; //充值卡充值
    /**
     * Stays at the int default 0, TYPE_BALANCE, until menuListener reports a tab change.
     */
    private int payType; //0余额充值，1充值卡充值

    private MenuView payMenu;
    private String[] menuItems = {"余额充值", "充值卡充值"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The "DATA" extra may be missing; the null check below covers that.
        rechargeBean = (MyRechargeBean) getIntent().getSerializableExtra("DATA");

        rootLayout = (LinearLayout) findViewById(R.id.recharge_ll);
        cardLayout = (LinearLayout) findViewById(R.id.recharge_card_ll);
        balanceLayout = (LinearLayout) findViewById(R.id.recharge_balance_ll);
        tipLayout = (LinearLayout) findViewById(R.id.ll_recharge_tip);

        alipayRadio = (RadioButton) findViewById(R.id.check_alipay);
        weixinRadio = (RadioButton) findViewById(R.id.check_weixin);

        payUnitText = (TextView) findViewById(R.id.text_pay_unit);

        moneyEdit = (EditText) findViewById(R.id.pay_money);
        addAmountWatcher(moneyEdit);
        rechargeSwitcher = (ViewSwitcher) findViewById(R.id.vs_recharge);

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.switcher_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.switcher_out);

        alipayButton = (RadioButton) findViewById(R.id.check_alipay);
        weixinButton = (RadioButton) findViewById(R.id.check_weixin);

        cardNumberEdit = (ClearEditText) findViewById(R.id.recharge_et_card);
        cardPasswordEdit = (ClearEditText) findViewById(R.id.recharge_et_password);
        // addAmountWatcher also sets the numeric decimal input type, so the card number and
        // password fields get that input type as well.
        addAmountWatcher(cardNumberEdit);
        addAmountWatcher(cardPasswordEdit);

        rechargeSwitcher.setInAnimation(inAnimation);
        rechargeSwitcher.setOutAnimation(outAnimation);

        StringUtils.addTwoDecimalLimit(moneyEdit);
        payButton = (Button) findViewById(R.id.recharge_pay_bt);
        payButton.setOnClickListener(this);
        // Sets the pay button's state from the current amount before any text change has fired the
        // watcher.
        UiUtils.updateButtonStateByText(this, moneyEdit.getText().toString(), payButton);

        successTypeText = (TextView) findViewById(R.id.recharge_success_type);
        successMoneyText = (TextView) findViewById(R.id.recharge_success_money);

        // When the bean brings a trade number, the amount is fixed to its charge fee and the field
        // is disabled. The record link in the title is hidden, and startPay sends that trade
        // number with the order request. Setting the text here also fires the watcher, which
        // updates the button and the unit label because payType is still TYPE_BALANCE.
        if (rechargeBean != null && !StringUtils.isEmpty(rechargeBean.getTradeNo())) {

            hasTradeNo = true;
            moneyEdit.setText(rechargeBean.getChargeFee() + "");
            moneyEdit.setEnabled(false);
            moneyEdit.setSelection(moneyEdit.getText().length());

            titleRightText.setVisibility(View.GONE);
        } else {
            moneyEdit.setEnabled(true);
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText("充值记录");
            titleRightText.setTextSize(15);
        }
        addPayMenu();

    }


    private void addPayMenu() {
        payMenu = new MenuView(this, menuItems, 40);
        payMenu.setChangeListner(menuListener);
        // Index 0 puts the tab menu above every child that rootLayout already holds.
        rootLayout.addView(payMenu, 0);
    }

    @Override
    protected void initViews() {
        setTitleText("钱包充值");
        super.initViews();
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.wxpayRefreshAction);
        // The previous receiver is unregistered before a new one is registered on every resume;
        // the try blocks absorb unregistering one that is not registered.
        try {
            if (payReceiver != null) {
                unregisterReceiver(payReceiver);
            }
        } catch (Exception e) {
        }
        payReceiver = new WXPayBroadReceiver();
        // RECEIVER_NOT_EXPORTED, available from API 33, stops the receiver from taking broadcasts
        // sent by other apps. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(payReceiver, filter);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                try {
                    // The receiver is dropped before the list opens. onResume registers a fresh
                    // one when this screen comes back.
                    unregisterReceiver(payReceiver);
                } catch (Exception e) {
                }
                UiUtils.startActivity(activity, RechargeListActivity.class);
                break;
            case R.id.check_alipay:
            case R.id.layout_alipay:
                UiUtils.hideSoftInput(this, getCurrentFocus());
                alipayRadio.setChecked(true);
                weixinRadio.setChecked(false);
                break;
            case R.id.check_weixin:
            case R.id.layout_weixin:
                UiUtils.hideSoftInput(this, getCurrentFocus());
                weixinRadio.setChecked(true);
                alipayRadio.setChecked(false);
                break;
            case R.id.recharge_pay_bt:
                // In balance mode an empty amount shows a toast and stops. If neither payment
                // radio is checked, the click does nothing.
                if (payType == TYPE_BALANCE) {
                    payMoney = moneyEdit.getText().toString();
                    if (StringUtils.isEmpty(payMoney)) {
                        UiUtils.showToast("请输入充值金额");
                        return;
                    }
                    if (alipayButton.isChecked()) {
                        // Method code 0 means Alipay and 1 means WeChat, the same codes that
                        // startPay and its cache check test.
                        startPay(payMoney, 0);
                    } else if (weixinButton.isChecked()) {
                        startPay(payMoney, 1);
                    }
                } else if (payType == TYPE_CARD) {
                    // In card mode the trimmed number and password go to the server. On success
                    // the Integer in result.data is shown with the 豆 unit on the success page. If
                    // result or data is null, the screen stays where it is.
                    DialogUtils2.showLoading(context);
                    ShopApi.getInstance(context).cardNoRecharge(cardNumberEdit.getText().toString().trim(), cardPasswordEdit.getText().toString().trim(), new ResultCallback<ExecResult<Integer>>(activity) {
                        @Override
                        public void onSuccess(int type, int status, String message, ExecResult<Integer> result) {
                            if (result != null && result.data != null) {
                                successTypeText.setText("充值卡充值");
                                successMoneyText.setText(String.valueOf(result.data) + "豆");
                                rechargeSwitcher.showNext();
                            }

                        }

                        @Override
                        public void onFailure(int type, int status, String message, ExecResult errorResult) {
                            super.onFailure(type, status, message, errorResult);

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            DialogUtils2.dismissLoading();
                        }
                    });
                }
                break;
            case R.id.recharge_success_ok:
                finish();
                // This screen finishes first, and the record list is then opened with a clear-top
                // start.
                UiUtils.startActivityClearTop(activity, RechargeListActivity.class);
                break;
            default:
                break;
        }
    }

    private void addAmountWatcher(EditText editText) {
        editText.setInputType(
                InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The watcher is shared by all three fields and branches on the current mode, not
                // on which field changed. Each change re-evaluates the fields of the active mode.
                if (payType == TYPE_BALANCE) {
                    UiUtils.updateButtonStateByText(ReChargeActivity.this, moneyEdit.getText().toString(), payButton);
                    // Empty text and a lone "." are excluded first, because Double.parseDouble
                    // throws on both. For example, "0.5" is greater than 0, so it shows the unit
                    // label and clears the hint, while "0" brings the hint back.
                    if (!StringUtils.isEmpty(moneyEdit.getText().toString()) && !moneyEdit.getText().toString().equals(".") &&
                            Double.parseDouble(moneyEdit.getText().toString()) > 0) {
                        UiUtils.limitInputLength(moneyEdit);
                        moneyEdit.setHint("");
                        payUnitText.setVisibility(View.VISIBLE);
                    } else {
                        payUnitText.setVisibility(View.GONE);
                        moneyEdit.setHint(R.string.recharge_edit_normal_hint);
                    }
                } else if (payType == TYPE_CARD) {
                    UiUtils.updateButtonStateTwoFields(ReChargeActivity.this, cardNumberEdit.getText().toString(), cardPasswordEdit.getText().toString(), payButton);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startPay(String amount, final int type) {
        // True only when an order for the chosen method is already cached: a non-empty alipayOrder
        // for 0, or a non-null wxPreOrder for 1.
        boolean needCreate =
                (type == 0 && !TextUtils.isEmpty(alipayOrder))
                        || (type == 1 && wxPreOrder != null);

        // An order is reused only when nothing has succeeded yet, the amount string matches
        // lastAmount exactly, and an order for this method is cached. For example, if an Alipay
        // payment for "10" is abandoned, tapping again with "10" reopens the same order with no
        // server call. Typing "10.0", or switching to WeChat, creates a new order.
        if (!paySuccess && amount.equals(lastAmount) && needCreate) {
            if (!StringUtils.isEmpty(lastAmount)) {
                if (type == 0) {
                    //创建过订单，直接支付
                    new AlipayHelper(ReChargeActivity.this, payCallback).pay(alipayOrder);
                } else {
                    new WeixinPayLauncher(this, wxPreOrder);
                }
            }
        } else {
            // Without a trade number in the bean, tradeNo keeps its default null, because nothing
            // else assigns it.
            if (hasTradeNo) {
                tradeNo = rechargeBean.getTradeNo();
            }
            DialogUtils2.showLoading(context);
            if (type == 0) {
                ShopApi.getInstance(context).createAlipayRecharge(amount, tradeNo, new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int type, int status, String message, ExecResult<String> result) {
                        if (result != null) {
                            // Only status 1 counts as a created order. Any other status shows the
                            // server's showMessage, and the cache is left untouched.
                            if (result.status == 1) {
                                lastAmount = amount;
                                alipayOrder = result.data;
                                // The other method's cached order is cleared, so the reuse check
                                // can only match the method of the most recent order.
                                wxPreOrder = null;
                                new AlipayHelper(ReChargeActivity.this,
                                        payCallback).pay(alipayOrder);
                            } else {
                                showToast(result.showMessage);
                            }
                        } else {
                            showToast("获取订单失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });

            } else {
                ShopApi.getInstance(context).createWeixinRecharge(amount, tradeNo, new ResultCallback<ExecResult<WXPreOrderBean>>(activity) {
                    @Override
                    public void onSuccess(int type, int status, String message, ExecResult<WXPreOrderBean> result) {
                        if (result != null) {
                            if (result.status == 1) {
                                lastAmount = amount;
                                wxPreOrder = result.data;
                                alipayOrder = null;
                                new WeixinPayLauncher(ReChargeActivity.this, wxPreOrder);
                            } else {
                                showToast(result.showMessage);
                            }
                        } else {
                            showToast("获取订单失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });
            }
        }
    }

    private KeyValueStore payCallback = new KeyValueStore() {
        @Override
        public void putString(String key, String value) {
            // Key "0" from AlipayHelper is the success signal, and any other key is treated as
            // failure. The amount shown on the success page is read from the edit field when the
            // result arrives.
            if (key.equals("0")) {
                paySuccess = true;
                successTypeText.setText("余额充值");
                successMoneyText.setText(moneyEdit.getText().toString() + "豆");
                rechargeSwitcher.showNext();
            } else {
                paySuccess = false;
                UiUtils.showToast("支付宝支付失败");
            }
        }

        @Override
        public void putObject(String key, Object obj) {
            // An object result is always treated as an Alipay failure.
            paySuccess = false;
            UiUtils.showToast("支付宝支付失败");
        }

        @Override
        public void clear() {

        }
    };

    private MenuView.OnTabChangeListener menuListener = new MenuView.OnTabChangeListener() {
        @Override
        public void onTabChanged(int lastPosition, int currentPosition) {
            // Switching tabs hides the keyboard, then recomputes the button state from the fields
            // of the new mode before payType changes.
            UiUtils.hideSoftInput(ReChargeActivity.this, getCurrentFocus());
            switch (currentPosition) {
                case 0:
                    //余额充值
                    cardLayout.setVisibility(View.GONE);
                    tipLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    UiUtils.updateButtonStateByText(ReChargeActivity.this, moneyEdit.getText().toString(), payButton);
                    payType = TYPE_BALANCE;
                    break;
                case 1:
                    //充值卡充值
                    cardLayout.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.VISIBLE);
                    balanceLayout.setVisibility(View.GONE);
                    UiUtils.updateButtonStateTwoFields(ReChargeActivity.this, cardNumberEdit.getText().toString(), cardPasswordEdit.getText().toString(), payButton);

                    payType = TYPE_CARD;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // The try absorbs the case where the receiver was already unregistered, for example
            // after the record list was opened.
            unregisterReceiver(payReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * 描述：微信支付成功广播
     *
     */
    public class WXPayBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "DATA" extra defaults to 1, so a broadcast without it counts as a failure. Only
            // 0 marks success. Being an inner class, the receiver writes the activity's fields and
            // views directly.
            int type = intent.getIntExtra("DATA", 1);
            if (type == 0) {
                paySuccess = true;
                successTypeText.setText("余额充值");
                successMoneyText.setText(moneyEdit.getText().toString() + "豆");
                rechargeSwitcher.showNext();
            } else {
                paySuccess = false;
                UiUtils.showToast("微信支付失败");
            }
        }
    }

}
