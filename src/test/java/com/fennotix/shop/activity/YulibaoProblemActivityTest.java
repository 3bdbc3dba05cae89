/*
 * Checks the fund FAQ list: tapping an item opens YulibaoProblemDetailActivity with a type extra,
 * and tapping the service item starts a dial Intent for the service number.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YulibaoProblemActivityTest {
    @Test
    public void opensAnAnswerAndDialsTheServiceLine() {
        YulibaoProblemActivity activity = Robolectric.buildActivity(YulibaoProblemActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.yulibao_listview);
        // Position 3 yields type 2, so the type is not the position itself; the detail screen
        // shows the question for that type.
        list.performItemClick(null, 3, 3);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("type", -1));
        YulibaoProblemDetailActivity answer = Robolectric.buildActivity(YulibaoProblemDetailActivity.class, detail).setup().get();
        assertEquals("余利宝转入限额是多少", ((TextView) answer.findViewById(R.id.problem_name)).getText().toString());

        // Position 5 opens no detail but starts an ACTION_DIAL Intent, which opens the dialer with
        // the number filled in rather than placing the call.
        list.performItemClick(null, 5, 5);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95188", dial.getDataString());
    }
}
