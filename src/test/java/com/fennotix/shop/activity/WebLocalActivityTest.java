/*
 * Opens WebLocalActivity with ExtraTitle, ExtraType 3 and an ApplyCodeBean in ApplyCode, then
 * reads the HTML the activity passed to loadDataWithBaseURL. The page is filled from the bean's
 * fields, and the holder name, ID number and card number each appear as their own paragraph.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebLocalActivityTest {

    /** The bank account agreement, as the fund application opens it, names the account holder. */
    @Test
    public void showsTheBankAgreementForTheAccountHolder() {
        ApplyCodeBean holder = new ApplyCodeBean();
        holder.setCardName("王店长");
        holder.setIdCardNum("110101199001011234");
        holder.setCardPhone("13800000001");
        holder.setCardNumber("6222020000001234567");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLocalActivity.class)
                .putExtra("ExtraTitle", "网商银行账户服务协议").putExtra("ExtraType", 3).putExtra("ApplyCode", holder);
        WebLocalActivity activity = Robolectric.buildActivity(WebLocalActivity.class, intent).setup().get();

        assertEquals("网商银行账户服务协议", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        String page = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // The page itself is the assertion message, so a failure prints the whole HTML.
        assertTrue(page, page.contains("<p>开户人：王店长</p>"));
        assertTrue(page.contains("<p>身份证号：110101199001011234</p>"));
        assertTrue(page.contains("<p>银行卡号：6222020000001234567</p>"));
    }
}
