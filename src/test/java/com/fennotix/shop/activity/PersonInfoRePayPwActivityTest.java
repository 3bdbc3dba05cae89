/*
 * Checks that PersonInfoRePayPwActivity refuses a wrong old pay password and, after the right one,
 * saves a new one typed twice. Digits go through PersonInfoSetPayPwActivityTest.type, which
 * presses the on-screen pad. The backend's pay password is set before the screen opens so the
 * old-password check has a value to compare with.
 */
package com.fennotix.shop.activity;

import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.widget.pay6password.Pay6PasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoRePayPwActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void changesThePayPasswordOnceTheOldOneIsRight() throws Exception {
        backend.login();
        backend.standIn().state().accounts.get(0).payPassword = "205318";
        final PersonInfoRePayPwActivity activity = Robolectric.buildActivity(PersonInfoRePayPwActivity.class).setup().get();
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.view_swither);
        Pay6PasswordView oldPassword = (Pay6PasswordView) activity.findViewById(R.id.pwd_old);

        PersonInfoSetPayPwActivityTest.type(oldPassword, "111111");
        // A wrong old password brings an error toast and leaves the switcher on child 0.
        StandInRule.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, switcher.getDisplayedChild());
        // clearPassword empties the digits typed so far, so the right password starts in an empty
        // box.
        oldPassword.clearPassword();
        PersonInfoSetPayPwActivityTest.type(oldPassword, "205318");
        StandInRule.waitUntil(() -> switcher.getDisplayedChild() == 1);

        Pay6PasswordView newPassword = (Pay6PasswordView) activity.findViewById(R.id.pwd_new);
        // The same six digits are typed twice before confirm; the screen then finishes with result
        // code 12 and the backend holds the new value.
        PersonInfoSetPayPwActivityTest.type(newPassword, "860412");
        PersonInfoSetPayPwActivityTest.type(newPassword, "860412");
        newPassword.getConfirmButton().performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("860412", backend.standIn().state().accounts.get(0).payPassword);
    }
}
