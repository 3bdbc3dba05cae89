/*
 * Screen for requesting a cash withdrawal. It takes the wallet from AppConfig.wallet, or fetches
 * it first if that is null. It then binds the views, sets up the amount field and the account
 * grid, and loads the minimum amount from the server. On submit it checks, in order, a bound
 * phone, a pay password, the server's limit message, the available balance and the minimum, then
 * opens a six-digit password popup. A finished password sends the amount, the selected card id and
 * the password to applyWithdraw, and success replaces this screen with the success screen.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.AccountAdapter;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.bean.CanBeApplyBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.listener.ResultListener;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.MyMoney;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.MyGridView;
import com.fennotix.uiwidgetutillib.widget.pay6password.OnFinishInputListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.PasswordPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现申请
 */
public class GetCashActivity extends BaseActivity {
    private ClearEditText moneyEditText;
    private Button confirmButton;
    private TextView moneyUnitText;
    private MyGridView accountGridView;// 账户gridview
    /**
     * Every card the server returned, including non-Alipay ones; the grid shows these only after
     * the "more" row is tapped.
     */
    private List<AccountBean> accounts;// 账户
    private List<AccountBean> allAccounts;
    /**
     * Rebuilt on each non-empty card load from the entries whose card type detail is exactly
     * "支付宝"; this is what the grid shows first.
     */
    private List<AccountBean> alipayAccounts;// 所有支付宝帐户
    private AccountAdapter accountAdapter;// 结算账号适配器
    private RadioButton alipayRadio;
    private RadioButton bankRadio;
    /**
     * Both drawables are created, and given bounds, inside showAccountOption on each call.
     */
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private LinearLayout moreAccountLayout;// 更多账户
    private MyMoney myMoney;// 我的资产
    private LinearLayout bondLayout;
    private LinearLayout unbondLayout;
    private TextView availableMoneyText;
    /**
     * Assigned only in afterTextChanged, by parsing the wallet's withdrawable string once the
     * field holds a number. It stays 0.0 until then, and onClick treats 0.0 as nothing to
     * withdraw.
     */
    private double withdrawAmount;// 可提现金额
    /**
     * Kept as a string and parsed at each submit; the default "0" lets any positive amount pass
     * until loadWithdrawInfo replies.
     */
    private String minValue = "0";// 最小金额
    private TextView minTipText;// 最小金额提示
    /**
     * Sent with the withdrawal request. It is set to the first Alipay account after cards load and
     * updated by accountListener; it stays null if no Alipay account ever loads.
     */
    private String selectedCardId;// 选中的账户id
    /**
     * Holds whichever of the two prompt dialogs was created last.
     */
    private CustomDialog dialog3;
    /**
     * Both flags are only ever set to true, in onClick, and never back to false for the life of
     * this screen.
     */
    private boolean hasPayPassword;// 是否有支付密码
    private boolean hasBindPhone;// 是否绑定手机
    /**
     * Created once in findViews and reused; showPayPasswordInput re-attaches its listeners on
     * every show.
     */
    private PasswordPopup payPasswordDialog;// 支付密码输入
    /**
     * Null until loadWithdrawInfo replies, then "" after a success or the server's showMessage
     * after an error body with data. Any non-empty value blocks submit with a toast.
     */
    private String limitMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcash);

        // A process-wide cache: when it is filled, the wallet request is skipped and setup runs at
        // once.
        myMoney = AppConfig.wallet;

        if (myMoney != null) {
            // Order matters here. findViews binds the views, initAccountList then uses
            // moneyEditText and minTipText, and loadWithdrawInfo writes to minTipText.
            findViews();
            initAccountList();
            loadWithdrawInfo();
        } else {
            // On this path no view is bound until the wallet arrives, so nothing else here may
            // touch the fields.
            loadMyCapital();
        }
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        // 支付密码弹出框
        payPasswordDialog = new PasswordPopup(this);

        moneyEditText = (ClearEditText) findViewById(R.id.edit_money);
        confirmButton = (Button) findViewById(R.id.bt_ok);
        confirmButton.setOnClickListener(this);
        moneyUnitText = (TextView) findViewById(R.id.text_money_unit);

        accountGridView = (MyGridView) findViewById(R.id.getcash_mlv);// 账户gridview

        moreAccountLayout = (LinearLayout) findViewById(R.id.ll_more_account);// 显示更多银行账户
        bondLayout = (LinearLayout) findViewById(R.id.ll_bond);
        unbondLayout = (LinearLayout) findViewById(R.id.ll_unbond);
        minTipText = (TextView) findViewById(R.id.text_tip1);
        availableMoneyText = (TextView) findViewById(R.id.available_money);
        // The withdrawable amount is shown as the raw wallet string; afterTextChanged parses the
        // same string as the cap on input.
        availableMoneyText.setText(myMoney.getWithDarwAmount());

        // Both clicks go to this activity's onClick.
        findViewById(R.id.bt_bond).setOnClickListener(this);
        moreAccountLayout.setOnClickListener(this);
    }

    /**
     * 初始化输入框和账户列表
     */
    private void initAccountList() {
        // Adds the label/hint and clamp watcher, the keyboard enter action and a two-decimal input
        // limit.
        addMoneyWatcher(moneyEditText);
        UiUtils.setSearchOnEnterAction(this, moneyEditText);
        StringUtils.addTwoDecimalLimit(moneyEditText);
        // Shows the default bound "0" until the server's minimum replaces it.
        minTipText.setText("大于等于" + minValue);
        allAccounts = new ArrayList<>();
        accountAdapter = new AccountAdapter(this);// 结算账号适配器
        accountAdapter.setListener(accountListener);
        accountAdapter.setSelectedPosition(0);
        accountGridView.setAdapter(accountAdapter);
        // Cards are requested only after the adapter is attached, because the success callback
        // appends to accountAdapter.
        loadWithdrawCards();
    }

    /**
     * 获取钱包的余额
     */
    private void loadMyCapital() {
        // This fetches the wallet balance. On success it stores the wallet
        // globally and runs the same three setup steps as onCreate.
        ShopApi.getInstance(activity).getMyCapital(new com.fennotix.shop.net.ResultCallback<ExecResult<MyMoney>>(activity) {
            @Override
            public void onSuccess(int code, int subCode, String message, ExecResult<MyMoney> result) {

                // A null result or missing data returns early, so the screen stays unbound, with
                // no views found and no listeners set.
                if (result == null || result.data == null) {
                    return;
                }
                // Caches the wallet globally so later visits to this screen skip this request.
                AppConfig.wallet = result.data;
                myMoney = result.data;

                findViews();
                initAccountList();
                loadWithdrawInfo();
            }
        });
    }

    /**
     * 获取提现需要的信息：最小额度
     */
    private void loadWithdrawInfo() {
        ShopApi.getInstance(context).getWithdrawApplicability(new com.fennotix.shop.net.ResultCallback<ExecResult<CanBeApplyBean>>(activity) {
            @Override
            public void onSuccess(int code, int subCode, String message, ExecResult<CanBeApplyBean> result) {

                // Success resets limitMessage to "", so a message stored by an earlier error no
                // longer blocks submit.
                if (result != null && result.data != null) {
                    limitMessage = "";
                    minValue = result.data.getMinValue();
                    minTipText.setText("大于等于" + minValue);
                } else {
                    showToast("不可提现");
                }
            }

            @Override
            public void onError(int code, int subCode, String message, ExecResult result) {
                super.onError(code, subCode, message, result);

                // An error's message text is parsed again as a JSON ExecResult<CanBeApplyBean>. If
                // it carries data, its showMessage becomes limitMessage, and the minimum is still
                // shown. For example, a body with a showMessage and minValue "10" blocks submit
                // with that message while the tip reads 大于等于10.
                Type type = new TypeToken<ExecResult<CanBeApplyBean>>() {}.getType();
                Gson gson = new Gson();
                ExecResult<CanBeApplyBean> bean;
                try {
                    bean = gson.fromJson(message, type);
                } catch (JsonParseException e) {
                    // Text that is not valid JSON leaves bean null, so limitMessage and minValue
                    // keep their earlier values.
                    bean = null;
                }

                if (bean != null && bean.data != null) {
                    limitMessage = bean.showMessage;
                    minValue = bean.data.getMinValue();
                    minTipText.setText("大于等于" + minValue);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // This request shows no loading indicator of its own; this dismisses the shared
                // one when the callback's onStart runs.
                DialogUtils2.dismissLoading();
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("提现");
        // The right title text is the entry to the record list, handled under
        // base_title_right_layout in onClick.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("提现记录");
    }

    @Override
    public void onClick(View v) {
        UiUtils.hideSoftInput(this, getCurrentFocus());
        switch (v.getId()) {
            case R.id.bt_ok:// 提交申请
                // Re-read on each tap from the current user, but they can only move to true;
                // showPayPasswordInput checks the pay password again before the popup opens.
                if (AppConfig.currentUser != null && 1 == AppConfig.currentUser.getIsSetPayPass()) {
                    hasPayPassword = true;
                }
                if (AppConfig.currentUser != null && !StringUtils.isEmpty(AppConfig.currentUser.getBindPhone())) {
                    hasBindPhone = true;
                }

                UiUtils.hideSoftInput(this, getCurrentFocus());

                // The first failing check wins, in this order: phone, pay password, server limit
                // message, zero balance, minimum amount. Only when all pass does the password
                // popup open.
                if (!hasBindPhone) {// 判断手机是否绑定
                    showSetSafePhoneDialog();
                } else if (!hasPayPassword) {// 判断是否有支付密码
                    showSetPayPasswordDialog();
                } else {
                    if (!TextUtils.isEmpty(limitMessage)) {
                        showToast(limitMessage);
                    } else if (0.0 == withdrawAmount) {
                        showToast("可提现金额为0.00元，您现在不能提现");
                    } else if (Double.parseDouble(moneyEditText.getText().toString().trim()) < Double.parseDouble(minValue)) {
                        showToast("单笔提现金额最低为" + minValue + "元！");
                    } else {// 显示密码输入弹出框
                        showPayPasswordInput();
                    }
                }
                break;
            case R.id.bt_bond:// 绑定银行卡
                // The bind button always starts the add-account screen in its Alipay variant.
                startAddAccount(true);
                break;
            case R.id.ll_more_account:// 展开账户
                // Replaces the Alipay-only grid contents with every loaded account, then hides the
                // row, so the list can be expanded only once.
                if (accounts != null && accounts.size() > 0) {
                    accountAdapter.setData(accounts);
                }
                moreAccountLayout.setVisibility(View.GONE);
                break;
            case R.id.base_title_right_layout:
                // This is the title's right area, labelled 提现记录 in initViews.
                UiUtils.startActivity(activity, GetCashRecordListActivity.class);
                break;

        }
    }

    /**
     * 金额输入监听
     *
     * @param editText
     */
    private void addMoneyWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button's state follows the raw text on every change.
                UiUtils.updateButtonStateByText(GetCashActivity.this, moneyEditText.getText().toString(), confirmButton);

                // A lone "." and values of zero or below count as empty. For example, "0.5" shows
                // the unit label and clears the hint, while "0" or "." hides the label and
                // restores the hint. The "." test keeps a lone dot away from parseDouble.
                if (!StringUtils.isEmpty(moneyEditText.getText().toString()) && !moneyEditText.getText().toString().equals(".")
                        && Double.parseDouble(moneyEditText.getText().toString()) > 0) {
                    moneyUnitText.setVisibility(View.VISIBLE);
                    moneyEditText.setHint("");
                } else {
                    moneyUnitText.setVisibility(View.GONE);
                    moneyEditText.setHint(getResources().getString(R.string.getcash_money_hint));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at the withdrawable amount. Example: with 100.00 available, typing
                // "150" shows a toast, replaces the text with the formatted 100 and moves the
                // cursor to the end.
                if (!StringUtils.isEmpty(s.toString())) {
                    double value = 0;
                    try {
                        value = Double.parseDouble(s.toString());
                        // If s is not a number, the exception skips this refresh and value becomes
                        // 0, so no cap is applied.
                        withdrawAmount = Double.parseDouble(myMoney.getWithDarwAmount());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }

                    if (value > withdrawAmount) {
                        showToast("提现金额不能超过" + NumberUtils.formatDouble(withdrawAmount));
                        // setText re-enters this watcher with the capped text.
                        moneyEditText.setText(NumberUtils.formatDouble(withdrawAmount));
                        moneyEditText.setSelection(moneyEditText.getText().length());
                    }
                }
            }
        });
    }

    /**
     * 展示账户选择
     *
     * @param anchor
     */
    public void showAccountOption(View anchor) {
        // The popup is inflated again on each call, so the radio and drawable fields are
        // overwritten with the new views.
        View contentView = View.inflate(this, R.layout.pop_account_option, null);
        alipayRadio = (RadioButton) contentView.findViewById(R.id.pop_account_alipay);// 支付宝
        bankRadio = (RadioButton) contentView.findViewById(R.id.pop_account_bank);// 银行卡
        alipayRadio.setText("支付宝");
        bankRadio.setText("银行卡");

        // 点击弹出框外面，弹出框消失
        final LinearLayout ll_account_show = (LinearLayout) contentView.findViewById(R.id.pop_get_img_ll_hide);
        final PopupHelper popupHelper = new PopupHelper(this, anchor, contentView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);
        popupHelper.showAtAnchor();
        // 改变圆点
        checkedDrawable = getResources().getDrawable(R.mipmap.account_checked);// 选中
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
        // to its minimum width and height.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());

        uncheckedDrawable = getResources().getDrawable(R.mipmap.account_uncheck);// 未选中
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());

        alipayRadio.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the radio's own check handling never
                // runs. On down, the touched radio gets the checked dot and the orange text
                // colour, and the other gets the unchecked dot and black text. On up, the radio is
                // checked, the add-account screen opens and the popup closes.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((RadioButton) v).setCompoundDrawables(null, null, checkedDrawable, null);
                    bankRadio.setCompoundDrawables(null, null, uncheckedDrawable, null);
                    bankRadio.setTextColor(Color.rgb(0, 0, 0));
                    alipayRadio.setTextColor(Color.rgb(254, 106, 45));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    alipayRadio.setChecked(true);
                    startAddAccount(true);
                    popupHelper.hidePopup();
                }

                return true;
            }
        });

        bankRadio.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((RadioButton) v).setCompoundDrawables(null, null, checkedDrawable, null);
                    alipayRadio.setCompoundDrawables(null, null, uncheckedDrawable, null);
                    alipayRadio.setTextColor(Color.rgb(0, 0, 0));
                    bankRadio.setTextColor(Color.rgb(254, 106, 45));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    bankRadio.setChecked(true);
                    // false opens the add-account screen in its bank-card variant.
                    startAddAccount(false);
                    popupHelper.hidePopup();
                }

                return true;
            }
        });
        // 关闭弹出框
        ll_account_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupHelper.hidePopup();
            }
        });
    }

    /**
     * 开始添加
     */
    private void startAddAccount(boolean isAlipay) {
        // The extra's boolean selects Alipay (true) or bank card (false); request code 5 is not
        // checked on return.
        Intent relatedIntent = new Intent(this, AddAccountActivity.class);
        relatedIntent.putExtra("Extra", isAlipay);
        startActivityForResult(relatedIntent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode, so any screen started for a result here that
        // returns 6 or 12 triggers a refresh.
        switch (resultCode) {
            case 6: // 绑定账户后，刷新账户列表
                // loadWithdrawCards appends through addData, so the adapter is cleared first;
                // without this, the accounts would be listed twice.
                accountAdapter.clearData();
                loadWithdrawCards();
                break;
            case 12:
                // Refreshes the current user, so the next submit tap sees the new phone and
                // pay-password state.
                loadUserDetail();
                break;
            default:
                break;
        }
    }

    private void loadUserDetail() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getUserDetail(new com.fennotix.shop.net.ResultCallback<ExecResult<UserDetailBean>>(activity) {
            @Override
            public void onSuccess(int code, int subCode, String message, ExecResult<UserDetailBean> result) {
                // A non-null result with null data still sets currentUser to null. Submit then
                // treats the user as having no pay password, through showPayPasswordInput's check.
                if (result != null) {
                    final UserDetailBean user = result.data;
                    AppConfig.currentUser = user;

                }

            }

            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * 获取提现银行卡
     */
    public void loadWithdrawCards() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getWithdrawCards(new com.fennotix.shop.net.ResultCallback<ExecResult<List<AccountBean>>>(activity) {
            @Override
            public void onSuccess(int code, int subCode, String message, ExecResult<List<AccountBean>> result) {
                // No cards at all shows the unbound layout and leaves selectedCardId unchanged.
                if (result == null || result.data == null || result.data.size() <= 0) {
                    bondLayout.setVisibility(View.GONE);
                    unbondLayout.setVisibility(View.VISIBLE);
                } else {
                    alipayAccounts = new ArrayList<AccountBean>();
                    accounts = result.data;

                    for (AccountBean accountBean : accounts) {
                        // Exact match on the type detail text; cards of any other type stay only
                        // in accounts.
                        if ("支付宝".equals(accountBean.getCardTypeDetail())) {
                            alipayAccounts.add(accountBean);
                        }
                    }

                    if (alipayAccounts.size() > 0) {
                        // addData appends to whatever the adapter already holds.
                        accountAdapter.addData(alipayAccounts);
                        bondLayout.setVisibility(View.VISIBLE);
                        unbondLayout.setVisibility(View.GONE);
                        // This matches setSelectedPosition(0), which initAccountList applies to the
                        // adapter.
                        selectedCardId = alipayAccounts.get(0).getCardId();
                    } else {
                        // Cards exist but none is Alipay: the unbound layout shows and
                        // selectedCardId keeps its earlier value.
                        bondLayout.setVisibility(View.GONE);
                        unbondLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * Registered on the adapter in initAccountList. Its onStart acts as the selection hook: it
     * redraws the grid and copies the selected account's card id. onSuccess and onFailure do
     * nothing.
     */
    private ResultListener accountListener = new ResultListener() {

        @Override
        public void onStart() {
            accountAdapter.notifyDataSetChanged();
            if (accountAdapter.getSelectedAccount() != null) {
                selectedCardId = accountAdapter.getSelectedAccount().getCardId();
            }
        }

        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFailure(String failureCode, String message) {

        }
    };

    /**
     * 显示没有绑定手机的dialog
     */
    private void showSetSafePhoneDialog() {
        // Confirm opens the phone rebind screen with request code 11; a touch outside does not
        // cancel the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        final View pickView = View.inflate(GetCashActivity.this, R.layout.dialog_text_only, null);
        builder.setContentView(pickView);

        TextView textContent = (TextView) pickView.findViewById(R.id.text_content);
        textContent.setText("您还没有设置安全手机，为确保提现操作正常收到验证码，请先设置安全手机？");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UiUtils.startActivityForResult(activity, PersonalReBindPhoneActivity.class, 11);
            }
        });

        dialog3 = builder.create();
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();
    }

    /**
     * 显示设置支付按密码的dialog
     */
    private void showSetPayPasswordDialog() {
        // Shares the text-only layout with the phone prompt; confirm opens the set-pay-password
        // screen with request code 11.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        final View pickView = View.inflate(GetCashActivity.this, R.layout.dialog_text_only, null);
        builder.setContentView(pickView);

        TextView textContent = (TextView) pickView.findViewById(R.id.text_content);
        textContent.setText("您还没有设置支付密码，是否现在设置支付密码？");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UiUtils.startActivityForResult(activity, PersonInfoSetPayPwActivity.class, 11);
            }
        });

        dialog3 = builder.create();
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();
    }

    /**
     * 显示支付密码输入框
     */
    private void showPayPasswordInput() {
        // Checks the current user again here, because the hasPayPassword field only ever moves to
        // true.
        if (AppConfig.currentUser == null || 1 != AppConfig.currentUser.getIsSetPayPass()) {
            showSetPayPasswordDialog();
            return;
        }
        payPasswordDialog.getPasswordView().getHintView().setVisibility(View.GONE);
        payPasswordDialog.getPasswordView().getForgetView().setVisibility(View.VISIBLE);
        // Builds the title as HTML: a grey label, then the red currency sign and the trimmed typed
        // amount in big bold text.
        String formatMoneyNum = "<font color='#666666'>提现金额：</font>" + "<font color='#fe4a27'>￥</font><big><strong><font color='#fe4a27'>" + moneyEditText.getText().toString().trim()
                + "</font></strong></big>";
        payPasswordDialog.getPasswordView().getTitleView().setText(Html.fromHtml(formatMoneyNum));
        payPasswordDialog.getPasswordView().getTitleView().setTextSize(16);
        // Listeners are set again on each show, replacing the ones from the previous show on the
        // reused popup.
        payPasswordDialog.getPasswordView().setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinish(String password) {
                // Reads the password from the view, not from the callback argument; an empty one
                // shows a toast and sends nothing.
                if (!StringUtils.isEmpty(payPasswordDialog.getPasswordView().getPassword())) {
                    withdraw(payPasswordDialog.getPasswordView().getPassword());
                } else {
                    UiUtils.showToast("请您输入支付密码");
                }
            }
        });
        payPasswordDialog.getPasswordView().getForgetView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened without a request code, so returning from it does not reach
                // onActivityResult.
                UiUtils.startActivity(GetCashActivity.this, PersonInfoSetPayPwActivity.class);
            }
        });
        payPasswordDialog.showAtLocation(titleCenterText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 提现
     *
     * @param payPassword
     */
    public void withdraw(String payPassword) {
        DialogUtils2.showLoading(context);
        // Sends the trimmed typed amount, already capped by the watcher and checked against the
        // minimum, along with selectedCardId and the password.
        ShopApi.getInstance(context).applyWithdraw(moneyEditText.getText().toString().trim(), selectedCardId, payPassword, new com.fennotix.shop.net.ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int subCode, String message, ExecResult<String> result) {
                // Success closes the popup and replaces this screen with the success screen, so
                // back does not return to the form. Errors are left to the base callback, and the
                // popup stays open.
                payPasswordDialog.dismiss();
                UiUtils.startActivityAndFinish(GetCashActivity.this, GetCashSuccessActivity.class);
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }
        });
    }

}
