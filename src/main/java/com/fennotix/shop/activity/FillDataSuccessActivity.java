/*
 * Shows a single result screen chosen by typeInt, with an optional detail line, and closes on its
 * done button.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

/**
 * 结果页：extra "typeInt" 1 the application is being reviewed, 2 it was refused, 3 a transfer out of
 * the fund account is done; "content" (when given) tells what was done.
 */
public class FillDataSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_data_success);

        // Without the extra, typeInt is 1. Any value other than 2 or 3, e.g. 0 or 5, also shows
        // the reviewing state.
        int typeInt = getIntent().getIntExtra("typeInt", 1);
        String content = getIntent().getStringExtra("content");
        TextView resultText = (TextView) findViewById(R.id.fill_result_title);
        TextView contentText = (TextView) findViewById(R.id.fill_result_content);
        if (typeInt == 3) {
            setTitleText("转出");
            resultText.setText("转出成功");
        } else if (typeInt == 2) {
            setTitleText("审核结果");
            resultText.setText("审核失败");
        } else {
            setTitleText("审核结果");
            resultText.setText("资料审核中");
        }
        // A null or empty content hides the detail line instead of leaving it blank.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        } else {
            contentText.setVisibility(View.GONE);
        }
        findViewById(R.id.fill_result_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fill_result_done) {
            // finish returns to the screen below; when FillDataActivity opened this page, it has
            // already finished itself.
            finish();
        }
    }
}
