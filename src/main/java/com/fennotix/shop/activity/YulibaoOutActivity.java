/*
 * Drives a withdrawal screen: it loads the available balance, then the bound phone and bank card,
 * and lets the user enter an amount and submit it. Loading is chained. The balance request's
 * onFinish starts the phone-and-card request, and that request's onFinish closes the loading
 * dialog opened before the first. A text watcher on the amount field caps the input, switches the
 * hint and shows the verification-code row above 50000. The confirm button sends the amount, plus
 * the code when that row is visible, and on success opens a result screen and closes this one.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.BankAccountAdapter;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.FundBean;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.CountdownHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转出
 */

public class YulibaoOutActivity extends BaseActivity {
    //手机号
	private TextView phoneText;
    /**
     * Row holding the code field and button; its visibility, set by the amount watcher, decides
     * whether onClick demands a code.
     */
    private LinearLayout codeLayout;
    private ClearEditText codeEdit;
    private Button getCodeButton;
    //金额
    private ClearEditText moneyEdit;
    private TextView unitText;
    private MyGridView cashGrid;
    private BankAccountAdapter cashAdapter;
	//确定
	private Button okButton;
	//记录信息
	private PhoneAndCardBean accountInfo;
    /**
     * Upper bound for the amount field; it stays 0 until queryFund succeeds, so any positive
     * amount entered before then is clamped to 0.
     */
    private double availableAmount=0;//最大金额
    /**
     * Phone number the SMS request is sent to; null until loadPhoneAndCard succeeds.
     */
    private String bindPhone;

    @Override
    protected void initViews() {
        setTitleText("转出");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each step needs the one before it. findViews binds the views, initMoneyInput then
        // uses moneyEdit and cashGrid, and loadAvailableAmount updates the hint on moneyEdit.
        setContentView(R.layout.activity_yulibao_out);

        findViews();
        initMoneyInput();
        loadAvailableAmount();
    }

    private void initMoneyInput() {
        addMoneyWatcher(moneyEdit);
        StringUtils.addTwoDecimalLimit(moneyEdit);

        cashAdapter = new BankAccountAdapter(this);
        cashGrid.setAdapter(cashAdapter);

        // With the default 0 the hint reads 可转出0.0元 until the balance arrives, because a double
        // concatenates as 0.0.
        moneyEdit.setHint("可转出"+availableAmount+"元");
    }

    private void findViews(){
        findViewById(R.id.text_money_all).setOnClickListener(this);

        phoneText = (TextView) findViewById(R.id.text_tip);
        codeLayout = (LinearLayout) findViewById(R.id.out_code_layout);
        codeEdit = (ClearEditText) findViewById(R.id.findpwd_et_vercode);
        getCodeButton = (Button) findViewById(R.id.findpwd_btn_get_vercode);
        getCodeButton.setOnClickListener(this);
        moneyEdit = (ClearEditText) findViewById(R.id.edit_money);
        okButton = (Button)findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        unitText = (TextView) findViewById(R.id.text_money_unit);

        cashGrid = (MyGridView) findViewById(R.id.getcash_mlv);

        // Starts the code button enabled, with the same colour that sendVerifyCode hands to the
        // countdown.
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(Color.rgb(16, 142, 233));
        // Sets the confirm button state for the initial text; the watcher keeps it in step
        // afterwards.
        UiUtils.updateYulibaoButtonState(this, moneyEdit.getText().toString(), okButton);
    }

