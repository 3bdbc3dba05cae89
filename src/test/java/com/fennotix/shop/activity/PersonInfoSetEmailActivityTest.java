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

    private PersonInfoSetEmailActivity submit(String email, String code) {
        PersonInfoSetEmailActivity activity = Robolectric.buildActivity(PersonInfoSetEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.person_info_setemail_et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.person_info_setemail_et_vercode)).setText(code);
        activity.findViewById(R.id.person_info_setemail_btn_submit).performClick();
        return activity;
    }

    /** The screen's own "get code" only counts down: the code here is one the stand-in sent to the address. */
    @Test
    public void bindsTheEmailWithTheCodeSentToIt() throws Exception {
        backend.login();
        AppConfig.currentUser = null;
        String code = backend.standIn().state().issueCode("boss@shop.example", "VERIFY");

        final PersonInfoSetEmailActivity wrong = submit("boss@shop.example", "000000".equals(code) ? "111111" : "000000");
        StandInRule.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wang@shop.example", backend.standIn().state().accounts.get(0).email);

        final PersonInfoSetEmailActivity activity = submit("boss@shop.example", code);
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("boss@shop.example", backend.standIn().state().accounts.get(0).email);
    }
}
