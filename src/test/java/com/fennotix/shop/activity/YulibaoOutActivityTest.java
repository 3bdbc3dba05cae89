/*
 * Tests transfer-out from the fund in YulibaoOutActivity. open() waits until the hint shows the
 * available amount and the tip shows the bound phone; the tests then type an amount, press OK and
 * read the transaction that the state recorded last. The success screen is built from the Intent
 * the transfer screen started, so its text is checked as it is shown.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YulibaoOutActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private YulibaoOutActivity open() throws Exception {
        final YulibaoOutActivity activity = Robolectric.buildActivity(YulibaoOutActivity.class).setup().get();
        // Both values arrive after loading, and the clamping in the large-transfer test needs the
        // available amount to be known before anything is typed.
        StandInRule.waitUntil(() -> "可转出80011.0元".equals(((EditText) activity.findViewById(R.id.edit_money)).getHint().toString())
                && "13800000001".equals(((TextView) activity.findViewById(R.id.text_tip)).getText().toString()));
        return activity;
    }

    @Test
    public void transfersOutToTheBoundCard() throws Exception {
        backend.login();
        YulibaoOutActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_money)).setText("100");
        // Finishing shows the request went through; the recorded amount has two decimals even
        // though 100 was typed.
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);

        State.FundTrans out = lastTrans();
        assertEquals("OUT", out.kind);
        assertEquals("100.00", out.amount);
        Intent done = shadowOf(activity).getNextStartedActivity();
        FillDataSuccessActivity result = Robolectric.buildActivity(FillDataSuccessActivity.class, done).setup().get();
        assertEquals("转出成功", ((TextView) result.findViewById(R.id.fill_result_title)).getText().toString());
        // The content names the fund, the amount with two decimals and the card's last four
        // digits.
        assertEquals("从余利宝|天弘云商宝转出100.00元至工商银行(尾号4567)",
                ((TextView) result.findViewById(R.id.fill_result_content)).getText().toString());
    }

    /** Above 50000 the code sent to the fund's phone is needed; more than there is becomes all there is. */
    @Test
    public void aLargeTransferNeedsTheSmsCode() throws Exception {
        backend.login();
        YulibaoOutActivity activity = open();
        EditText money = (EditText) activity.findViewById(R.id.edit_money);
        // 90000 is above 80011.00, so the field is rewritten to 80011.00 and a toast names the
        // limit.
        money.setText("90000");
        assertEquals("80011.00", money.getText().toString());
        assertEquals("转出金额不能超过80011.00", ShadowToast.getTextOfLatestToast());
        money.setText("60000");
        // 60000 is above 50000, so the code row appears and OK is refused with a toast until a
        // code is typed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.out_code_layout).getVisibility());
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.findpwd_btn_get_vercode).performClick();
        // The code that was sent is read back from the state by phone number, so the test types
        // exactly the code that was issued.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13800000001") != null);
        ((EditText) activity.findViewById(R.id.findpwd_et_vercode)).setText(backend.standIn().state().codeFor("13800000001"));
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("60000.00", lastTrans().amount);
    }

    /**
     * Reads the last element of the first fund's transactions, which the tests take as the
     * transfer just made.
     */
    private State.FundTrans lastTrans() {
        List<State.FundTrans> transactions = backend.standIn().state().funds.get(0).transactions;
        return transactions.get(transactions.size() - 1);
    }
}
