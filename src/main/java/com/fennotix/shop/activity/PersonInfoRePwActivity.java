/*
 * Changes the login password from two text fields, one for the current password and one for the
 * new one. A watcher on both fields enables submit only when the current password has at least 6
 * characters and the new one at least 8. The eye checkbox switches the new-password field between
 * masked and plain text. submitPassword checks the lengths again, with the new password capped at
 * 16, and calls the server. On success it replaces the encrypted password saved in preferences
 * under the stored user name, then closes.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改登录密码
 */
public class PersonInfoRePwActivity extends BaseActivity {

    private CheckBox eyeCheckBox;  // 密码是否可见
    private ClearEditText oldPasswordEdit;    // 旧密码
    private ClearEditText newPasswordEdit;  // 新密码
    private Button submitButton;//提交按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "PersonInfoRePwActivity");
        setContentView(R.layout.activity_person_info_re_pw);
        findViews();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.person_info_repw_title);
    }

    private void findViews() {

        eyeCheckBox = (CheckBox) findViewById(R.id.repw_btn_eye);
        oldPasswordEdit = (ClearEditText) findViewById(R.id.person_info_repw_et_pw);
        newPasswordEdit = (ClearEditText) findViewById(R.id.person_info_repw_et_new_pw);
        submitButton = (Button) findViewById(R.id.person_info_repw_submit);

        submitButton.setOnClickListener(this);
        eyeCheckBox.setOnClickListener(this);

        // The new password starts masked; onClick switches it when the eye checkbox is tapped.
        newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        bindTextWatcher(oldPasswordEdit);
        bindTextWatcher(newPasswordEdit);
        UiUtils.setSearchOnEnterAction(this, oldPasswordEdit);
        UiUtils.setSearchOnEnterAction(this, newPasswordEdit);
        

    }

    /**
     * 监听输入框情况
     *
     * @param editText
     */
    private void bindTextWatcher(ClearEditText editText) {
        // Both fields get the same listener, so a keystroke in either one re-evaluates both
        // values.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String orderCode = oldPasswordEdit.getText().toString();
                String name = newPasswordEdit.getText().toString();
                // E.g. current 123456 (6 characters) with new abcdefg (7) leaves the button
                // disabled, and an eighth character enables it. There is no upper limit here; the
                // 16-character cap is only checked in submitPassword.
                boolean enabled = (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(name)
                        && orderCode.length() >= 6 && name.length() >= 8);
                UiUtils.updateButtonStateByFlag(PersonInfoRePwActivity.this, enabled, submitButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_repw_submit://提交按钮
                submitPassword();
                break;
            case R.id.repw_btn_eye://眼睛：密码可见不可见
                // isChecked already reflects this click, so checked means the text is shown
                // plainly.
                if (eyeCheckBox.isChecked()) {
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The view is redrawn and the cursor placed at the end of the text after the
                // transformation is swapped.
                newPasswordEdit.postInvalidate();
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                break;
        }
    }

    /*请求修改登录密码*/
    private void submitPassword() {
        // Value read from the current-password field.
        final String orderCode = oldPasswordEdit.getText().toString();
        final String newPassword = newPasswordEdit.getText().toString();

        // The checks run in order and stop at the first one that fails; e.g. current 12345 reports
        // the length error even if the new password is empty.
        if (StringUtils.isEmpty(orderCode)) {
            showToast(R.string.person_info_repw_error_pwd_null);
        } else if (orderCode.length() < 6) {
            showToast(R.string.person_info_repw_error_pwd_len_lost);
        } else if (StringUtils.isEmpty(newPassword)) {
            showToast(R.string.person_info_repw_error_newpwd_null);
        } else if (newPassword.length() < 8 || newPassword.length() > 16) {
            showToast(R.string.person_info_repw_error_newpwd_len_lost);
        } else {
            DialogUtils2.showLoading(context);
            // Only emptiness and length are checked locally; any other rule is left to the server.
            ShopApi.getInstance(context).modifyPassword(orderCode, newPassword, new ResultCallback<ExecResult<String>>(activity) {
                @Override
                public void onSuccess(int returnCode, int messageCode, String message, ExecResult<String> data) {
                    showToast(message);

                    // The saved entry is keyed by the user name stored under USERNAME, and the
                    // encrypted new password overwrites any earlier value so the two stay in step.
                    String username = AppPreferences.getInstance().getString("USERNAME", "");
                    String afterPass = CryptoUtils.encrypt("", newPassword);
                    AppPreferences.getInstance().putString(username, afterPass);
                    finish();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Loading is dismissed only while the screen stays open, since success has
                    // already called finish.
                    if (!isFinishing()) {
                        DialogUtils2.dismissLoading();
                    }
                }
            });
        }
    }

}
