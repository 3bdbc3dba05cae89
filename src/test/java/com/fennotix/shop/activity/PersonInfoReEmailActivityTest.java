/*
 * Walks PersonInfoReEmailActivity through its two steps: a code sent to the current address
 * unlocks the second view of the ViewSwitcher, where a code sent to the new address confirms the
 * change. Codes are read back from the backend State with codeFor, so the test never guesses them.
 * The end checks both the backend account and AppConfig.currentUser.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoReEmailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void changesTheEmailAfterCodesToTheOldAndTheNewAddress() throws Exception {
        backend.login();
        // currentUser is set directly, so the old address shown comes from it, not from a load.
        AppConfig.currentUser = new Gson().fromJson("{\"userName\":\"13800000001\",\"email\":\"wang@shop.example\"}", UserDetailBean.class);
        final PersonInfoReEmailActivity activity = Robolectric.buildActivity(PersonInfoReEmailActivity.class).setup().get();
        assertEquals("wang@shop.example", ((TextView) activity.findViewById(R.id.person_info_remail_tv_old)).getText().toString());
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.person_info_re_email_vs);

        activity.findViewById(R.id.person_info_remail_old_btn_get_vercode).performClick();
        StandInRule.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.person_info_remail_old_et_vercode)).setText("x");
        activity.findViewById(R.id.person_info_remail_old_btn_next).performClick();
        // The wrong code is rejected straight after the click, with no wait, and the switcher
        // stays on its first view.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.person_info_remail_old_et_vercode))
                .setText(backend.standIn().state().codeFor("wang@shop.example"));
        activity.findViewById(R.id.person_info_remail_old_btn_next).performClick();
        // The right code moves the switcher to child 1, the new-address form.
        assertEquals(1, switcher.getDisplayedChild());

        ((EditText) activity.findViewById(R.id.person_info_remail_new_et_email)).setText("boss@shop.example");
        activity.findViewById(R.id.person_info_remail_new_btn_get_vercode).performClick();
        // Waiting for codeFor to be non-null makes sure the code has been issued before it is
        // typed; read earlier it would be null.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("boss@shop.example") != null);
        ((EditText) activity.findViewById(R.id.person_info_remail_new_et_vercode))
                .setText(backend.standIn().state().codeFor("boss@shop.example"));
        activity.findViewById(R.id.person_info_remail_new_btn_submit).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        // The backend account and the in-memory currentUser must both hold the new address once
        // the screen finishes.
        assertEquals("boss@shop.example", backend.standIn().state().accounts.get(0).email);
        assertEquals("boss@shop.example", AppConfig.currentUser.getEmail());
    }
}
