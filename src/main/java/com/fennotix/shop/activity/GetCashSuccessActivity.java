/*
 * Confirmation screen shown after a withdrawal request succeeds. It is titled 提现申请, and its only
 * button, btn_down, closes it.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

public class GetCashSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcash_success);
        initDoneButton();
    }

    private void initDoneButton() {
        findViewById(R.id.btn_down).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setTitleText("提现申请");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_down:
                // finish returns to whatever screen opened this one.
                finish();
                break;
        }
    }

}
