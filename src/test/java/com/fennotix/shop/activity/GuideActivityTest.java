/*
 * Checks the first-launch guide. With the seen flag cleared, the enter button stays hidden until
 * the pager reaches its last page. A click on the button then writes the preference and starts
 * login.
 */
package com.fennotix.shop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void theLastPageMarksTheGuideSeenAndOpensLogin() {
        // Clearing BOOTEDS makes the guide behave as not yet seen.
        AppPreferences.getInstance().putString("BOOTEDS", "");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = activity.findViewById(R.id.guide_btn_enter);
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        // Jumping to the last page, the adapter count minus one, is what makes the enter button
        // visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals("3.5.3", AppPreferences.getInstance().getString("BOOTEDS", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
