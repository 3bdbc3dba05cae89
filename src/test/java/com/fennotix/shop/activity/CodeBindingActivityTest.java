/*
 * Covers binding a scanned stand code to the current shop. The scanned URL arrives as the "Extra"
 * intent extra, and the screen shows its id, the shop name and the bound phone from AppConfig.
 * Submitting needs the SMS code sent to that phone. A wrong code leaves the screen open with an
 * error toast; the right one finishes it and adds the id to the shop's stand codes in the backend
 * state.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CodeBindingActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @After
    public void tearDown() {
        // AppConfig fields are static and outlive the test, so the user set below is cleared to
        // keep it out of later tests.
        AppConfig.currentUser = null;
    }

    /** The scanned stand is bound to the shop with the code sent to the account's phone; a wrong code is refused. */
    @Test
    public void bindsTheScannedStandWithTheSmsCode() throws Exception {
        backend.login();
        // what Home and the user's detail set
        AppConfig.currentShopId = "s2001";
        AppConfig.currentShopName = "示例小馆";
        // Only bindPhone is given; that number is both the displayed phone and the one the code is
        // sent to.
        AppConfig.currentUser = new Gson().fromJson("{\"bindPhone\":\"13800000001\"}", UserDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeBindingActivity.class)
                .putExtra("Extra", "http://busi.shop.example/ant/qucik.do?id=T1001");
        CodeBindingActivity activity = Robolectric.buildActivity(CodeBindingActivity.class, intent).setup().get();
        // The stand id is taken from the id query parameter of the scanned URL, here T1001.
        assertEquals("T1001", ((TextView) activity.findViewById(R.id.activity_add_et_id)).getText().toString());
        assertEquals("示例小馆", ((TextView) activity.findViewById(R.id.activity_add_et_shop)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.activity_add_et_tel)).getText().toString());
        // Submit is disabled until a code is typed.
        assertFalse(activity.findViewById(R.id.btn_ok).isEnabled());

        activity.findViewById(R.id.findpwd_btn_get_vercode).performClick();
        StandInRule.waitUntil(() -> backend.standIn().state().codeFor("13800000001") != null);
        String code = backend.standIn().state().codeFor("13800000001");
        ClearEditText codeEdit = (ClearEditText) activity.findViewById(R.id.findpwd_et_vercode);
        // The guess always differs from the real code: if the backend sent 000000 the guess is
        // 111111, otherwise it is 000000.
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // The same activity is reused, so the retry also shows that the screen still works after a
        // refusal.
        codeEdit.setText(code);
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.standIn().state().shops.get(0).standCodes.contains("T1001"));
    }
}
