/*
 * Shows the signed-in user's details from the shared AppConfig.currentUser and sends each tappable
 * row to its editor screen. onCreate fetches the details only when no user is cached. onResume
 * redraws from that cache every time the screen comes back. When an editor started with
 * REQUEST_EDIT returns result 12, the details are fetched again, stored in currentUser and redrawn
 * by the request's callback.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * 个人信息：账号、手机号、性别、邮箱、安全手机、登录密码和支付密码。每行打开它的修改页面；
 * 修改页面返回 12 时重新读取账号信息。
 */
public class PersonInfoActivity extends BaseActivity {
    /**
     * Request code for every editor that onClick starts; onActivityResult reacts only to this
     * code.
     */
    private static final int REQUEST_EDIT = 1;

    /**
     * These are the value labels that showUser fills. The login-password row has a click target
     * but no label.
     */
    private TextView accountText, phoneText, sexText, emailText, bindPhoneText, payPasswordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        accountText = (TextView) findViewById(R.id.person_info_account);
        phoneText = (TextView) findViewById(R.id.person_info_phone);
        sexText = (TextView) findViewById(R.id.person_info_sex);
        emailText = (TextView) findViewById(R.id.person_info_email);
        bindPhoneText = (TextView) findViewById(R.id.person_info_bindphone);
        payPasswordText = (TextView) findViewById(R.id.person_info_paypw);
        findViewById(R.id.person_info_phone_layout).setOnClickListener(this);
        findViewById(R.id.person_info_sex_layout).setOnClickListener(this);
        findViewById(R.id.person_info_email_layout).setOnClickListener(this);
        findViewById(R.id.person_info_bindphone_layout).setOnClickListener(this);
        findViewById(R.id.person_info_pw_layout).setOnClickListener(this);
        findViewById(R.id.person_info_paypw_layout).setOnClickListener(this);
        // When a user is already cached, no request is made here, because onResume shows that user
        // right after.
        if (AppConfig.currentUser == null) {
            loadUserDetail();
        }
    }

    @Override
    protected void initViews() {
        setTitle(R.string.person_info_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate, so both the first draw and every return from an editor
        // read currentUser. If currentUser is still null, nothing is drawn until loadUserDetail's
        // callback calls showUser.
        showUser();
    }

    private void showUser() {
        UserDetailBean user = AppConfig.currentUser;
        // currentUser stays null until a fetch succeeds, and meanwhile the labels keep their
        // layout text.
        if (user == null) {
            return;
        }
        accountText.setText(user.getUserName());
        phoneText.setText(user.getCellphone());
        // sexDetail is compared as a string: "1" and "2" each pick a label, and anything else,
        // null included, shows 未设置.
        if ("1".equals(user.getSexDetail())) {
            sexText.setText("男");
        } else if ("2".equals(user.getSexDetail())) {
            sexText.setText("女");
        } else {
            sexText.setText("未设置");
        }
        emailText.setText(TextUtils.isEmpty(user.getEmail()) ? "未绑定" : user.getEmail());
        bindPhoneText.setText(TextUtils.isEmpty(user.getBindPhone()) ? "未绑定" : user.getBindPhone());
        // Only the exact value 1 counts as set. The same test in onClick picks which pay-password
        // editor opens.
        payPasswordText.setText(user.getIsSetPayPass() == 1 ? "修改" : "未设置");
    }

    private void loadUserDetail() {
        ShopApi.getInstance(context).getUserDetail(new ResultCallback<ExecResult<UserDetailBean>>(activity) {
            @Override
            public void onSuccess(int code, int status, String message, ExecResult<UserDetailBean> result) {
                // A success that carries no data leaves the cache and the labels as they were.
                if (result.data != null) {
                    // This replaces the shared cached user, so any later read of
                    // AppConfig.currentUser sees these details.
                    AppConfig.currentUser = result.data;
                    showUser();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        UserDetailBean user = AppConfig.currentUser;
        // Rows do nothing until a user is loaded, because the email and pay-password choices below
        // depend on that user.
        if (user == null) {
            return;
        }
        Class<?> editor = null;
        switch (v.getId()) {
            case R.id.person_info_phone_layout:
                editor = PersonInfoRePhoneActivity.class;
                break;
            case R.id.person_info_sex_layout:
                editor = PersonInfoReSexActivity.class;
                break;
            case R.id.person_info_email_layout:
                // A null or empty email opens the set-email screen; otherwise the change-email
                // screen opens.
                editor = TextUtils.isEmpty(user.getEmail()) ? PersonInfoSetEmailActivity.class : PersonInfoReEmailActivity.class;
                break;
            case R.id.person_info_bindphone_layout:
                editor = PersonalReBindPhoneActivity.class;
                break;
            case R.id.person_info_pw_layout:
                editor = PersonInfoRePwActivity.class;
                break;
            case R.id.person_info_paypw_layout:
                editor = user.getIsSetPayPass() == 1 ? PersonInfoRePayPwActivity.class : PersonInfoSetPayPwActivity.class;
                break;
        }
        // Ids not listed in the switch leave editor null, and then nothing is started.
        if (editor != null) {
            startActivityForResult(new Intent(this, editor), REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves the cached user as it is.
        if (requestCode == REQUEST_EDIT && resultCode == 12) {
            loadUserDetail();
        }
    }
}
