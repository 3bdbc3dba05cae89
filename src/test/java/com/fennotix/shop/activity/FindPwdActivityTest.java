/*
 * Walks FindPwdActivity through a password reset with no current user. A voice code is refused
 * until a phone is typed; then a voice code and an SMS code are requested. The SMS code read from
 * the backend state, together with a new password, submits the reset. Success switches the
 * ViewSwitcher to its second child and changes the account's stored password.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void asksForAVoiceOrSmsCodeAndResetsThePassword() throws Exception {
        AppConfig.currentUser = null;
        final FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // 收不到短信？获取语音验证码: refused without a phone, else a voice code
        activity.findViewById(R.id.fastlogin_tv_voice_code).performClick();
        // Without a phone the request is refused on the screen with a toast.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.findpwd_et_phone)).setText(StandInRule.USER);
        activity.findViewById(R.id.fastlogin_tv_voice_code).performClick();
        StandInRule.waitUntil(() -> "语音验证码已拨出，请注意接听".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.findpwd_btn_get_vercode).performClick();
        StandInRule.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.findpwd_et_vercode)).setText(backend.standIn().state().codeFor(StandInRule.USER));
        ((EditText) activity.findViewById(R.id.findpwd_et_pwds)).setText("newpass5678");
        activity.findViewById(R.id.findpwd_btn_submit).performClick();
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.findpwd_vs);
        // Child 1 of the switcher is shown once the reset succeeds.
        StandInRule.waitUntil(() -> switcher.getDisplayedChild() == 1);
        // Only the account with this user name is checked.
        for (State.Account account : backend.standIn().state().accounts) {
            if (account.userName.equals(StandInRule.USER)) {
                assertEquals("newpass5678", account.password);
            }
        }
    }
}
