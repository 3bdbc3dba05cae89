/*
 * Drives the withdrawal screen against the state held by the StandInRule, covering a full
 * withdrawal through the pin popup, the account chooser, and the refusals raised before any
 * withdrawal is made. setUp logs in, gives the first account a pay password and puts a user into
 * the static AppConfig. tearDown clears AppConfig again because static fields outlive each
 * activity and test. open() builds the screen and blocks until it has loaded, and each test then
 * presses bt_ok and reads the popup, toast, dialog or started intent that follows.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.pay6password.PasswordPopup;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCashActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // The digits typed on the keypad in the first test are this pay password.
        backend.standIn().state().accounts.get(0).payPassword = "205318";
        // what Home keeps of the logged-in owner: a safety phone and a pay password are set
        AppConfig.currentUser = new Gson().fromJson("{\"bindPhone\":\"13800000001\",\"isSetPayPass\":1}", UserDetailBean.class);
        // Cleared so the screen starts without a wallet left over from an earlier test.
        AppConfig.wallet = null;
    }

    @After
    public void tearDown() {
        AppConfig.currentUser = null;
        AppConfig.wallet = null;
    }

    private GetCashActivity open() throws Exception {
        final GetCashActivity activity = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        // Both conditions must hold before a test goes on: the tip shows the loaded minimum, and
        // ll_bond is shown, which means it and all its ancestors are visible.
        StandInRule.waitUntil(() -> ((TextView) activity.findViewById(R.id.text_tip1)).getText().toString().equals("大于等于10.00")
                && activity.findViewById(R.id.ll_bond).isShown());
        return activity;
    }

    @Test
    public void withdrawsToTheAlipayAccountAfterThePin() throws Exception {
        final GetCashActivity activity = open();
        assertEquals("650.51", ((TextView) activity.findViewById(R.id.available_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_money)).setText("100");
        activity.findViewById(R.id.bt_ok).performClick();

        PasswordPopup pin = (PasswordPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pin.isShowing());
        GridView pad = pin.getPasswordView().getKeyboardView().getGridView();
        for (char c : "205318".toCharArray()) {
            // Digits 1 to 9 sit at keypad positions 0 to 8, and 0 sits at position 10; for example
            // '2' gives '2' - '1' = 1 and '0' gives 10.
            int position = c == '0' ? 10 : c - '1';
            pad.performItemClick(null, position, position);
        }
        // The activity finishes only after the asynchronous apply has returned, so waiting on
        // isFinishing covers the request.
        StandInRule.waitUntil(activity::isFinishing);

        assertEquals(GetCashSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<State.Withdrawal> withdrawals = backend.standIn().state().withdrawals;
        // The newest withdrawal is the last in the list, and the 100 typed in is stored with two
        // decimals.
        State.Withdrawal applied = withdrawals.get(withdrawals.size() - 1);
        assertEquals("100.00", applied.amount);
        assertEquals("c3001", applied.cardId);
        assertEquals(0, applied.status);
    }

    @Test
    public void theAccountChooserOpensTheBankCardForm() throws Exception {
        GetCashActivity activity = open();
        activity.findViewById(R.id.getcash_add_account).performClick();
        View bank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_account_bank);
        // The row is tapped with a down event followed by an up event, the way a touch would reach
        // it, rather than with performClick.
        bank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAccountActivity.class.getName(), add.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so the bank card form
        // must be started with Extra explicitly false.
        assertFalse(add.getBooleanExtra("Extra", true));
    }

    @Test
    public void refusesBelowTheMinimumAndWhileAWithdrawalWaits() throws Exception {
        GetCashActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_money)).setText("5");
        activity.findViewById(R.id.bt_ok).performClick();
        assertEquals("单笔提现金额最低为10.00元！", ShadowToast.getTextOfLatestToast());

        // A withdrawal with no status set counts as still in progress, and a fresh open() is
        // needed so the screen loads it.
        State.Withdrawal waiting = new State.Withdrawal();
        waiting.userId = "u1001";
        waiting.cardId = "c3001";
        waiting.amount = "50.00";
        waiting.applyTime = "2026-12-13 09:00:00";
        backend.standIn().state().withdrawals.add(waiting);
        activity = open();
        ((EditText) activity.findViewById(R.id.edit_money)).setText("100");
        activity.findViewById(R.id.bt_ok).performClick();
        assertEquals("您有一笔提现正在处理中，到账后才能再次申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForASafetyPhoneThenAPayPasswordFirst() throws Exception {
        // This user has no bindPhone, so the phone check refuses first.
        AppConfig.currentUser = new Gson().fromJson("{\"isSetPayPass\":0}", UserDetailBean.class);
        GetCashActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_money)).setText("100");
        activity.findViewById(R.id.bt_ok).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有设置安全手机，为确保提现操作正常收到验证码，请先设置安全手机？",
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(PersonalReBindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same activity reads AppConfig.currentUser again on the next click; now that a phone
        // is bound, the pay password check is the one that refuses.
        AppConfig.currentUser = new Gson().fromJson("{\"bindPhone\":\"13800000001\",\"isSetPayPass\":0}", UserDetailBean.class);
        activity.findViewById(R.id.bt_ok).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有设置支付密码，是否现在设置支付密码？", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
    }
}
