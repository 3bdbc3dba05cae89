/*
 * Walks the fund screen YulibaoActivity after sign-in. It waits for the amounts of the state's
 * example fund, draws the line chart once, and then follows the three ways out: the account row to
 * YulibaoAccountActivity, the title's right text to the record list, and the transfer-out button.
 * The account screen is built from the Intent the fund screen started, so its masked fields come
 * from the PhoneAndCardBean in the data extra.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YulibaoActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * The example fund: 80000 paid in, 1000 being confirmed, 11.00 income (5.52 yesterday); the
     * latest seven-day yield 2.55%.
     */
    @Test
    public void showsTheFundAndOpensItsAccountRecordsAndTransferOut() throws Exception {
        backend.login();
        final YulibaoActivity activity = Robolectric.buildActivity(YulibaoActivity.class).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.yu_total_amount);
        // The total is 80000 paid in plus 1000 being confirmed plus 11.00 income, giving 81,011.00
        // with a thousands separator; the wait also covers the account row and the yield, since
        // the test reads all of them next.
        StandInRule.waitUntil(() -> "81,011.00".equals(total.getText().toString())
                && activity.findViewById(R.id.account_number_layout).isShown()
                && "2.55".equals(((TextView) activity.findViewById(R.id.yu_week_profit)).getText().toString()));
        assertEquals("5.52", ((TextView) activity.findViewById(R.id.yu_day_profit)).getText().toString());
        assertEquals("11.00", ((TextView) activity.findViewById(R.id.yu_total_profit)).getText().toString());
        View chart = activity.findViewById(R.id.line_chart);
        // Measuring, laying out and drawing at 480 by 440 onto a bitmap runs the chart's drawing
        // code with the loaded data; nothing is asserted about pixels, so only an exception would
        // fail here.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 440);
        chart.draw(new Canvas(Bitmap.createBitmap(480, 440, Bitmap.Config.ARGB_8888)));

        activity.findViewById(R.id.account_number_layout).performClick();
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(YulibaoAccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("6222020200001234567", ((PhoneAndCardBean) account.getSerializableExtra("data")).getCardNumber());
        YulibaoAccountActivity details = Robolectric.buildActivity(YulibaoAccountActivity.class, account).setup().get();
        // Each value keeps its first three and last four characters: the phone hides 4 digits, the
        // ID hides 11 digits out of 18, and the 19-digit card hides 12.
        assertEquals("138****0001", ((TextView) details.findViewById(R.id.yulibao_tv_phone)).getText().toString());
        assertEquals("王店长", ((TextView) details.findViewById(R.id.yulibao_tv_name)).getText().toString());
        assertEquals("310***********0027", ((TextView) details.findViewById(R.id.yulibao_tv_card)).getText().toString());
        assertEquals("622************4567", ((TextView) details.findViewById(R.id.yulibao_tv_account)).getText().toString());

        activity.findViewById(R.id.base_title_tv_right).performClick();
        assertEquals(YulibaoListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.turn_out).performClick();
        assertEquals(YulibaoOutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
