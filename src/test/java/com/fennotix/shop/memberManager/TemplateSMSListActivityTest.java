/*
 * Checks that TemplateSMSListActivity loads the SMS templates and shows each one with its
 * bracketed placeholders still in place. It keeps them in TemplateDao and opens
 * TemplateSMSActivity for the clicked one. The cache is cleared first, so the two rows come from
 * the backend load, and the test waits for them before reading anything.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateSMSListActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void showsTheSmsTemplatesWithTheirFieldsKeepsThemAndOpensTheChosenOne() throws Exception {
        backend.login();
        // Home empties the template cache at each start
        TemplateDao.getTemplateDao(RuntimeEnvironment.getApplication()).deleteAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSMSListActivity.class)
                .putExtra("ExtraType", "message").putExtra("DATA", 2);
        TemplateSMSListActivity activity = Robolectric.buildActivity(TemplateSMSListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 2);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item);
        assertEquals("【店铺】会员专享：本周到店消费享【折扣】折优惠，期待您的光临！", first.getText().toString());

        // Both templates of the "message" list are kept under type 0. The kept content of t1 still
        // holds 【店铺】 and 【折扣】, which TemplateSMSActivity later fills from its fields.
        List<TemplateBean> kept = TemplateDao.getTemplateDao(activity).queryByType(0);
        assertEquals(2, kept.size());
        assertEquals("【店铺】会员专享：本周到店消费享【折扣】折优惠，期待您的光临！", TemplateDao.getTemplateDao(activity).queryByTempId("t1").getContentReplace());

        // A freshly built row 0 is clicked.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateSMSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("ExtraID"));
        assertEquals("message", next.getStringExtra("ExtraType"));
        // ExtraType and DATA pass through from this activity's intent unchanged, and ExtraID names
        // the clicked template, t1.
        assertEquals(2, next.getIntExtra("DATA", 0));
    }
}
