/*
 * Lets the user bind a new phone number in two steps: request a verification code for the typed
 * number, then submit the number and code together. On success it shows the server message, sets
 * result code 12 for the caller and closes. The activity is the click listener for both buttons,
 * and onClick sends each click to sendVerifyCode or submitNewPhone. The get-code button starts a
 * countdown before its request is sent, and the failure callback resets that countdown.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.CountdownHelper;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * 改绑
 *
 */
public class PersonalReBindPhoneActivity extends BaseActivity {

    /**
     * Assigned in findViews, which must run before showPhoneInput, because showPhoneInput uses the
     * switcher and both edit fields.
     */
    private ClearEditText phoneEdit, codeEdit;
    private ViewSwitcher reBindSwitcher;
    private Button getCodeButton, submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_re_phone);
        findViews();
        // Comes after findViews because it reads reBindSwitcher, phoneEdit and codeEdit, which are
        // null until findViews assigns them.
        showPhoneInput();
    }

    private void findViews() {
        reBindSwitcher = (ViewSwitcher) findViewById(R.id.person_info_re_phone_vs);
        phoneEdit = (ClearEditText) findViewById(R.id.person_rephone_new_et_phone);
        codeEdit = (ClearEditText) findViewById(R.id.person_info_rephone_new_et_vercode);
        submitButton = (Button) findViewById(R.id.person_info_rephone_new_btn_submit);
        getCodeButton = (Button) findViewById(R.id.person_info_rephone_new_btn_get_vercode);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void showPhoneInput() {
        // Moves the switcher from the child it starts on to the next one. This runs once, so the
        // second child is the one left showing.
        reBindSwitcher.showNext();
        addInputWatcher(phoneEdit);
        addInputWatcher(codeEdit);
    }


    @Override
    protected void initViews() {
        setTitleText("绑定安全手机");
    }

    private void addInputWatcher(ClearEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read again on every change, so the submit button's state depends
                // on the pair no matter which field fired. The same watcher is attached to each
                // field.
                UiUtils.updateButtonStateTwoFields(PersonalReBindPhoneActivity.this, phoneEdit.getText().toString()
                        , codeEdit.getText().toString(), submitButton);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_info_rephone_new_btn_get_vercode:
                sendVerifyCode();

                break;

            case R.id.person_info_rephone_new_btn_submit:
                submitNewPhone();

                break;
        }
    }

    private void submitNewPhone() {
        // The loading dialog is dismissed in the callback's onFinish, not in onSuccess.
        DialogUtils2.showLoading(context);
        // Number and code are trimmed, so stray spaces around either are not sent.
        ShopApi.getInstance(context).bindPhone(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(),
                new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int type, int status, String message, ExecResult<String> result) {
                        showToast(message);
                        // Result code 12 tells the launching activity, in onActivityResult, that
                        // the new number was bound before this screen closed.
                        setResult(12);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });
    }

    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Checks run in order: first an empty number, then any type other than PHONE from
        // StringUtils.getType. Either toast ends the method, so no countdown starts and no request
        // is sent.
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号！");
        } else if (StringUtils.getType(phone) != StringUtils.StringType.PHONE) {
            showToast("手机号输入有误！");
        } else {
            // The countdown starts before the request goes out, so the button is already counting
            // while the code is requested.
            CountdownHelper.startCountdown(getCodeButton);
            ShopApi.getInstance(context).requestVerifyCode(phone, "MOBILE_VERIFY_LOGIN", 0, new ResultCallback<ExecResult<String>>(activity) {
                @Override
                public void onSuccess(int type, int status, String message, ExecResult<String> result) {
                    showToast(message);
                }

                @Override
                public void onFailure(int type, int status, String message, ExecResult errorResult) {
                    super.onFailure(type, status, message, errorResult);
                    // The countdown started before the request is reset here, so a failed send
                    // does not leave it running. The super call comes first to keep the base
                    // failure handling.
                    CountdownHelper.resetCountdown(true);
                }
            });
        }
    }
}
