/*
 * Shows a received push message on its own screen. onCreate reads the serialized PushJsonData from
 * the "PUSH_DATA" extra and puts its title and text into two views. The exit button only closes
 * this screen. The enter button starts targetActivity in a new task and then closes this screen.
 */
package com.fennotix.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.PushJsonData;

public class PullAlertActivity extends Activity {

    public static final String NOTIFICATION_TAG = "Notification";
    /** 结束Activity要跳转到的页面，默认是StartActivity */
    private Class<? extends Activity> targetActivity = StartActivity.class;

    private PushJsonData pushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPushData();
        setContentView(R.layout.activity_notification);
        showPushContent();
    }


    private void loadPushData() {
        // Must run before showPushContent, which reads pushData, so the launching intent has to
        // carry a PushJsonData under "PUSH_DATA".
        pushData = (PushJsonData) getIntent().getSerializableExtra("PUSH_DATA");
    }


    private void showPushContent() {
        TextView contentText = (TextView) findViewById(R.id.message);
        TextView titleText = (TextView) findViewById(R.id.AppText);

        contentText.setText(pushData.getText());
        titleText.setText(pushData.getTitle());

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btnEnterApp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(PullAlertActivity.this, targetActivity);
                // NEW_TASK starts the target in its own task, and the finish() that follows
                // removes this alert from the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

}
