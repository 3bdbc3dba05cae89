/*
 * Replaces the pay password in two stages shown through a ViewSwitcher. The first pad collects the
 * current password and sends it to the server for validation, and only a successful reply moves
 * the switcher to the second page. On the second pad the first full entry is stored and the pad is
 * cleared, so the confirm button can compare a second entry with it before old and new values are
 * submitted. firstInputDone and firstPassword track which entry is expected, and a failed
 * submission resets both so the new password has to be typed twice again.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.pay6password.DebouncedClickListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.OnFinishInputListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.Pay6PasswordView;

/**
 * 重置支付密码
 */
public class PersonInfoRePayPwActivity extends BaseActivity {

    /**
     * Pad on the switcher's first page; its completed entry triggers server validation of the
     * current password.
     */
    private Pay6PasswordView oldPwdView;
    /**
     * Pad on the second page, used for both the first entry and the confirmation entry of the new
     * password.
     */
    private Pay6PasswordView newPwdView;
    /**
     * 是否已经按下首次密码
     */
    private boolean firstInputDone;
    /**
     * Holds the first entry of the new password until the confirm button compares it with the
     * second; cleared when the change request fails.
     */
    private String firstPassword;
    /**
     * Current password taken from the first pad, later sent with the new one by submitPayPassword.
     */
    private String oldPassword;
    private ViewSwitcher viewSwitcher;
    private Animation inAnimation, outAnimation;
    /**
     * Shared text for every pad title and validation toast on this screen.
     */
    private String placeholder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_re_pay_pwd);

        initPasswordViews();
    }


    private void initPasswordViews() {
        // The animations attached here play when verifyOldPassword advances to the second page.
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swither);
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.switcher_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.switcher_out);
        viewSwitcher.setInAnimation(inAnimation);
        viewSwitcher.setOutAnimation(outAnimation);
        oldPwdView = (Pay6PasswordView) findViewById(R.id.pwd_old);
        newPwdView = (Pay6PasswordView) findViewById(R.id.pwd_new);
        oldPwdView.getTitleView().setText(placeholder);
        newPwdView.getTitleView().setText(placeholder);


        // Completing the first pad only sends it for validation; nothing moves on until the server
        // replies with success.
        oldPwdView.setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinish(String str) {
                verifyOldPassword(oldPwdView.getPassword());
            }
        });
        newPwdView.setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinish(String str) {
                // Only the first completed entry is stored. After that the pad is cleared, the
                // confirm button is shown and later completions do nothing here, so the second
                // entry is read when confirm is tapped.
                if (firstInputDone == false) {
                    firstPassword = newPwdView.getPassword();
                    newPwdView.getTitleView().setText(placeholder);
                    newPwdView.getConfirmButton().setVisibility(View.VISIBLE);
                    newPwdView.clearPassword();
                    firstInputDone = true;
                }
            }
        });

        newPwdView.getConfirmButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // An empty second entry and a mismatch both just show a toast and leave the pad as
                // it is; e.g. first 123456 and second 123465 stay on this page.
                if ("".equals(newPwdView.getPassword())) {
                    UiUtils.showToast(placeholder);
                } else {
                    if (!firstPassword.equals(newPwdView.getPassword())) {
                        UiUtils.showToast(placeholder);
                    } else {
                        submitPayPassword();
                    }
                }
            }
        });

    }

    @Override
    protected void initViews() {
        setTitle(R.string.person_info_repaypwd_title);
    }

    public void verifyOldPassword(String oldPassword) {
        // The field is set from the pad before the request and again on success, so
        // submitPayPassword sends the value that passed validation.
        PersonInfoRePayPwActivity.this.oldPassword = oldPwdView.getPassword();
        // Only onSuccess is overridden, so no code here advances the switcher when validation
        // fails.
        ShopApi.getInstance(context).validatePayPassword(oldPassword, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                PersonInfoRePayPwActivity.this.oldPassword = oldPwdView.getPassword();
                viewSwitcher.showNext();
            }
        });
    }

    /*
     * 请求修改支付密码
     */
    private void submitPayPassword() {
        DialogUtils2.showLoading(context);
        // firstPassword is the new value and oldPassword the one validated on the first page.
        ShopApi.getInstance(context).modifyPayPassword(firstPassword, oldPassword, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int code, int bizCode, String message, ExecResult<String> data) {
                DialogUtils2.dismissLoading();
                showToast(message);
                // Result code 12 reports the change to the calling screen.
                setResult(12);
                finish();
            }

            @Override
            public void onFailure(int code, int bizCode, String message, ExecResult data) {
                super.onFailure(code, bizCode, message, data);
                // Returns the page to its state before the first entry, with the pad cleared,
                // confirm hidden and the flag false.
                firstPassword = "";
                newPwdView.getTitleView().setText(placeholder);
                newPwdView.getConfirmButton().setVisibility(View.GONE);
                newPwdView.clearPassword();
                firstInputDone = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Loading is dismissed only while the screen stays open, because the success path
                // already dismissed it before finish.
                if (!isFinishing()) {
                    DialogUtils2.dismissLoading();
                }
            }
        });

    }
}
