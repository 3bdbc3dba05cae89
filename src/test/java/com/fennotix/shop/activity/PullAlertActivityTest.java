/*
 * Opens the push alert screen with a push payload parsed from JSON and checks that its title and
 * text are shown. The enter button must start StartActivity and finish. The exit button must only
 * finish.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.PushJsonData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullAlertActivityTest {
    /**
     * Builds a fresh activity on each call because its buttons finish it; the payload travels
     * under the PUSH_DATA extra, which fills the AppText and message views.
     */
    private PullAlertActivity open() {
        PushJsonData push = new Gson().fromJson("{\"title\":\"收款到账\",\"text\":\"您有一笔100.00元的收款\"}", PushJsonData.class);
        return Robolectric.buildActivity(PullAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PullAlertActivity.class).putExtra("PUSH_DATA", push)).setup().get();
    }

    @Test
    public void showsThePushAndEntersTheAppOrLeaves() {
        PullAlertActivity activity = open();
        assertEquals("收款到账", ((TextView) activity.findViewById(R.id.AppText)).getText().toString());
        assertEquals("您有一笔100.00元的收款", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        activity.findViewById(R.id.btnEnterApp).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        PullAlertActivity other = open();
        other.findViewById(R.id.btnExit).performClick();
        assertTrue(other.isFinishing());
        // No started intent shows that the exit path leaves without opening the app.
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
