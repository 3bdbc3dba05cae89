/*
 * Checks that PersonInfoSetEmailActivity binds a new address only with the code sent to it.
 * submit() types a code into the given activity and clicks submit, so a failed try and a good one
 * run on the same screen.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoSetEmailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private static PersonInfoSetEmailActivity submit(PersonInfoSetEmailActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.person_info_setemail_et_vercode)).setText(code);
        activity.findViewById(R.id.person_info_setemail_btn_submit).performClick();
        return activity;
    }

    @Test
    public void bindsTheEmailWithTheCodeSentToIt() throws Exception {
        backend.login();
        AppConfig.currentUser = null;
        PersonInfoSetEmailActivity activity = Robolectric.buildActivity(PersonInfoSetEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.person_info_setemail_et_email)).setText("boss@shop.example");
        activity.findViewById(R.id.person_info_setemail_btn_get_vercode).performClick();
        // The code exists in State only after the send; waiting for it keeps the read below from
        // getting null.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("boss@shop.example") != null);
        String code = backend.standIn().state().codeFor("boss@shop.example");

        // The wrong code is picked to differ from the real one: if the real code is 000000 the
        // test sends 111111, otherwise 000000.
        submit(activity, "000000".equals(code) ? "111111" : "000000");
        StandInRule.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the account still has its old address.
        assertEquals("wang@shop.example", backend.standIn().state().accounts.get(0).email);

        submit(activity, code);
        StandInRule.waitUntil(activity::isFinishing);
        // Success finishes the screen with result code 12 and writes the new address to the
        // backend account.
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("boss@shop.example", backend.standIn().state().accounts.get(0).email);
    }
}
