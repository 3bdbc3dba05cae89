/*
 * Checks that a logged-in user without a fund account can open one. The screen fills in the
 * account's phone and requests an SMS code from the backend. Submitting with that code and the
 * agreement ticked records the fund and starts HomeActivity.
 */
package com.fennotix.shop.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyProfitActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void opensTheFundAccountWithTheSmsCode() throws Exception {
        // Any fund of u1001 is removed first, so the final check proves the fund was created by
        // this run.
        backend.standIn().state().funds.removeIf(fund -> fund.userId.equals("u1001"));
        backend.login();
        final ApplyProfitActivity activity = Robolectric.buildActivity(ApplyProfitActivity.class).setup().get();
        final TextView phone = (TextView) activity.findViewById(R.id.activity_add_et_tel);
        // The phone field is filled asynchronously after login, so the test waits for it before
        // asking for a code.
        StandInRule.waitUntil(() -> StandInRule.USER.equals(phone.getText().toString()));
        activity.findViewById(R.id.findpwd_btn_get_vercode).performClick();
        // The code is read from the backend state rather than from a message, once the request has
        // reached it.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor(StandInRule.USER) != null);
        ((EditText) activity.findViewById(R.id.findpwd_et_vercode)).setText(backend.standIn().state().codeFor(StandInRule.USER));
        ((CheckBox) activity.findViewById(R.id.apply_check)).setChecked(true);
        // With a code entered and the agreement checked, the button is enabled.
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.standIn().state().funds.stream().anyMatch(fund -> fund.userId.equals("u1001")));
    }
}
