/*
 * Tests that a shop with scan payment open and a bound stand code shows its payment code. The
 * backend state gets both records for shop s2001 before login and before the screen is built, and
 * AppConfig.currentShopId points the screen at that shop. Once the code image is drawn, the test
 * checks the save button text and the title's right-hand word, and tapping that word starts
 * ApplyProfitActivity.
 */
package com.fennotix.shop.activity;

import android.widget.ImageView;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void aShopWithScanPayAndABoundStandShowsItsPaymentCode() throws Exception {
        State.ScanPay scanPay = new State.ScanPay();
        scanPay.shopId = "s2001";
        scanPay.status = "open";
        backend.standIn().state().scanPays.add(scanPay);
        // Adds the stand code to each state shop with id s2001, the same id as the scan-pay record
        // and the shop set below.
        for (State.Shop shop : backend.standIn().state().shops) {
            if (shop.shopId.equals("s2001")) {
                shop.standCodes.add("QR1");
            }
        }
        backend.login();
        AppConfig.currentShopId = "s2001";
        final MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        final ImageView code = (ImageView) activity.findViewById(R.id.qrcode);
        // The image has no drawable until the code is ready, so the checks wait for it.
        StandInRule.waitUntil(() -> code.getDrawable() != null);
        assertEquals("保存收款码", ((TextView) activity.findViewById(R.id.match_card)).getText().toString());
        // the title's right word opens the fund-account application
        TextView apply = (TextView) activity.findViewById(R.id.code_title_tv_right);
        assertEquals("开通余利宝", apply.getText().toString());
        apply.performClick();
        assertEquals(ApplyProfitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
