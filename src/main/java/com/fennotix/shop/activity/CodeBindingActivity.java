/*
 * Lets the user bind a code to the current shop: it shows an id taken from the launching intent,
 * the shop name and the user's bound phone, requests a verification code for that phone and
 * submits id, phone and entered code to ShopApi.bindYulibaoCode. onCreate calls findViews to look
 * up views and wire listeners, then showBindInfo to fill them. onClick routes the get-code button
 * to inflateContent and the confirm button to submitBind, and a successful bind closes the screen.
 */
package com.fennotix.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
 * 台码绑定界面
 */
public class CodeBindingActivity extends BaseActivity {

    private Button getCodeButton;
    private ClearEditText codeEdit;
    private Button confirmButton;
    /**
     * These three views are filled once by showBindInfo and read back by onClick as the values to
     * submit, so what they display is exactly what is sent.
     */
    private TextView shopView;
    private TextView phoneView;
    private TextView idView;
    private String[] codeArray;
    private String[] cachedCodes = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_binding);
        // findViews must run first, because showBindInfo writes into the views it looks
        // up.
        findViews();
        showBindInfo();
    }

    private void showBindInfo() {
        String idStr = getIntent().getStringExtra("Extra");
        if (!TextUtils.isEmpty(idStr)) {
            // The text after the first "id=", up to any second one, becomes the id; for "...?id=8"
            // the split gives ["...?", "8"] and 8 is shown. A string ending in "id=" splits to a
            // single element, because String.split drops trailing empty parts, and the id view
            // stays empty.
            String[] arrays = idStr.split("id=");
            if (arrays.length > 1) {
                idView.setText(arrays[1]);
            }
        }
        shopView.setText(AppConfig.currentShopName);
        if (AppConfig.currentUser != null && !TextUtils.isEmpty(AppConfig.currentUser.getBindPhone())) {
            phoneView.setText(AppConfig.currentUser.getBindPhone());
        }
        // The get-code button is enabled and recolored only when the phone text is longer than 10
        // characters, e.g. an 11-digit number; otherwise its state is left as the layout set it.
        if ( !StringUtils.isEmpty(phoneView.getText().toString()) && phoneView.getText().toString().length() > 10) {
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(Color.rgb(0xfe, 0x6a, 0x2d));
        }
    }

    /**
     * 界面初始化
     */
    private void findViews() {
        idView = (TextView) findViewById(R.id.activity_add_et_id);
        shopView = (TextView) findViewById(R.id.activity_add_et_shop);
        getCodeButton = (Button) findViewById(R.id.findpwd_btn_get_vercode);
        getCodeButton.setOnClickListener(this);
        codeEdit = (ClearEditText) findViewById(R.id.findpwd_et_vercode);
        phoneView = (TextView) findViewById(R.id.activity_add_et_tel);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(this);
        // Sets the confirm button's state once from the code field's current text; the watcher
        // added next keeps it in step on every edit.
        UiUtils.updateButtonStateByText(CodeBindingActivity.this, codeEdit.getText().toString(), confirmButton);
        addCodeWatcher(codeEdit);
    }

    private void addCodeWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiUtils.updateButtonStateByText(CodeBindingActivity.this, codeEdit.getText().toString(), confirmButton);
                if (getCodeButton.getText().toString().contains("重新获取")) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    @Override
    protected void initViews() {
        setTitleText("匹配台码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three values are trimmed before submitting, so surrounding spaces in the phone
            // or code never reach the server.
            case R.id.btn_ok: {
                UiUtils.hideSoftInput(CodeBindingActivity.this, getCurrentFocus());
                //点击确定按钮确定code
                submitBind(idView.getText().toString().trim(), phoneView.getText().toString().trim(),
                        codeEdit.getText().toString().trim());
                break;
            }

            case R.id.findpwd_btn_get_vercode: {
                inflateContent(0);
                break;
            }
        }
    }

    /**
     * 获取验证码
     */
    private void inflateContent(int type) {
        String tel = phoneView.getText().toString().trim();
        // The countdown on the get-code button starts before the server answers; onError calls
        // CountdownHelper.setCountdownStopped(true) after the base error handling, while onSuccess
        // only shows the returned message.
        CountdownHelper.startCountdown(getCodeButton);
        ShopApi.getInstance(context).requestVerifyCode(tel, "PAY_CODE", type, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int i, int j, String s, ExecResult<String> execResult) {
                showToast(s);
            }

            @Override
            public void onError(int i, int j, String s, ExecResult execResult) {
                super.onError(i, j, s, execResult);
                CountdownHelper.setCountdownStopped(true);
            }
        });
    }

    /**
     * 提交验证码绑定台码
     * @param id id
     * @param moblie 手机号码
     * @param code 验证码
     */
    private void submitBind(String id, String moblie, String code) {
        DialogUtils2.showLoading(context);
        // The loading dialog opened just above is dismissed in onFinish rather than in onSuccess;
        // on success the server's message is shown before the screen finishes.
        ShopApi.getInstance(context).bindYulibaoCode(id, moblie, code, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int i, int j, String s, ExecResult<String> execResult) {
                showToast(s);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }

        });
    }

}
