/*
 * Checks that PersonInfoRePwActivity changes the login password and refuses bad input. submit()
 * builds a fresh activity each time, fills the old and new password fields and clicks submit,
 * returning the activity for the checks.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils;
import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoRePwActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private PersonInfoRePwActivity submit(String oldPassword, String newPassword) {
        PersonInfoRePwActivity activity = Robolectric.buildActivity(PersonInfoRePwActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.person_info_repw_et_pw)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.person_info_repw_et_new_pw)).setText(newPassword);
        activity.findViewById(R.id.person_info_repw_submit).performClick();
        return activity;
    }

    @Test
    public void changesTheLoginPassword() throws Exception {
        backend.login();
        // USERNAME is put first; the final assertion reads the preference stored under that same
        // user name and compares it with the same CryptoUtils.encrypt call on the new password.
        AppPreferences.getInstance().putString("USERNAME", StandInRule.USER);
        final PersonInfoRePwActivity activity = submit(StandInRule.PASSWORD, "newpass2026");
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("newpass2026", backend.standIn().state().accounts.get(0).password);
        assertEquals(CryptoUtils.encrypt("", "newpass2026"), AppPreferences.getInstance().getString(StandInRule.USER, ""));
    }

    @Test
    public void refusesAShortPasswordOrAWrongOldOne() throws Exception {
        backend.login();
        // A 5-character new password is turned down on the spot: no wait, the screen stays open
        // and the 8-to-16 length rule is shown.
        assertFalse(submit(StandInRule.PASSWORD, "short").isFinishing());
        assertEquals("新密码长度为8到16位", ShadowToast.getTextOfLatestToast());

        final PersonInfoRePwActivity activity = submit("wrong-old", "newpass2026");
        // A wrong old password needs the backend's answer, so the toast is awaited, and the stored
        // password stays unchanged.
        StandInRule.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(StandInRule.PASSWORD, backend.standIn().state().accounts.get(0).password);
    }
}
