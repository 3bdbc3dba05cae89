/*
 * Sets a pay password after a code sent to the bound phone has been verified. The first page of a
 * ViewSwitcher shows the phone, a code field and submit. Opening the screen requests a code at
 * once, and either code button asks again with type 0 or 1, undoing the countdown on failure.
 * Submit checks the code with the server, stores it in verCode and moves to the second page. There
 * the pad takes a first entry and clears, and confirm compares a second entry before sending
 * phone, password and code. Success marks the pay password as set and closes with result 12, while
 * failure resets the pad for two new entries.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.CountdownHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.pay6password.DebouncedClickListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.OnFinishInputListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.Pay6PasswordView;

/**
 * 设置支付密码
 */
public class PersonInfoSetPayPwActivity extends BaseActivity {

    private Button submitButton, getCodeButton;
    private Pay6PasswordView newPwdView;
    private ViewSwitcher viewSwitcher;
    private ClearEditText verCodeEdit;
    /**
     * 是否已经按下首次密码
     */
    private boolean firstInputDone;
    /**
     * Starts empty and is cleared again when setPayPassword fails.
     */
    private String firstPassword = "";
    private TextView contactText;
    /**
     * Bound phone taken from the cached user; used for every code request and the final submit,
     * and null if no user is cached.
     */
    private String bindPhone;
    /**
     * Code accepted by validateVerifyCode, sent later with the new password.
     */
    private String verCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnal_set_pay_pw);

        findViews();
        initPasswordInput();
    }

    private void findViews() {
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swither);
        contactText = (TextView) findViewById(R.id.person_info_setpaypwd_tv_contact_content);
        newPwdView = (Pay6PasswordView) findViewById(R.id.pwd_new);
        submitButton = (Button) findViewById(R.id.person_info_setpaypwd_btn_submit);
        verCodeEdit = (ClearEditText) findViewById(R.id.person_info_setpaypwd_et_vercode);
        getCodeButton = (Button) findViewById(R.id.person_info_setpaypwd_btn_get_vercode);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_voice_code).setOnClickListener(this);
        UiUtils.setSearchOnEnterAction(this, verCodeEdit);

    }

    private void initPasswordInput() {
        if (AppConfig.currentUser != null) {
            bindPhone = AppConfig.currentUser.getBindPhone();
            // The contact line shows the bound phone followed by text about the received code.
            contactText.setText("" + bindPhone + "收到的验证码");
        }
        // Submit only validates the code; the pay password itself is sent later from the confirm
        // button.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input made only of spaces shows the toast.
                if (TextUtils.isEmpty(verCodeEdit.getText().toString().trim())) {
                    UiUtils.showToast("");
                } else {
                    verifyCode(verCodeEdit.getText().toString().trim());
                }
            }
        });

        newPwdView.getTitleView().setText("");
        newPwdView.setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinish(String str) {
                // Only the first completed entry is stored; the pad is then cleared and confirm
                // shown, and later entries are read only when confirm is tapped.
                if (firstInputDone == false) {
                    firstPassword = newPwdView.getPassword();
                    newPwdView.getTitleView().setText("");
                    newPwdView.getConfirmButton().setVisibility(View.VISIBLE);
                    newPwdView.clearPassword();
                    firstInputDone = true;
                }
            }
        });

        newPwdView.getConfirmButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // E.g. first entry 111111 with confirmation 111112 shows the mismatch toast and
                // keeps the pad filled.
                if ("".equals(newPwdView.getPassword())) {
                    UiUtils.showToast("");
                } else {
                    if (!firstPassword.equals(newPwdView.getPassword())) {
                        UiUtils.showToast("确认密码输入有误");
                    } else {
                        submitPayPassword();
                    }
                }
            }
        });
        // The submit button's state follows the code field's text on every change.
        verCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiUtils.updateButtonStateByText(PersonInfoSetPayPwActivity.this, verCodeEdit.getText().toString(), submitButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A code is requested as soon as the screen opens, using type 0 and starting the
        // countdown.
        inflateContent(0);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.person_info_setpaypw_title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_setpaypwd_btn_submit://提交
                submitPayPassword();
                break;
            case R.id.person_info_setpaypwd_btn_get_vercode://获取验证码
                // Type 0 comes from the get-code button and type 1 from the voice button, and both
                // reuse inflateContent.
                inflateContent(0);
                break;
            case R.id.btn_voice_code://语音验证码
                inflateContent(1);
                break;

        }
    }


    /*
    * 校验验证码
    * */
    public void verifyCode(String code) {
        // The keyboard is closed before loading starts and the switcher may move on.
        UiUtils.hideSoftInput(this, verCodeEdit);
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).validateVerifyCode(code, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                // verCode is read from the field when the reply arrives; it is the value
                // setPayPassword sends.
                verCode = verCodeEdit.getText().toString().trim();
                viewSwitcher.showNext();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Loading is dismissed on every completion, success or not, because the screen
                // stays open either way.
                DialogUtils2.dismissLoading();
            }
        });
    }

    private void submitPayPassword() {
        DialogUtils2.showLoading(context);
        // Needs verCode from verifyCode and firstPassword from the pad, each set only after its
        // earlier step has succeeded.
        ShopApi.getInstance(context).setPayPassword(bindPhone, firstPassword, verCode, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                DialogUtils2.dismissLoading();
                showToast(message);
                // The cached user and the ISSETPAYPASS preference are both set to 1, so later
                // reads from either one see the password as set.
                AppConfig.currentUser.setIsSetPayPass(1);
                AppPreferences.getInstance().putInt("ISSETPAYPASS", 1);
                setResult(12);
                finish();
            }

            @Override
            public void onFailure(int code, int bizCode, String message, ExecResult data) {
                super.onFailure(code, bizCode, message, data);
                // Returns the pad to its state before the first entry: value cleared, confirm
                // hidden and flag false.
                firstPassword = "";
                newPwdView.getTitleView().setText("");
                newPwdView.getConfirmButton().setVisibility(View.GONE);
                newPwdView.clearPassword();
                firstInputDone = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (!isFinishing()) {
                    DialogUtils2.dismissLoading();
                }
            }
        });
    }

    /**
     * 获取验证码按钮相关操作
     *
     * @param verType
     */
    private void inflateContent(int verType) {
        // The countdown starts before the request and is reset through CountdownHelper if the
        // request fails.
        CountdownHelper.start(getCodeButton);
        // The code's purpose is RESET_PAY_PASSWORD and it goes to bindPhone, with verType 0 or 1
        // as chosen by the caller.
        ShopApi.getInstance(context).requestVerifyCode(bindPhone, "RESET_PAY_PASSWORD", verType, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                showToast(message);
            }

            @Override
            public void onFailure(int code, int bizCode, String message, ExecResult data) {
                super.onFailure(code, bizCode, message, data);
                CountdownHelper.reset(true);
            }

        });

    }
}
