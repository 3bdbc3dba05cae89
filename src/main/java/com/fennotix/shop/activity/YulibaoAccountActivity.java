/*
 * Read-only account details screen. It shows the PhoneAndCardBean passed in the "data" extra,
 * which YulibaoActivity sends from its account row, with the ID number, card number and phone
 * masked and the real name shown as is.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * YulibaoAccountActivity 账户信息页面
 * 
 */
public class YulibaoAccountActivity extends BaseActivity
{

    private TextView nameText;
    private TextView cardText;
    private TextView accountText;
    private TextView phoneText;

    @Override
    protected void initViews()
    {
        setTitleText("账户信息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao_account);
        findViews();
        showAccountInfo();
    }

    private void findViews(){
        nameText = (TextView) findViewById(R.id.yulibao_tv_name);
        cardText = (TextView) findViewById(R.id.yulibao_tv_card);
        accountText = (TextView) findViewById(R.id.yulibao_tv_account);
        phoneText = (TextView) findViewById(R.id.yulibao_tv_phone);
    }

    private void showAccountInfo() {

        // With no bean in the Intent, all four fields stay empty.
        PhoneAndCardBean data = (PhoneAndCardBean) getIntent().getSerializableExtra("data");
            if (data != null)
        {
            nameText.setText(data.getRealName());
            // The same masking helper is used for the ID, card and phone values.
            cardText.setText(UiUtils.maskMobileNumber(data.getIdCard()));
            accountText.setText(UiUtils.maskMobileNumber(data.getCardNumber()));
            phoneText.setText(UiUtils.maskMobileNumber(data.getBindPhone()));
        }  
    }

}
