package com.fennotix.shop.activity;

import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.zxing.ScanCodeActivity;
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
    public void showsTheBoundCardAndMatchingATableCardOpensTheScanner() throws Exception {
        backend.login();
        AppConfig.refreshToken = "s2001";
        final MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        final TextView hint = (TextView) activity.findViewById(R.id.match_card_code);
        StandInRule.waitUntil(() -> "将进入银行卡(尾号4567)账户中".equals(hint.getText().toString()));

        activity.findViewById(R.id.match_card2).performClick();
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
