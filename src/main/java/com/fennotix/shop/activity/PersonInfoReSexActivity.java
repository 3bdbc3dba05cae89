/*
 * Lets the user pick one of two sexes with a pair of checkboxes that are kept mutually exclusive.
 * The choice is preloaded from the cached current user. Tapping either the row or the box checks
 * it and unchecks the other. The title bar's right text submits, sending 1 when the boy box is
 * checked and 2 otherwise, and success updates the cached user and closes with result 12.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

/**
 * 修改性别
 */
public class PersonInfoReSexActivity extends BaseActivity {


    /**
     * The two boxes are always set as a pair, so after showCurrentSex exactly one is checked.
     */
    private CheckBox boyCheckBox, girlCheckBox;
    /**
     * Sex value read from the cached user; stays null if no user is cached.
     */
    private String currentSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_re_sex);

        findViews();
        showCurrentSex();
    }

    private void findViews() {

        boyCheckBox = (CheckBox) findViewById(R.id.person_info_resex_cb_boy);
        girlCheckBox = (CheckBox) findViewById(R.id.person_info_resex_cb_girl);
        RelativeLayout boyRl = (RelativeLayout) findViewById(R.id.person_info_resex_rl_boy);
        RelativeLayout girlRl = (RelativeLayout) findViewById(R.id.person_info_resex_rl_girl);
        boyRl.setOnClickListener(this);
        girlRl.setOnClickListener(this);
        boyCheckBox.setOnClickListener(this);
        girlCheckBox.setOnClickListener(this);
    }

    /*初始数据*/
    private void showCurrentSex() {
        if (AppConfig.currentUser != null) {
            currentSex = AppConfig.currentUser.getSexDetail();
        }
        // Equality with the fixed value checks the girl box, and anything else, including null,
        // checks the boy box.
        if ("".equals(currentSex)) {
            girlCheckBox.setChecked(true);
            boyCheckBox.setChecked(false);
        } else {
            boyCheckBox.setChecked(true);
            girlCheckBox.setChecked(false);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.person_info_resex_title);

        // The right-hand title text acts as the submit control; its click arrives in onClick as
        // base_title_right_layout.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(R.string.person_info_resex_submit);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the local cases are handled.
        super.onClick(v);
        switch (v.getId()) {
            // Row and checkbox share a case, so tapping either makes the same choice, and tapping
            // a box that is already checked keeps it checked.
            case R.id.person_info_resex_rl_boy:
            case R.id.person_info_resex_cb_boy:
                boyCheckBox.setChecked(true);
                girlCheckBox.setChecked(false);
                break;
            case R.id.person_info_resex_rl_girl:
            case R.id.person_info_resex_cb_girl:
                girlCheckBox.setChecked(true);
                boyCheckBox.setChecked(false);
                break;
            case R.id.base_title_right_layout:
                if (boyCheckBox.isChecked()) {
                    // Because one box is always checked, 1 and 2 cover every state.
                    updateSex("", "1");
                } else {
                    updateSex("", "2");
                }
                break;
        }
    }

    /**
     * 更新性别
     */
    private void updateSex(String type, final String usex) {
        DialogUtils2.showLoading(context);
        // usex is final so that the callback can write it into the cached user.
        ShopApi.getInstance(context).modifyUserInfo(type, usex, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int returnCode, int messageCode, String message, ExecResult<String> data) {
                DialogUtils2.dismissLoading();
                showToast(message);
                if (AppConfig.currentUser != null) {
                    // The cached user changes only after the server accepts, so it matches the
                    // saved value.
                    AppConfig.currentUser.setSexDetail(usex);
                }
                setResult(12);
                finish();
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

}
