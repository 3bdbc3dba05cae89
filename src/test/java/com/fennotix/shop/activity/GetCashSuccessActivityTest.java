/*
 * Builds the withdrawal success screen and checks that its done button finishes the activity.
 */
package com.fennotix.shop.activity;

import com.fennotix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetCashSuccessActivityTest {
    @Test
    public void theDoneButtonCloses() {
        GetCashSuccessActivity activity = Robolectric.buildActivity(GetCashSuccessActivity.class).setup().get();
        activity.findViewById(R.id.btn_down).performClick();
        assertTrue(activity.isFinishing());
    }
}
