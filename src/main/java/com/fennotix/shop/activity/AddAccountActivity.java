/*
 * Lets the user bind a withdrawal account. The form adapts to the kind the caller chose, is
 * checked field by field, then goes to ShopApi.addWithdrawCard while a loading dialog shows. The
 * kind sets the hint, the title, whether the bank row shows, and the type code sent.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * 添加提现账户：extra "Extra" true binds an Alipay account, false a bank card; a bound account
 * answers result code 6, on which the caller reloads its accounts.
 */
public class AddAccountActivity extends BaseActivity {

    private boolean isAlipay;
    private ClearEditText nameEdit;
    private ClearEditText numberEdit;
    private ClearEditText bankEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so isAlipay is already set if the base class calls
        // initViews, which titles the screen from it. Without the extra, the screen defaults to
        // Alipay.
        isAlipay = getIntent().getBooleanExtra("Extra", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);

        nameEdit = (ClearEditText) findViewById(R.id.add_account_et_name);
        numberEdit = (ClearEditText) findViewById(R.id.add_account_et_number);
        bankEdit = (ClearEditText) findViewById(R.id.add_account_et_bank);
        submitButton = (Button) findViewById(R.id.add_account_btn_submit);
        // The activity itself is the listener; onClick tells the button apart by its id.
        submitButton.setOnClickListener(this);

        if (isAlipay) {
            numberEdit.setHint("请输入支付宝账号（手机号或邮箱）");
            ((LinearLayout) findViewById(R.id.add_account_ll_bank)).setVisibility(View.GONE);
        } else {
            numberEdit.setHint("请输入银行卡号");
        }
    }

    @Override
    protected void initViews() {
        setTitleText(isAlipay ? "添加支付宝账户" : "添加银行卡");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.add_account_btn_submit) {
            // The keyboard is hidden before the checks, whatever their result.
            UiUtils.hideSoftInput(this, getCurrentFocus());
            String name = nameEdit.getText().toString().trim();
            String number = numberEdit.getText().toString().trim();
            String bank = bankEdit.getText().toString().trim();
            // Checks stop at the first empty field, and the bank is required only for a bank card.
            // For example, an Alipay form with name and number filled passes.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入真实姓名");
            } else if (TextUtils.isEmpty(number)) {
                showToast(isAlipay ? "请输入支付宝账号" : "请输入银行卡号");
            } else if (!isAlipay && TextUtils.isEmpty(bank)) {
                showToast("请输入开户银行");
            } else {
                // An Alipay account always sends an empty bank, even if the hidden field holds
                // text.
                addAccount(name, number, isAlipay ? "" : bank);
            }
        }
    }

    private void addAccount(String name, String number, String bank) {
        DialogUtils2.showLoading(context);
        // The type code follows isAlipay: "ALIPAY" or "BANK".
        ShopApi.getInstance(context).addWithdrawCard(isAlipay ? "ALIPAY" : "BANK", number, name, bank,
                new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int code, int status, String message, ExecResult<String> result) {
                        showToast(message);
                        setResult(6);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // The dialog opened at the start of addAccount is closed here, not in
                        // onSuccess.
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                });
    }
}
