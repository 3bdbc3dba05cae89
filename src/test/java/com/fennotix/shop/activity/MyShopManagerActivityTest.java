/*
 * Checks the shop-management screen for shop s2001, which has no scan payment yet. The test waits
 * until the status text reads 尚未开通 and checks which rows show. It then taps the code-manager row
 * and reads the started activity from the Robolectric shadow.
 */
package com.fennotix.shop.activity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShopManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void aShopWithoutScanPayIsNotYetOpenedAndItsCodeRowOpensTheApplication() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 0;
        final MyShopManagerActivity activity = Robolectric.buildActivity(MyShopManagerActivity.class).setup().get();
        final TextView status = (TextView) activity.findViewById(R.id.shop_examine_content);
        // The status arrives from the backend after setup, so the asserts below wait for this text
        // instead of running at once.
        StandInRule.waitUntil(() -> "尚未开通".equals(status.getText().toString()));
        // neither row of codes shows, and the rest of the screen still does
        assertFalse(activity.findViewById(R.id.shop_manager_code).isShown());
        assertTrue(activity.findViewById(R.id.shop_info).isShown());
        TextView discuss = (TextView) activity.findViewById(R.id.shop_info_discuss).findViewById(R.id.shop_info_text);
        assertEquals("智能版特权", discuss.getText().toString());

        activity.findViewById(R.id.shop_code_manager).performClick();
        // The tap is expected to start FillDataActivity, read back through the activity's shadow
        // of started intents.
        assertEquals(FillDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
