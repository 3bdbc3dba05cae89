/*
 * Collects a title, a share count and a total amount, checks them in order, and sends them to the
 * backend as the strings entered. A loading dialog covers the request. Only on success does the
 * screen set result 16 and close; otherwise it stays open with the input kept.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * Feature：发红包. A red packet of a total amount in a number of shares; once sent the red packet
 * list reloads (result 16).
 */
public class SendMoneyActivity extends BaseActivity {
    private EditText titleEdit;
    private EditText numEdit;
    private EditText moneyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);
        titleEdit = findViewById(R.id.send_money_title);
        numEdit = findViewById(R.id.send_money_num);
        moneyEdit = findViewById(R.id.send_money_amount);
        StringUtils.addTwoDecimalLimit(moneyEdit);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setTitleText("发红包");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendMoney();
                break;
        }
        super.onClick(v);
    }

    private void sendMoney() {
        String title = titleEdit.getText().toString().trim();
        // Count and amount are not trimmed, unlike the title, and they go to the backend exactly
        // as typed.
        String num = numEdit.getText().toString();
        String money = moneyEdit.getText().toString();
        if (StringUtils.isEmpty(title)) {
            UiUtils.showToast("请输入红包标题");
        } else if (num.equals("") || Integer.parseInt(num) == 0) {
            UiUtils.showToast("红包个数不能为空或0");
        } else if (money.equals("") || Double.parseDouble(money) == 0) {
            UiUtils.showToast("红包金额不能为空或0");
        } else {
            DialogUtils2.showLoading(context);
            ShopApi.getInstance(context).sendWelfareMoney(title, num, money, new ResultCallback<ExecResult<String>>(context) {
                @Override
                public void onSuccess(int statusCode, int code, String message, ExecResult<String> result) {
                    // The result is set before finish so the caller receives 16 in its
                    // onActivityResult.
                    setResult(16);
                    finish();
                }

                @Override
                public void onFinish() {
                    // The dialog is dismissed here rather than in onSuccess, which ties it to the
                    // end of the request instead of to its success.
                    super.onFinish();
                    DialogUtils2.dismissLoading();
                }
            });
        }
    }
}
