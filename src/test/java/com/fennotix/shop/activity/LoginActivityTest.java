/*
 * Drives the login screen. logIn() builds a fresh activity, fills in the phone and password and
 * presses submit, and each test then reads the toasts, preferences and started activity. A correct
 * login stores the user's ids, name and a non-empty TICKET, sets the current shop and starts Home.
 * Empty fields and a wrong password start nothing.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.EditText;

import com.fennotix.common.utils.AppPreferences;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private LoginActivity logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_et_pwd)).setText(password);
        activity.findViewById(R.id.login_btn_submit).performClick();
        return activity;
    }

    @Test
    public void logsInStoresTheAccountAndOpensHome() throws Exception {
        // LOGINED starts as false, so a later true can only come from this login.
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        final LoginActivity activity = logIn(StandInRule.USER, StandInRule.PASSWORD);
        // The login request completes asynchronously, so the test waits for Home's intent before
        // it reads preferences.
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().getBoolean("LOGINED", false));
        assertEquals("u1001", AppPreferences.getInstance().getString("USERID"));
        assertEquals("u1001", AppPreferences.getInstance().getString("RONGYUNID"));
        assertEquals(StandInRule.USER, AppPreferences.getInstance().getString("USERNAME"));
        assertEquals("s2001", AppConfig.currentShopId);
        assertFalse(AppPreferences.getInstance().getString("TICKET", "").isEmpty());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        logIn("", "");
        // Empty fields are refused at once, so these toasts are read without waiting; the wrong
        // password is refused only after its request returns, hence the waitUntil below.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        logIn(StandInRule.USER, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        final LoginActivity activity = logIn(StandInRule.USER, "wrong-password");
        StandInRule.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.getInstance().getBoolean("LOGINED", false));
        // Nothing was started and LOGINED stayed false, so a refused login leaves the stored
        // session as it was.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theLinkOpensThePasswordReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_tv_forget).performClick();
        assertEquals(FindPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
