/*
 * Start screen for ordering. Tapping the start view sends the current shop id to StatusPresenter.
 * When the presenter reports back through onVerified, the screen opens MainActivity and closes
 * itself.
 */
package com.fennotix.smartorder.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.verify.StatusContract;
import com.fennotix.smartorder.verify.StatusPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * 开始点单
 */

@Route(path = "/diancan/StartDcActivity")
public class StartDcActivity extends BaseActivity implements StatusContract.View2 {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("智能点单");
    }

    protected StatusPresenter newPresenter() {
        return new StatusPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_start_dc);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view does nothing.
        if (view.getId() == ResourceIds.Id.tv_start) {
            ((StatusPresenter) presenter).submitCode(AppConfig.currentShopId);
        }
    }

    @Override
    public void onVerified(boolean result) {
        // The result flag is not read, so both true and false lead to the main screen. finish()
        // removes this screen from the back stack.
        openActivity(MainActivity.class);
        finish();
    }
}
