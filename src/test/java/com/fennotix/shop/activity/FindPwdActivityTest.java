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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        AppConfig.currentUser = null;
        final FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.findpwd_et_phone)).setText(StandInRule.USER);
        activity.findViewById(R.id.findpwd_btn_get_vercode).performClick();
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor(StandInRule.USER) != null);

        ((EditText) activity.findViewById(R.id.findpwd_et_vercode)).setText(backend.standIn().state().codeFor(StandInRule.USER));
        ((EditText) activity.findViewById(R.id.findpwd_et_pwds)).setText("newpass5678");
        activity.findViewById(R.id.findpwd_btn_submit).performClick();
        final ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.findpwd_vs);
        StandInRule.waitUntil(() -> switcher.getDisplayedChild() == 1);
        for (State.Account account : backend.standIn().state().accounts) {
            if (account.userName.equals(StandInRule.USER)) {
                assertEquals("newpass5678", account.password);
            }
        }
    }
}
