/*
 * Shows the result of a coupon send. Whichever way the screen is left (confirm button, the title's
 * back area or the back key), it runs done, so the event goes out before the screen finishes.
 */
package com.fennotix.shop.memberManager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;

import de.greenrobot.event.EventBus;

/**
 * The coupon has been sent: to how many members (extra DATA) and when. Leaving it closes the
 * member selection it came from (MyMemberActivity listens for "ticketSuccess").
 */
public class SendTicketMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ticket_message);
        // Without a DATA extra the count falls back to 0, giving 已向0位会员发放优惠券. The time shown
        // beneath it is read when the screen is created, not taken from the send's answer.
        int count = getIntent().getIntExtra("DATA", 0);
        ((TextView) findViewById(R.id.ticket_member_count)).setText("已向" + count + "位会员发放优惠券");
        ((TextView) findViewById(R.id.ticket_send_time)).setText(DateUtils.getCurrentDateTime());
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setTitleText("发放结果");
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids share one branch, so the confirm button and the title's back area behave
            // the same.
            case R.id.btn_commit:
            case R.id.base_title_left_layout:
                done();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed (true), so the default finish, which would skip the event, never
            // runs.
            done();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void done() {
        EventBus.getDefault().post("ticketSuccess");
        finish();
    }
}
