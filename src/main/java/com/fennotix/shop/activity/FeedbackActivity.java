/*
 * Feedback form that shows a live character count and submits the text through ShopApi. onCreate
 * finds the input, commit button and counter, registers the activity itself as the button's click
 * listener, and attaches a TextWatcher that rewrites the counter on every edit. onClick routes the
 * commit button to submitFeedback, which checks the length bounds locally and only then calls
 * submitSuggestion.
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
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

public class FeedbackActivity extends BaseActivity {
    private EditText feedbackInput;
    private Button commitButton;
    private TextView wordCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        feedbackInput = (EditText) findViewById(R.id.edit_feedback);
        commitButton = (Button) findViewById(R.id.btn_commit);
        wordCountText = (TextView) findViewById(R.id.des_words);

        // The activity handles its own clicks; onClick below dispatches by view id.
        commitButton.setOnClickListener(this);
        setTitleText("意见反馈");

        // 实时显示已输入字数
        feedbackInput.addTextChangedListener(new TextWatcher() {
            private String feedback;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                feedback = s.toString();
                // The counter is not capped: typing 205 characters shows 205/200, and the limit is
                // enforced only in submitFeedback.
                FeedbackActivity.this.wordCountText.setText("反馈内容(" + feedback.length() + "/200)");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            submitFeedback();
        }
        // Every click, including the commit click after submitFeedback returns, still reaches the
        // base class handler.
        super.onClick(v);
    }

    private void submitFeedback() {
        String feed = feedbackInput.getText().toString();
        if (StringUtils.isEmpty(feed)) {
            showToast("意见反馈不能为空");
        } else if (feed.length() < 10) {
            showToast("意见反馈不得小于10个字");
        } else if (feed.length() > 200) {
            showToast("意见反馈不得大于200字");
        } else {
            // finish is called only from onSuccess, so the form closes only after the request
            // reports success.
            ShopApi.getInstance(context).submitSuggestion(feed, new ResultCallback<ExecResult<String>>(activity) {
                @Override
                public void onSuccess(int code, int subCode, String msg, ExecResult<String> response) {
                    FeedbackActivity.this.showToast("意见提交成功！");
                    FeedbackActivity.this.finish();
                }
            });
        }
    }
}
