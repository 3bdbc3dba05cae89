/*
 * Checks that the analysis menu lists three entries and that each opens its own screen: orders,
 * members and market. No backend rule or sign-in is involved.
 */
package com.fennotix.shop.activity;

import android.widget.ListView;

import com.fennotix.shop.R;
import com.fennotix.shop.memberManager.MemberAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoopsycheAnalysisActivityTest {

    private static String opened(NoopsycheAnalysisActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.noopsyche_listview);
        // A fresh row view from the adapter stands in as the clicked view, with the position
        // reused as the id. getNextStartedActivity consumes the start, so each call sees only its
        // own.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheThreeAnalyses() {
        NoopsycheAnalysisActivity activity = Robolectric.buildActivity(NoopsycheAnalysisActivity.class).setup().get();
        assertEquals(3, ((ListView) activity.findViewById(R.id.noopsyche_listview)).getAdapter().getCount());
        assertEquals(OrderAnalysisActivity.class.getName(), opened(activity, 0));
        assertEquals(MemberAnalysisActivity.class.getName(), opened(activity, 1));
        assertEquals(MarketAnalysisActivity.class.getName(), opened(activity, 2));
    }
}
