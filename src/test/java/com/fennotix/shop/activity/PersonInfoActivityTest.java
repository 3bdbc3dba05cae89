/*
 * Checks that PersonInfoActivity loads the signed-in account from the backend, shows its fields,
 * opens the matching editor for a tapped row, and reloads once an editor returns. text() reads a
 * TextView by id; the backend is changed between the editor launch and its result, so the
 * refreshed text can only come from a new load.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    private static String text(PersonInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndWhatAnEditorSaved() throws Exception {
        backend.login();
        // Clearing currentUser first means the wait below ends only after the activity has loaded
        // the user and stored it there.
        AppConfig.currentUser = null;
        final PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        StandInRule.waitUntil(() -> AppConfig.currentUser != null);
        assertEquals("13800000001", text(activity, R.id.person_info_account));
        assertEquals("男", text(activity, R.id.person_info_sex));
        assertEquals("wang@shop.example", text(activity, R.id.person_info_email));
        // With no pay password set, its row is expected to open PersonInfoSetPayPwActivity.
        assertEquals("未设置", text(activity, R.id.person_info_paypw));

        activity.findViewById(R.id.person_info_paypw_layout).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoSetPayPwActivity.class.getName(), editor.getComponent().getClassName());

        activity.findViewById(R.id.person_info_sex_layout).performClick();
        editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoReSexActivity.class.getName(), editor.getComponent().getClassName());
        // The backend sex becomes 2 only after the editor is launched, and the result carries null
        // data, so the female text can appear only if the activity reloads from the backend on
        // result code 12.
        backend.standIn().state().accounts.get(0).sex = "2";
        shadowOf(activity).receiveResult(editor, 12, null);
        StandInRule.waitUntil(() -> text(activity, R.id.person_info_sex).equals("女"));
    }
}
