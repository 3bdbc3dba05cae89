package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * ClassName: AddMemberSuccessActivity
 * Description:添加/修改会员折扣,成功后的页面
 */
public class AddMemberSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmember_success);
        hideBackButton();
        initSuccessButton();
    }

    /**
     * 隐藏返回按钮
     */
    private void hideBackButton() {
        // The back button is hidden so the user leaves only through the button below.
        titleLeftLayout.setVisibility(View.GONE);
    }

    /**
     * 页面按钮监听
     */
    private void initSuccessButton() {
        findViewById(R.id.btn_member_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the discount list without finishing this screen; the singleTask list
                // clears it when the list is already below.
                UiUtils.startActivity(AddMemberSuccessActivity.this, MenberPriceActivity.class);
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("会员折扣");
    }
}