    private void addMoneyWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiUtils.updateYulibaoButtonState(YulibaoOutActivity.this, moneyEdit.getText().toString(), okButton);
                // Short-circuit order keeps a lone "." from reaching parseDouble; for example
                // empty text, "." or "0" bring back the balance hint, while "12" clears it.
                if (StringUtils.isEmpty(moneyEdit.getText().toString()) ||
                        moneyEdit.getText().toString().equals(".") ||
                        !(Double.parseDouble(moneyEdit.getText().toString()) > 0)) {
                    moneyEdit.setHint("可转出"+availableAmount+"元");
                } else {
                    moneyEdit.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparseable text such as "." counts as 0 here, so it is not clamped and hides
                // the code row.
                if (!StringUtils.isEmpty(s.toString())) {
                    double temp = 0;
                    try {
                        temp = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        temp = 0;
                    }
                    // Calling setText runs this watcher again with the replaced text. Example with
                    // a balance of 300: typing 500 shows the toast and replaces the text with the
                    // formatted 300.
                    if (temp > availableAmount) {
                        showToast("转出金额不能超过"+NumberUtils.formatDouble(availableAmount));
                        moneyEdit.setText(NumberUtils.formatDouble(availableAmount));
                        moneyEdit.setSelection(moneyEdit.getText().length());
                    }else if (temp > 1000000) {
                        showToast("转出金额不能超过1000000");
                        moneyEdit.setText("1000000");
                        moneyEdit.setSelection(moneyEdit.getText().length());
                    }
                    // Above 50000 the code row appears, e.g. 60000 shows it while 50000 hides it.
                    if (temp > 50000){
                        codeLayout.setVisibility(View.VISIBLE);
                    } else {
                        codeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_ok://确认
                // A visible code row means the amount was over 50000, so an empty code stops here
                // with a toast instead of submitting.
                if (codeLayout.getVisibility() == View.VISIBLE){
                    String code = codeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(code)){
                        showToast("请输入验证码");
                    }else {
                        withdraw(code);
                    }
                }else {
                    withdraw("");
                }
                break;
            case R.id.text_money_all://整个金额
                // Fills in the whole balance; the watcher then re-checks it against both caps.
                moneyEdit.setText(NumberUtils.formatDouble(availableAmount));
                moneyEdit.setSelection(moneyEdit.getText().length());
                break;
            case R.id.findpwd_btn_get_vercode://获取验证码
                sendVerifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        // The countdown starts before the request so the button is busy at once; a failed request
        // stops it early through stopCountdown(true).
        CountdownHelper.startCountdown(getCodeButton, Color.rgb(16, 142, 233));
        // Uses bindPhone from loadPhoneAndCard; "05" is passed to the SMS request as is.
        ShopApi.getInstance(context).getYulibaoSms(bindPhone, "05", new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int codeDesc, String errmsg, ExecResult<String> result) {
                showToast(errmsg);
            }

            @Override
            public void onFailure(int code, int codeDesc, String errmsg, ExecResult result) {
                super.onFailure(code, codeDesc, errmsg, result);
                CountdownHelper.stopCountdown(true);
            }
        });
    }

    //获取登录人的信息
    private void loadPhoneAndCard() {
		ShopApi.getInstance(context).getPhoneAndCard(new ResultCallback<ExecResult<PhoneAndCardBean>>(activity) {
			@Override
			public void onSuccess(int code, int codeDesc, String errmsg, ExecResult<PhoneAndCardBean> result) {
				// A response without data shows nothing and leaves the screen open.
				if (result != null && result.data != null) {
                    accountInfo = result.data;
                    bindPhone = accountInfo.getBindPhone();

                    phoneText.setText(bindPhone);

                    //卡号
                    List<AccountBean> list = new ArrayList<>();
                    // The grid gets a single entry built from the bank name and card number of the
                    // returned info.
                    AccountBean accountBean = new AccountBean();
                    accountBean.setCardTypeDetail(accountInfo.getBankName());
                    accountBean.setCardNo(accountInfo.getCardNumber());
                    list.add(accountBean);
                    cashAdapter.setData(list);
                }
			}

			@Override
			public void onFailure(int code, int codeDesc, String errmsg, ExecResult result) {
				// A failed request closes the screen and returns to the previous one.
				super.onFailure(code, codeDesc, errmsg, result);
				//没有成功则退到上一个界面
				finish();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Closes the loading dialog opened in loadAvailableAmount, as this request is the
				// last of the chain.
				DialogUtils2.dismissLoading();
			}
		});
	}

	/** 转出 */
	private void withdraw(String code) {
        String moneyStr = moneyEdit.getText().toString().trim();
        // Text that cannot be parsed counts as 0 and gets the same toast as a zero or negative
        // amount.
        double money = 0;
        try {
            money = Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            money = 0;
        }

        if (money <= 0){
            showToast("金额需大于等于0.01元");
            return;
        }

		DialogUtils2.showLoading(context);
		// The trimmed text is sent, not the parsed double, so the request carries the digits
		// exactly as typed.
		ShopApi.getInstance(context).callYulibao(moneyStr, code, new ResultCallback<ExecResult<String>>(activity) {
			@Override
			public void onSuccess(int code, int codeDesc, String errmsg, ExecResult<String> result) {
				showToast(errmsg);

				// 跳转
                Intent intent = new Intent(YulibaoOutActivity.this, FillDataSuccessActivity.class);
                intent.putExtra("typeInt", 3);
                // accountInfo stays null if the card request failed or returned no data; the
                // result screen then gets only typeInt 3 and no content extra.
                if (accountInfo != null) {
                    String cardNumber = accountInfo.getCardNumber();
                    String bankName = TextUtils.isEmpty(accountInfo.getBankName()) ? "银行账户" : accountInfo.getBankName();
                    String num = cardNumber;
                    // Only numbers longer than 6 characters are cut to their last four, e.g.
                    // 6222021234567890 gives 7890; shorter or empty numbers are shown whole.
                    if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 6) {
                        num = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    intent.putExtra("content", "从余利宝|天弘云商宝转出"+NumberUtils.formatGroupedAmount(moneyStr)+"元至"+bankName+"(尾号"+num+")");
                }
				startActivity(intent);
                // Finishing after starting the result screen means back navigation skips this
                // already submitted form.
                finish();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				DialogUtils2.dismissLoading();
			}
		});
	}

    //获取最大转出金额
    private void loadAvailableAmount() {
        // The dialog opened here stays up through loadPhoneAndCard and is closed in its onFinish.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).queryFund(new ResultCallback<ExecResult<FundBean>>(activity) {
            @Override
            public void onSuccess(int code, int codeDesc, String errmsg, ExecResult<FundBean> result) {
                if (result != null && result.data != null) {
                    String temp = result.data.getAvailableAmount();
                    // The balance is normalised through formatAmount before parsing, and the hint
                    // is then refreshed with the new value.
                    availableAmount= Double.parseDouble(NumberUtils.formatAmount(temp));

                    moneyEdit.setHint("可转出"+availableAmount+"元");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Starting the card request from onFinish rather than onSuccess runs the two loads
                // one after the other.
                loadPhoneAndCard();
            }
        });
    }
}
