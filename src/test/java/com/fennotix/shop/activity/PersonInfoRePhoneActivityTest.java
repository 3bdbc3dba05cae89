/*
 * Follows the same two-step ViewSwitcher flow as the e-mail change, with codes read from the
 * backend by phone number, and adds a format check on the new number before any code is checked.
 * After the change it opens PersonInfoActivity anew to see the account's phone shown as the new
 * number.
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

/** 修改手机号: a code to the old phone, then the new phone with its own code becomes the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoRePhoneActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void checksTheOldPhonesCodeThenChangesThePhone() throws Exception {
        backend.login();
        // currentUser is set by hand with the old number as both userName and cellphone; the old
        // phone shown comes from it.
        AppConfig.currentUser = new Gson().fromJson("{\"userName\":\"13800000001\",\"cellphone\":\"13800000001\"}", UserDetailBean.class);
        final PersonInfoRePhoneActivity activity = Robolectric.buildActivity(PersonInfoRePhoneActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.person_info_rephone_tv_old)).getText().toString());

        activity.findViewById(R.id.person_info_rephone_old_btn_get_vercode).performClick();
        // Both the stored code and the sent toast are awaited, so the code read next is the one
        // just issued.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13800000001") != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.person_info_rephone_old_et_vercode))
                .setText(backend.standIn().state().codeFor("13800000001"));
        activity.findViewById(R.id.person_info_rephone_old_btn_next).performClick();
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.person_info_re_phone_vs)).getDisplayedChild());

        // an e-mail address is no phone
        EditText newPhone = (EditText) activity.findViewById(R.id.person_info_rephone_new_et_email);
        newPhone.setText("owner@shop.example");
        ((EditText) activity.findViewById(R.id.person_info_rephone_new_et_vercode)).setText("123456");
        // The format check runs ahead of the code: an arbitrary code still gets the phone error,
        // asserted with no wait.
        activity.findViewById(R.id.person_info_rephone_new_btn_submit).performClick();
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        newPhone.setText("13955556666");
        activity.findViewById(R.id.person_info_rephone_new_btn_get_vercode).performClick();
        // The new number's code exists in State only after the send, so it is awaited before being
        // typed.
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13955556666") != null);
        ((EditText) activity.findViewById(R.id.person_info_rephone_new_et_vercode))
                .setText(backend.standIn().state().codeFor("13955556666"));
        activity.findViewById(R.id.person_info_rephone_new_btn_submit).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        // The new number replaces the account's userName in the backend, not only a separate phone
        // field.
        assertEquals("13955556666", backend.standIn().state().accounts.get(0).userName);
        // The fresh PersonInfoActivity is read with no wait, so the new number must already be in
        // what the screen reads when first built.
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("13955556666", ((TextView) info.findViewById(R.id.person_info_phone)).getText().toString());
    }
}
