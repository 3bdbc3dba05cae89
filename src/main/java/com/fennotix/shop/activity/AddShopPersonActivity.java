/*
 * Adds a shop staff member by phone number. The staff type name comes from the launching intent
 * and is shown as is, an optional data extra prefills the phone, and the add button's state
 * follows the phone field. Tapping the button sends the add request; on success it returns result
 * code 1 to the caller and closes.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopPersonBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public class AddShopPersonActivity extends BaseActivity {

    private ClearEditText accountInput;
    /**
     * Present only when the caller passes a data extra; it is used just to prefill the phone
     * field.
     */
    private ShopPersonBean shopPerson;
    private Button addButton;
    private String typeName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_person);
        findViews();
        initPhoneInput();
    }

    private void findViews() {
        accountInput = (ClearEditText) findViewById(R.id.add_shop_account);
        TextView typeText = (TextView) findViewById(R.id.add_member_level1);
        // The type name is shown as passed in, and submitAssistant also uses it to choose the staff
        // type code.
        typeName = getIntent().getStringExtra("typeName");
        typeText.setText(typeName);
        addButton = ((Button) findViewById(R.id.btn_add));
        addButton.setOnClickListener(this);
    }

    private void initPhoneInput() {
        shopPerson  = (ShopPersonBean) getIntent().getSerializableExtra("data");
        if(shopPerson != null) {
            accountInput.setText(shopPerson.getTelephone());
        }
        addInputWatcher(accountInput);
        // Sets the initial button state, which matters when the phone was prefilled from
        // shopPerson.
        UiUtils.updateButtonStateByText(this, accountInput.getText().toString(), addButton);
    }

    @Override
    protected void initViews() {
        setTitleText("添加店员");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_add:
                // The add button is the only view handled in this switch; every click goes to the
                // base class first.
                submitAssistant();
                break;
        }
    }

    /**
     * 添加输入框的监听
     * @param editText  监听的输入框
     */
    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the add button from the phone text on every change.
                UiUtils.updateButtonStateByText(AddShopPersonActivity.this, accountInput.getText().toString(), addButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 申请添加店员请求网络
     */
    private void submitAssistant() {
        DialogUtils2.showLoading(context);
        String staffType;
        // A type name of 店长 sends type code 60; any other name, including null, sends 70.
        if ("店长".equals(typeName)) {
            staffType = "60";
        } else {
            staffType = "70";
        }
        // The phone text is sent untrimmed, as typed.
        ShopApi.getInstance(context).addAssistant(staffType, accountInput.getText().toString(), new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<String> result) {
                showToast("添加成功");
                // Result code 1 tells a caller that started this screen for a result that a staff
                // member was added.
                setResult(1);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog shown before the request.
                DialogUtils2.dismissLoading();
            }
        });
    }
}
