/*
 * Shows one system announcement passed in through the Intent's "message" extra. onCreate binds the
 * views and fills them in: the title, the send time (reduced to its first 10 characters when it is
 * 19 long) and the content rendered as HTML.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

/**
 * SystemMessageActivity 系统公告页面
 *
 */
public class SystemMessageActivity extends BaseActivity {
    private MessageDetailBean messageDetail;

    private TextView systemTitle;
    private TextView systemTime;
    private TextView systemContent;

    @Override
    protected void initViews() {
        setTitleText("系统公告");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        findViews();
        showMessageDetail();
    }

    private void findViews() {
        // The bean may be absent; showMessageDetail then leaves all three views empty.
        messageDetail = (MessageDetailBean) getIntent().getSerializableExtra("message");
        systemTitle = (TextView) findViewById(R.id.system_title);
        systemTime = (TextView) findViewById(R.id.system_time);
        systemContent = (TextView) findViewById(R.id.system_content);
    }

    private void showMessageDetail() {
        if (messageDetail != null) {

            String sendTime = messageDetail.getSendTime();
            // Only a 19-character time string is cut to its first 10 characters; empty or
            // other-length values are shown as they are.
            if (!TextUtils.isEmpty(sendTime) && sendTime.length() == 19) {
                sendTime = (String) sendTime.subSequence(0, 10);
            }
            systemTime.setText(sendTime);

            systemTitle.setText(messageDetail.getTitle());
            // The content is parsed as HTML, so tags in the announcement body render as styled
            // text.
            systemContent.setText(Html.fromHtml(messageDetail.getContent()));
        }
    }
}
