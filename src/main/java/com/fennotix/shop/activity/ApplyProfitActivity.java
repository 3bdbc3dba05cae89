/*
 * Opens 余利宝 for the current shop using an SMS code: it shows the shop name from AppConfig, loads
 * the bound phone, sends a code to that phone and submits the entered code. The confirm button
 * depends on both the code text and the agreement checkbox. The checkbox is ticked automatically
 * once the user has opened both agreement links. Principal and bank card details from the data
 * extra are not sent with the open request; they are only passed on to the bank agreement page.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyCodeBean;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.CountdownHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.BottomListDialog;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public class ApplyProfitActivity extends BaseActivity {

    private TextView shopNameText;
    private TextView bindPhoneText;
    private ClearEditText codeInput;
    private Button getCodeButton;
    private Button okButton;
    private CheckBox agreeCheckBox;
    /**
     * Set to the current shop id, and replaced when an option is chosen from the bottom list.
     */
    private String selectedValue;
    /**
     * Each is set when its agreement link is tapped; the checkbox is ticked once both are true, in
     * whichever order the links are tapped.
     */
    private boolean readProfitAgreement;
    private boolean readBankAgreement;
    // 法人姓名
    private String principalName;
    // 身份证号
    private String principalCertNo;
    // 手机号
    private String principalMobile;
    // 银行卡号
    private String bankCardNo;
    // 银行卡信息
    private String[] optionNames = new String[0];
    /**
     * Holds the value for each entry of optionNames at the same index.
     */
    private String[] optionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_profit);
        // This has to run before initShopInfo, because it binds shopNameText, which initShopInfo
        // then writes to.
        findViews();
        initShopInfo();
    }

    /**
     * 页面元素初始化
     */
    private void initShopInfo() {
        // The shop name and id come from the shared AppConfig state for the shop currently
        // selected.
        shopNameText.setText(AppConfig.currentShopName);
        selectedValue = AppConfig.currentShopId;
        // The bound phone arrives asynchronously; until then the phone text is whatever the layout
        // shows.
        loadBindPhone();
    }

    private void findViews() {
        // Principal and bank card details from the caller, kept only to forward to the bank
        // agreement page; each stays null when the extra is missing.
        ApplyNewCodeBean data = (ApplyNewCodeBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            principalName = data.getPrincipalPerson();
            principalCertNo = data.getPrincipalCertNo();
            principalMobile = data.getPrincipalMobile();
            bankCardNo = data.getBankCardNo();
        }
        agreeCheckBox = ((CheckBox) findViewById(R.id.apply_check));
        // Must follow the checkbox lookup, because the link handlers tick agreeCheckBox.
        setAgreementLinks(((TextView) findViewById(R.id.apply_content)));

        shopNameText = ((TextView) findViewById(R.id.activity_add_et_shop));
        getCodeButton = ((Button) findViewById(R.id.findpwd_btn_get_vercode));
        getCodeButton.setOnClickListener(this);
        codeInput = (ClearEditText) findViewById(R.id.findpwd_et_vercode);
        bindPhoneText = (TextView) findViewById(R.id.activity_add_et_tel);
        okButton = ((Button) findViewById(R.id.btn_ok));
        okButton.setOnClickListener(this);
        // The initial state comes from the code text alone; later changes go through
        // bindInputListeners, which also checks the agreement box.
        UiUtils.updateButtonStateByText(this, codeInput.getText().toString(), okButton);

        // Called after codeInput, okButton and agreeCheckBox are bound, since its listeners read
        // all three.
        bindInputListeners(codeInput);
        // 初始化获取验证码按钮为可点击
        getCodeButton.setEnabled(true);
        // Gives the enabled button its active text colour.
        getCodeButton.setTextColor(Color.rgb(0xfe, 0x6a, 0x2d));

    }

    /**
     * 初始化阅读协议的页面
     * @param contentText  点击后的文字说明
     */
    private void setAgreementLinks(TextView contentText) {
        // The two link ranges index into this 27-character text. Characters 6 to 16 are the bank
        // agreement title inside its brackets, and 27 minus 8 and 27 minus 1 give 19 to 26, the
        // 余利宝 agreement title.
        String text2 = "阅读并同意《网商银行账户服务协议》和《余利宝服务协议》";
        SpannableString sp = new SpannableString(text2);
        // 设置《余利宝服务协议》点击事件
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff999999);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Records that this agreement was opened; the box is ticked only if the bank
                // agreement was opened already.
                readProfitAgreement = true;
                if (readBankAgreement) {
                    agreeCheckBox.setChecked(true);
                }
                // 余利宝的服务协议
                Intent intent = new Intent(context, WebLocalActivity.class);
                intent.putExtra("ExtraTitle", "余利宝服务协议");
                // The two links differ in title and in ExtraType: 2 here and 3 for the bank
                // agreement.
                intent.putExtra("ExtraType", 2);
                startActivity(intent);
            }
        }, sp.length() - 8, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置《网商银行账户服务协议》点击事件
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff999999);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // 网商银行的服务协议
                readBankAgreement = true;
                // Same pairing rule as the other link: the box is ticked only after both
                // agreements have been opened.
                if (readProfitAgreement) {
                    agreeCheckBox.setChecked(true);
                }
                Intent intent = new Intent(context, WebLocalActivity.class);
                intent.putExtra("ExtraTitle", "网商银行账户服务协议");
                intent.putExtra("ExtraType", 3);
                // 向下個界面传值
                ApplyCodeBean data = new ApplyCodeBean();
                // Copies the principal details from the incoming extra so the bank agreement page
                // receives them; the fields are null when no extra was passed.
                data.setCardName(principalName);
                data.setIdCardNum(principalCertNo);
                data.setCardPhone(principalMobile);
                data.setCardNumber(bankCardNo);
                intent.putExtra("ApplyCode", data);
                startActivity(intent);
            }
        }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(sp);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both listeners recompute the confirm button from the current code text and checkbox state,
     * so a change to either one updates it.
     */
    private void bindInputListeners(EditText editText) {
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UiUtils.updateButtonStateTextAndFlag(ApplyProfitActivity.this, codeInput.getText().toString(),
                        agreeCheckBox.isChecked(), okButton);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiUtils.updateButtonStateTextAndFlag(ApplyProfitActivity.this, codeInput.getText().toString(),
                        agreeCheckBox.isChecked(), okButton);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("开通余利宝");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 点击银行卡弹框
            case R.id.activity_add_et_shop:
                UiUtils.hideSoftInput(context, getCurrentFocus());
                BottomListDialog.getInstance().setItems(optionNames)
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Ignores a position outside optionNames.
                                if(position < optionNames.length) {
                                    shopNameText.setText(optionNames[position]);
                                    shopNameText.setTextColor(0xff333333);
                                    selectedValue = optionValues[position];
                                }
                            }
                        }).show(ApplyProfitActivity.this);
                break;
            // 点击开通余利宝
            case R.id.btn_ok:
                // Sends the request directly; whether the button can be tapped depends on the code
                // text and the checkbox, through the listeners.
                submitOpenProfit();
                break;
            case R.id.findpwd_btn_get_vercode:
                sendVerifyCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // Uses the phone text currently shown, which loadBindPhone fills when its response
        // arrives.
        String tel = bindPhoneText.getText().toString().trim();
        // The countdown on the button starts before the request is sent; onFailure stops it again.
        CountdownHelper.start(getCodeButton);
        ShopApi.getInstance(context).getYulibaoSms(tel, "01", new ResultCallback<ExecResult<String>>(activity){
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<String> result) {
                // Shows the server's message on success.
                showToast(msg);
            }
            @Override
            public void onFailure(int tag, int code, String msg, ExecResult result) {
                super.onFailure(tag, code, msg, result);
                CountdownHelper.stopCountdown(true);
            }
        });
    }

    /**
     * 获取账户手机和银行卡信息
     */
    private void loadBindPhone() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getPhoneAndCard(new ResultCallback<ExecResult<PhoneAndCardBean>>(activity){
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<PhoneAndCardBean> result) {
                // Leaves the phone text unchanged when the response or its data is empty.
                if(result != null && result.data != null) {
                    String bindPhone = result.data.getBindPhone();
                    bindPhoneText.setText(bindPhone);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * 开通余利宝请求
     */
    private void submitOpenProfit() {
        DialogUtils2.showLoading(context);
        // Only the trimmed code is sent; the shop and principal fields are not part of this
        // request.
        ShopApi.getInstance(context).openYulibao(codeInput.getText().toString().trim(),
                    new ResultCallback<ExecResult<String>>(activity) {
                        @Override
                        public void onSuccess(int tag, int code, String msg, ExecResult<String> result) {
                            showToast(msg);
                            // Opens HomeActivity on success without finishing this screen here.
                            UiUtils.startActivity(ApplyProfitActivity.this, HomeActivity.class);
                        }

                @Override
                public void onFinish() {
                    super.onFinish();
                    DialogUtils2.dismissLoading();
                }
            });
    }
}
