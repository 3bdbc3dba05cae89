/*
 * Drives the rebind-phone screen against the logged-in StandInRule backend. A too-short number is
 * refused on the screen with a toast, and no code is issued. A full number then gets an SMS code
 * in the backend state, which the test types back. Submitting finishes the activity with its
 * result code and stores the number as the account's bind phone. Because the code is read from the
 * backend state, the test needs no real SMS.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalReBindPhoneActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void bindsTheSafetyPhoneWithItsSmsCode() throws Exception {
        backend.login();
        final PersonalReBindPhoneActivity activity = Robolectric.buildActivity(PersonalReBindPhoneActivity.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.person_rephone_new_et_phone);

        // Seven digits fail the screen's own check, and the null code below shows the request
        // never reached the backend.
        phone.setText("1390000");
        activity.findViewById(R.id.person_info_rephone_new_btn_get_vercode).performClick();
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.standIn().state().codeFor("1390000"));

        phone.setText("13900000002");
        activity.findViewById(R.id.person_info_rephone_new_btn_get_vercode).performClick();
        // The code request is answered asynchronously, so the test waits until the state holds a
        // code for this number before reading it back.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13900000002") != null);
        ((EditText) activity.findViewById(R.id.person_info_rephone_new_et_vercode)).setText(backend.standIn().state().codeFor("13900000002"));
        activity.findViewById(R.id.person_info_rephone_new_btn_submit).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("13900000002", backend.standIn().state().accounts.get(0).bindPhone);
    }
}
