/*
 * Checks that PersonInfoSetPayPwActivity sets a first pay password: an SMS code to the bound
 * phone, then a six-digit password typed twice on its pad. type() turns digit strings into item
 * clicks on the pad's GridView and is shared with the change-password test. The ISSETPAYPASS
 * preference goes from 0 to 1 once the password is saved.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.pay6password.Pay6PasswordView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoSetPayPwActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /** Presses the digits on the pad (positions 0-8 are 1-9, 10 is 0). */
    static void type(Pay6PasswordView view, String digits) {
        GridView pad = view.getKeyboardView().getGridView();
        for (char c : digits.toCharArray()) {
            // Example: 205318 presses positions 1, 10, 4, 2, 0, 7; only digits are expected, since
            // any other character gives a position outside 0 to 10.
            int position = c == '0' ? 10 : c - '1';
            pad.performItemClick(null, position, position);
        }
    }

    @Test
    public void setsThePayPasswordAfterTheSmsCode() throws Exception {
        backend.login();
        // ISSETPAYPASS starts at 0 so the final check shows the screen set it to 1.
        AppPreferences.getInstance().putInt("ISSETPAYPASS", 0);
        AppConfig.currentUser = new Gson().fromJson("{\"userName\":\"13800000001\",\"bindPhone\":\"13800000001\"}", UserDetailBean.class);
        final PersonInfoSetPayPwActivity activity = Robolectric.buildActivity(PersonInfoSetPayPwActivity.class).setup().get();
        // No click precedes this wait: opening the screen already sends a code to the bound phone.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13800000001") != null);
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.view_swither);
        // The voice-code button is checked only through its toast; the code typed next is read
        // from State after that toast.
        activity.findViewById(R.id.btn_voice_code).performClick();
        StandInRule.waitUntil(() -> "语音验证码已拨出，请注意接听".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.person_info_setpaypwd_et_vercode)).setText(backend.standIn().state().codeFor("13800000001"));
        activity.findViewById(R.id.person_info_setpaypwd_btn_submit).performClick();
        // The right code moves the switcher to child 1, the password pad.
        StandInRule.waitUntil(() -> switcher.getDisplayedChild() == 1);

        Pay6PasswordView password = (Pay6PasswordView) activity.findViewById(R.id.pwd_new);
        type(password, "205318");
        type(password, "205318");
        // After the two entries, confirm finishes the screen with result code 12 and the backend
        // keeps the typed value.
        password.getConfirmButton().performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("205318", backend.standIn().state().accounts.get(0).payPassword);
        assertEquals(1, AppPreferences.getInstance().getInt("ISSETPAYPASS", 0));
    }
}
