/*
 * Checks that PersonInfoReSexActivity starts from the gender in AppConfig.currentUser and saves a
 * new choice from the title button. Per these assertions a sexDetail of 1 checks the boy box, and
 * picking the girl row saves 2 to both the backend account and currentUser, finishing with result
 * code 12.
 */
package com.fennotix.shop.activity;

import android.widget.CheckBox;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoReSexActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void savesTheChosenGender() throws Exception {
        backend.login();
        AppConfig.currentUser = new Gson().fromJson("{\"userName\":\"13800000001\",\"sexDetail\":\"1\"}", UserDetailBean.class);
        final PersonInfoReSexActivity activity = Robolectric.buildActivity(PersonInfoReSexActivity.class).setup().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.person_info_resex_cb_boy)).isChecked());

        // Clicking the girl row only picks; nothing is saved until the right title button is
        // clicked.
        activity.findViewById(R.id.person_info_resex_rl_girl).performClick();
        activity.findViewById(R.id.base_title_right_layout).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals(12, shadowOf(activity).getResultCode());
        assertEquals("2", backend.standIn().state().accounts.get(0).sex);
        assertEquals("2", AppConfig.currentUser.getSexDetail());
    }
}
