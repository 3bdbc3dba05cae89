/*
 * Checks the account and password, then sends them through ShopApi.login with the password
 * encrypted by CryptoUtils. On success it saves the session to AppPreferences and the shop to
 * AppConfig, then replaces itself with HomeActivity. The saved TICKET is what BaseHttpClient sends
 * as the cookie on every later request.
 */
package com.fennotix.shop.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.LoginBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * 登录: the account (phone) and password; stores what the other screens read (LOGINED, TICKET,
 * USERID, USERNAME, RONGYUNID, the shop) and opens Home.
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideTitle();
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.login_et_phone);
        passwordEdit = (EditText) findViewById(R.id.login_et_pwd);
        // Prefills the account last logged in with, or nothing on first use.
        phoneEdit.setText(AppPreferences.getInstance().getString("USERNAME", ""));
        findViewById(R.id.login_btn_submit).setOnClickListener(this);
        findViewById(R.id.login_tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn_submit:
                login();
                break;
            case R.id.login_tv_forget:
                UiUtils.startActivity(context, FindPwdActivity.class);
                break;
        }
    }

    private void login() {
        final String userName = phoneEdit.getText().toString().trim();
        // The password is not trimmed, so any spaces in it are kept as typed.
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入账号");
            // Returning before the dialog opens means an empty field never leaves a loading dialog
            // showing.
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        DialogUtils2.showLoading(context);
        // The same password always encrypts to the same text; that text is sent now and later
        // stored under the account name.
        final String encrypted = CryptoUtils.encrypt("", password);
        ShopApi.getInstance(context).login(userName, encrypted, new ResultCallback<ExecResult<LoginBean>>(activity) {
            @Override
            public void onSuccess(int code, int status, String message, ExecResult<LoginBean> result) {
                // With no data the method returns before storing anything, so LOGINED keeps its
                // earlier value and the screen stays open.
                if (result == null || result.data == null) {
                    return;
                }
                LoginBean login = result.data;
                AppPreferences.getInstance().putString("TICKET", login.getTicket());
                AppPreferences.getInstance().putString("USERID", login.getUserMdf());
                // USERID and RONGYUNID both take the same getUserMdf value.
                AppPreferences.getInstance().putString("RONGYUNID", login.getUserMdf());
                AppPreferences.getInstance().putString("USERNAME", userName);
                AppPreferences.getInstance().putString(userName, encrypted);
                AppPreferences.getInstance().putBoolean("LOGINED", true);
                // AppConfig keeps the shop in static fields only, so it is gone when the process
                // restarts, unlike the preferences saved above.
                AppConfig.currentShopId = login.getShopMdf();
                AppConfig.currentShopName = login.getShopName();
                UiUtils.startActivityAndFinish(activity, HomeActivity.class);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogUtils2.dismissLoading();
            }
        });
    }
}
