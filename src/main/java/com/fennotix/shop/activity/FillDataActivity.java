/*
 * Collects the scan-pay application form, which may come prefilled, checks it in a fixed order and
 * sends it with ShopApi.applySanma while a loading dialog shows. The incoming "type" sets the
 * title and is passed to the server unchanged. On success the screen opens FillDataSuccessActivity
 * in its reviewing state and finishes, so Back does not return to the sent form.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

/**
 * 开通扫码付: the application for scan-pay (the shop's names, the person in charge, the settlement
 * card). Extras: "data" (ApplyNewCodeBean) with "type" "exist" when an existing shop's data is to
 * be completed, the fields then filled from it; "from" "home" when Home opens it. Once sent, the
 * result page shows that the application is being reviewed.
 */
public class FillDataActivity extends BaseActivity {
    private EditText shopNameEdit, aliasEdit, principalEdit, certNoEdit, mobileEdit, bankCardEdit;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_data);
        type = getIntent().getStringExtra("type");
        // Any type other than "exist", including none, gets the new-application title.
        setTitleText("exist".equals(type) ? "完善资料" : "开通扫码付");
        shopNameEdit = (EditText) findViewById(R.id.fill_shop_name);
        aliasEdit = (EditText) findViewById(R.id.fill_alias);
        principalEdit = (EditText) findViewById(R.id.fill_principal);
        certNoEdit = (EditText) findViewById(R.id.fill_cert_no);
        mobileEdit = (EditText) findViewById(R.id.fill_mobile);
        bankCardEdit = (EditText) findViewById(R.id.fill_bank_card);
        findViewById(R.id.fill_submit).setOnClickListener(this);

        ApplyNewCodeBean data = (ApplyNewCodeBean) getIntent().getSerializableExtra("data");
        // The fields are filled from data whenever it is given, whatever the type.
        if (data != null) {
            shopNameEdit.setText(data.getShopName());
            aliasEdit.setText(data.getAliasCommerce());
            principalEdit.setText(data.getPrincipalPerson());
            certNoEdit.setText(data.getPrincipalCertNo());
            mobileEdit.setText(data.getPrincipalMobile());
            bankCardEdit.setText(data.getBankCardNo());
            // The refusal reason shows only when it is non-empty; otherwise the view keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(data.getFailReason())) {
                TextView reason = (TextView) findViewById(R.id.fill_reason);
                reason.setText(data.getFailReason());
                reason.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fill_submit) {
            submit();
        }
    }

    private void submit() {
        String shopName = shopNameEdit.getText().toString().trim();
        String alias = aliasEdit.getText().toString().trim();
        String principal = principalEdit.getText().toString().trim();
        String certNo = certNoEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String bankCard = bankCardEdit.getText().toString().trim();
        // The first failing check shows its toast and nothing is sent. The trimmed text is what
        // gets checked and sent.
        if (TextUtils.isEmpty(shopName)) {
            showToast("请输入商户全称");
        } else if (TextUtils.isEmpty(alias)) {
            showToast("请输入商户简称");
        } else if (TextUtils.isEmpty(principal)) {
            showToast("请输入负责人姓名");
        } else if (certNo.length() != 18) {
            showToast("身份证号输入有误");
        } else if (!mobile.matches("1\\d{10}")) {
            showToast("手机号输入有误");
        } else if (TextUtils.isEmpty(bankCard)) {
            showToast("请输入结算银行卡号");
        } else {
            DialogUtils2.showLoading(context);
            // A null type is sent as an empty string.
            ShopApi.getInstance(context).applySanma(type == null ? "" : type, shopName, alias, principal, certNo, mobile, bankCard,
                    new ResultCallback<ExecResult<String>>(activity) {
                        @Override
                        public void onSuccess(int code, int status, String message, ExecResult<String> result) {
                            Intent intent = new Intent(activity, FillDataSuccessActivity.class);
                            // FillDataSuccessActivity picks its state from typeInt alone and reads
                            // no "type" extra.
                            intent.putExtra("type", "audit");
                            intent.putExtra("typeInt", 1);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            DialogUtils2.dismissLoading();
                        }
                    });
        }
    }
}
