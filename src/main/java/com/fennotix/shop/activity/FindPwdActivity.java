/*
 * Implements a password recovery screen that also handles setting a new login password, chosen by
 * the NEW_SET intent extra. The three input watchers keep the submit button's enabled state in
 * step with the phone, code and password fields. The get-code button checks the phone, starts a
 * countdown and asks ShopApi to send a verification code. The submit button goes through two
 * states, kept in its tag. The first click validates the inputs and calls forgetPassword. After a
 * successful reset, the next click either returns to the caller or logs out and opens the login
 * screen.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.CountdownHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity {
    /**
     * phoneEdit is filled even when it is hidden in new-set mode, because the watcher and
     * submitNewPassword always read the phone from it rather than from phoneTextView.
     */
    private ClearEditText phoneEdit;
    private ClearEditText vercodeEdit;
    private ClearEditText passwordEdit;

    //语音验证码
    private String voiceCodeHint = "<font color='#fe6a2d'>" + "语音验证码"
            + "</font>";

    private TextView phoneTextView;
    private CheckBox eyeCheckBox;
    private ViewSwitcher viewSwitcher;      //ViewSwitcher

    /**
     * The submit button's tag holds its state: 1 before a successful reset, and 2 afterwards. The
     * onClick handler uses the tag to decide whether a click submits or finishes.
     */
    private Button getCodeButton;
    private Button submitButton;    //提交按钮
    /**
     * 标识是否为重新设置密码
     */
    private boolean isNewSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // A missing extra defaults to false, which selects plain recovery mode.
        isNewSet = intent.getBooleanExtra("NEW_SET", false);

        setContentView(R.layout.activity_findpwd);
        findViews();
    }

    private void findViews() {
        phoneTextView = (TextView) findViewById(R.id.findpwd_tv_phone);
        phoneEdit = (ClearEditText) findViewById(R.id.findpwd_et_phone);
        vercodeEdit = (ClearEditText) findViewById(R.id.findpwd_et_vercode);
        passwordEdit = (ClearEditText) findViewById(R.id.findpwd_et_pwds);
        eyeCheckBox = (CheckBox) findViewById(R.id.findpwd_btn_eye);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.findpwd_vs);

        getCodeButton = (Button) findViewById(R.id.findpwd_btn_get_vercode);
        submitButton = (Button) findViewById(R.id.findpwd_btn_submit);
        submitButton.setTag(1);     //1表示尚未提交

        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        eyeCheckBox.setOnClickListener(this);
        bindWatcher(phoneEdit);
        bindWatcher(vercodeEdit);
        bindWatcher(passwordEdit);

        UiUtils.hideSoftInput(this, vercodeEdit);

        String phone = "";
        if(AppConfig.currentUser!=null){
            phone = AppConfig.currentUser.getBindPhone();
        }

        // New-set mode only takes effect when the current user has a bound phone. It then shows
        // that phone as read-only text and hides the editable phone layout. If the user or phone
        // is missing, the activity falls back to the editable recovery layout.
        if(isNewSet&&!TextUtils.isEmpty(phone)){
            setTitle(R.string.findpwd_title2);
            phoneTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.findpwd_layout_phone).setVisibility(View.GONE);
            phoneEdit.setText(phone);
            phoneTextView.setText(phone);
        }else{
            setTitle(R.string.findpwd_title);
            phoneTextView.setVisibility(View.GONE);
            findViewById(R.id.findpwd_layout_phone).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same kind of watcher is attached to all three fields, so editing any one of them
     * re-evaluates the submit button against the current contents of all three.
     */
    private void bindWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String phone = phoneEdit.getText().toString();
                String vercode = vercodeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // Only lengths are checked here. For example, an 11-character phone, an
                // 8-character password and a 4-character code enable the button, but a 7-character
                // password disables it. The 16-character password cap and the phone format check
                // happen later, in submitNewPassword.
                boolean flag = !TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(vercode) && phone.length() == 11
                        && password.length() >= 8
                        && vercode.length() >= 4;
                UiUtils.updateButtonStateByFlag(
                        FindPwdActivity.this, flag, submitButton);
                if (getCodeButton.getText().toString().contains("")) {
                    return;
                }
                if (!StringUtils.isEmpty(phoneEdit.getText().toString())
                        && phoneEdit.getText().toString().length() > 10) {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setTextColor(Color.rgb(254, 106, 45));
                } else {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setTextColor(Color.rgb(203, 203, 203));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the get-code, submit and eye controls, which were registered in
        // findViews.
        switch (v.getId()) {
            case R.id.findpwd_btn_get_vercode://获取验证码

                // Type 0 requests the ordinary code; the voice-code case passes 1 instead.
                inflateContent(0);
                break;

            case R.id.fastlogin_tv_voice_code:  //获取语音验证码
                inflateContent(1);
                break;
            case R.id.findpwd_btn_submit://提交
                // Tag 1 means no reset has succeeded yet, so the click validates and submits. Any
                // other tag means the success page is showing, and the click finishes the flow.
                if( (Integer)v.getTag() == 1 ){
                    submitNewPassword();
                }else{
                    //重新设置登录密码成功
                    if(isNewSet){
                        // Marks the in-memory user as having a login password and returns result
                        // code 12 to the caller before closing.
                        AppConfig.currentUser.setIsSetLoginPass(1);
                        setResult(12);
                        finish();
                    }else{
                        // In recovery mode, the session is cleared and the login screen is opened,
                        // so the user signs in with the new password.
                        UiUtils.logout();
                        UiUtils.startActivity(activity, LoginActivity.class);
                    }
                }
                break;
            case R.id.findpwd_btn_eye:
                if (eyeCheckBox.isChecked()) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEdit.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = passwordEdit.getText();
                passwordEdit.setSelection(charSequence.toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * 下发验证码
     */
    private void inflateContent(int type) {
        // Both code types run the same empty and phone-format checks as submission, and they stop
        // with a toast before any countdown or request starts.
        String phone = phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号！");
            return;
        }
        if (StringUtils.getType(phone) != StringUtils.StringType.PHONE) {
            showToast("手机号输入有误！");
            return;
        }
        // The countdown starts before the request is sent, which stops the button from being
        // tapped again while the request is pending. It is reset in onError so the user can retry
        // straight away.
        CountdownHelper.startCountdown(getCodeButton);
        // FORGET_PASSWORD is passed to the server as the purpose of the code, together with the
        // type chosen by the caller.
        ShopApi.getInstance(context).requestVerifyCode(phone, "FORGET_PASSWORD",type, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int httpStatusCode, int requestCode, String
                    message, ExecResult<String> result) {
                showToast(message);
            }

            @Override
            public void onError(int httpStatusCode, int requestCode, String message,
                                ExecResult result) {
                super.onError(httpStatusCode, requestCode, message, result);
                CountdownHelper.resetCountdown(true);
            }
        });
    }


    private void submitNewPassword() {
        // The values are final so the success callback can compare the phone and save the password
        // that was actually submitted.
        final String phone = phoneEdit.getText().toString();
        final String vercode = vercodeEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号！");
            return;
        }
        if (StringUtils.getType(phone) != StringUtils.StringType.PHONE) {
            showToast("手机号输入有误！");
            return;
        }
        if (StringUtils.isEmpty(vercode)) {
            showToast("");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("");
            return;
        }
        // Rejects passwords outside 8 to 16 characters. For example, 17 characters fails here even
        // though the watcher already enabled the button.
        if (password.length() < 8 || password.length() > 16) {
            showToast("密码长度为8到16位");
            return;
        }

        // The loading dialog shown here is dismissed in the callback's onFinish.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).forgetPassword(phone, password, vercode, new ResultCallback<ExecResult<String>>(context) {
            @Override
            public void onSuccess(int httpStatusCode, int requestCode, String
                    message, ExecResult<String> result) {
                showToast(message);
                // Switching the tag to 2 turns the next submit click into the completion branch,
                // and showNext moves the switcher to its second page.
                submitButton.setTag(2);
                submitButton.setText("");
                viewSwitcher.showNext();

                //修改用户的登录密码
                String userName = AppPreferences.getInstance().getString("USERNAME","");
                if(phone.equals(userName)){
                    String newPwd = CryptoUtils.encrypt("",password);
                    AppPreferences.getInstance().putString(userName,newPwd);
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
