/*
 * Covers FillDataActivity in two modes: a new scan-pay application started from home, and
 * completing an existing shop's data that the backend asked to be supplied. setUp logs in and sets
 * the current shop to s2001. The helpers open, fill and text start the screen, fill every field
 * and read a view's text. Results are read back from the scanPays list in the backend state.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FillDataActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // The same shop id is given to the ScanPay added in the second test.
        AppConfig.currentShopId = "s2001";
    }

    /** The owner applies for scan-pay; it is then being reviewed, and a second application is refused. */
    @Test
    public void sendsTheScanPayApplication() throws Exception {
        // from=home gives the new-application title.
        FillDataActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), FillDataActivity.class).putExtra("from", "home"));
        assertEquals("开通扫码付", text(activity, R.id.base_title_tv_center));
        // A seven-digit mobile is refused before anything reaches the backend.
        fill(activity, "1380000");
        activity.findViewById(R.id.fill_submit).performClick();
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.fill_mobile)).setText("13800000001");
        activity.findViewById(R.id.fill_submit).performClick();
        // The screen finishes once the backend accepts, and starts FillDataSuccessActivity with
        // typeInt 1.
        StandInRule.waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillDataSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("typeInt", 0));
        State.ScanPay application = backend.standIn().state().scanPays.get(0);
        // A new application is stored with status audit and the fields as typed.
        assertEquals("audit", application.status);
        assertEquals("示例小馆餐饮有限公司", application.shopName);
        assertEquals("6222020000001234567", application.bankCardNo);

        // A second application for the same shop is refused by the backend while the first is in
        // review, and the screen stays open.
        FillDataActivity again = open(new Intent(RuntimeEnvironment.getApplication(), FillDataActivity.class));
        fill(again, "13800000001");
        again.findViewById(R.id.fill_submit).performClick();
        StandInRule.waitUntil(() -> "资料审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** An existing shop's data, asked to be completed, comes filled in and goes back for review. */
    @Test
    public void completesAnExistingShopsData() throws Exception {
        // A ScanPay with conformStatus supply marks data the backend asked to be completed.
        State.ScanPay asked = new State.ScanPay();
        asked.shopId = "s2001";
        asked.conformStatus = "supply";
        backend.standIn().state().scanPays.add(asked);
        ApplyNewCodeBean existShop = new Gson().fromJson("{\"shopName\":\"示例小馆\",\"aliasCommerce\":\"小馆\","
                + "\"principalPerson\":\"王店长\",\"principalCertNo\":\"110101199001011234\",\"principalMobile\":\"13800000001\","
                + "\"failReason\":\"请补充结算银行卡\"}", ApplyNewCodeBean.class);
        // type exist with a data bean prefills the form and shows the bean's failReason.
        FillDataActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), FillDataActivity.class)
                .putExtra("data", existShop).putExtra("type", "exist"));
        assertEquals("完善资料", text(activity, R.id.base_title_tv_center));
        assertEquals("请补充结算银行卡", text(activity, R.id.fill_reason));
        assertEquals("王店长", text(activity, R.id.fill_principal));

        ((EditText) activity.findViewById(R.id.fill_bank_card)).setText("6222020000001234567");
        activity.findViewById(R.id.fill_submit).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        // The ScanPay added above is the object updated in the state, so it is read directly: it
        // goes back to audit with the new card number.
        assertEquals("audit", asked.conformStatus);
        assertEquals("6222020000001234567", asked.bankCardNo);
    }

    private static FillDataActivity open(Intent intent) {
        return Robolectric.buildActivity(FillDataActivity.class, intent).setup().get();
    }

    /**
     * Fills every field with valid values except the mobile, which the caller chooses.
     */
    private static void fill(FillDataActivity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.fill_shop_name)).setText("示例小馆餐饮有限公司");
        ((EditText) activity.findViewById(R.id.fill_alias)).setText("示例小馆");
        ((EditText) activity.findViewById(R.id.fill_principal)).setText("王店长");
        ((EditText) activity.findViewById(R.id.fill_cert_no)).setText("110101199001011234");
        ((EditText) activity.findViewById(R.id.fill_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.fill_bank_card)).setText("6222020000001234567");
    }

    private static String text(FillDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
