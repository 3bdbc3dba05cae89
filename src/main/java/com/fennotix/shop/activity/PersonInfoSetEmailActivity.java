/*
 * Binds an email address to the account with a verification code sent to that address. The field
 * is prefilled from the cached user. Both code buttons request a code through AccountApi once the
 * address is non-empty and has email form. Submit also requires a code, then calls safeBind and
 * closes with result 12 on success.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.AccountApi;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * 设置或者修改邮件
 */
public class PersonInfoSetEmailActivity extends BaseActivity {


    /**
     * The address field serves both the code requests and the final bind; the code field is read
     * only on submit.
     */
    private ClearEditText emailEdit, verCodeEdit;
    /**
     * The countdown runs on getCodeButton for requests from either button.
     */
    private Button voiceCodeButton, getCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_set_email);
        findViews();
        showCurrentEmail();
    }

    private void findViews() {
        emailEdit = (ClearEditText) findViewById(R.id.person_info_setemail_et_email);
        verCodeEdit = (ClearEditText) findViewById(R.id.person_info_setemail_et_vercode);
        voiceCodeButton = (Button) findViewById(R.id.btn_voice_code);
        getCodeButton = (Button) findViewById(R.id.person_info_setemail_btn_get_vercode);
        // Kept local because only its click listener is needed.
        Button submitButton = (Button) findViewById(R.id.person_info_setemail_btn_submit);
        voiceCodeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        setTitle(R.string.person_info_setemail_title);
    }

    /*初始数据*/
    private void showCurrentEmail() {
        if (AppConfig.currentUser != null) {
            // Prefilled from getUserName; the user can edit it before any request.
            emailEdit.setText(AppConfig.currentUser.getUserName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_setemail_btn_submit://提交
                submitEmail();
                break;
            case R.id.person_info_setemail_btn_get_vercode://获取验证码
                requestVerCode("");
                break;
            case R.id.btn_voice_code://语音验证码
                requestVerCode("true");
                break;

        }
    }

    private void submitEmail() {
        String email = emailEdit.getText().toString();
        final String smsCode = verCodeEdit.getText().toString();
        // Checks run in order: empty address, non-email form, then empty code, and only the first
        // failure is shown.
        if (StringUtils.isEmpty(email)) {
            showToast("");
        } else if (StringUtils.getType(email) != StringUtils.StringType.EMAIL) {
            showToast("邮箱输入有误！");
        } else if (StringUtils.isEmpty(smsCode)) {
            showToast("");
        } else {
            // The literal bind is passed together with the address and the code reread from the
            // field.
            ShopApi.getInstance(context).safeBind(email, "bind", verCodeEdit.getText().toString(), new ResultCallback<ExecResult<String>>(context) {
                @Override
                public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                    // showMessage is shown only when data exists and is non-empty; the screen
                    // closes either way.
                    if (data != null && !StringUtils.isEmpty(data.showMessage)) {
                        showToast(data.showMessage);
                    }
                    // The soft keyboard is hidden before the screen closes.
                    UiUtils.hideSoftInput(activity, activity.getCurrentFocus());
                    // Result 12 tells the caller that the email was bound.
                    setResult(12);
                    finish();
                }
            });
        }
    }

    private void requestVerCode(String sms) {
        String email = emailEdit.getText().toString();
        if (StringUtils.isEmpty(email)) {
            showToast("");
        } else if (StringUtils.getType(email) != StringUtils.StringType.EMAIL) {
            showToast("邮箱输入有误！");
        } else {
            // The countdown starts before the request is sent, whatever its outcome.
            DateUtils.startCountdown(getCodeButton);
            AccountApi.sendVerifyCode(email, new ResponseCallback<ExecResult<String>>(activity) {
                @Override
                public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<String> response) {
                    // The server's message is shown only when it is non-empty.
                    if (!StringUtils.isEmpty(response.showMessage)) {
                        showToast(response.showMessage);
                    }
                }
            });
        }
    }

}
