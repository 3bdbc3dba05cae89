/*
 * Takes one typed amount and, on confirm, opens the scan screen with it. The field is limited to
 * two decimal places, the OK button's state follows the text on every edit, and values above 50000
 * are cut back to 50000 as they are typed. Confirm rejects empty, zero or unparseable text with
 * the range hint.
 */
package com.fennotix.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennotix.shop.R;
import com.fennotix.shop.zxing.ScanCodeActivity;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public class ReceiptsFragment extends Fragment implements View.OnClickListener {
    private ClearEditText amountEdit;
    private Button okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipts, container, false);
        amountEdit = (ClearEditText) view.findViewById(R.id.edit_money);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        StringUtils.addTwoDecimalLimit(amountEdit);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the button state once from the field's current text before the watcher is attached,
        // so it starts in the right state even if the field already holds text.
        UiUtils.updateButtonStateByText(getContext(), amountEdit.getText().toString(), okButton);
        addAmountWatcher(amountEdit);
        amountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringUtils.showSoftInput(getContext(), amountEdit);
            }
        }, 200);
    }

    private void addAmountWatcher(final EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText to "50000" below, so the button
                // follows the capped value too.
                UiUtils.updateButtonStateByText(getContext(), amountEdit.getText().toString(), okButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = amountEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    double dou;
                    try {
                        dou = Double.parseDouble(content);
                    } catch (NumberFormatException ne) {
                        dou = 0;
                    }
                    // For example, "50001" becomes "50000". The resulting second watcher pass
                    // parses 50000, which is not above the cap, so it stops there.
                    if (dou > 50000) {
                        amountEdit.setText("50000");
                        amountEdit.setSelection(amountEdit.getText().toString().length());
                        Toast.makeText(getContext(), "最高单笔只能收款50000元", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public static ReceiptsFragment newInstance() {
        return new ReceiptsFragment();
    }

    /**
     * Public so the hosting code can show or hide the keyboard for this field.
     */
    public void showKeyboard() {
        StringUtils.showSoftInput(getContext(), amountEdit);
    }

    public void hideKeyboard() {
        StringUtils.hideSoftInput(getContext(), amountEdit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String s = amountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(getContext(), "请输入0.01-50000元", Toast.LENGTH_SHORT).show();
            } else {
                // Text that is not a number, such as a lone ".", is rejected like zero.
                float value;
                try {
                    value = Float.parseFloat(s);
                } catch (NumberFormatException ne) {
                    value = 0;
                }
                // "0" and "0.00" parse to 0 and are refused, while "0.01" passes.
                if (value == 0) {
                    Toast.makeText(getContext(), "请输入0.01-50000元", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                    // Passes the field's text as it stands, not the trimmed s.
                    intent.putExtra("money", amountEdit.getText().toString());
                    startActivity(intent);
                }
            }
        }
    }
}
