/*
 * Checks the running-discount list for shop s2001. An owner (screenPadding 50) sees the one seeded
 * discount with its rate, time window and sales, opens AddBenifitActivity from the title bar, and
 * ends the discount. Ending it sets endedTime in the backend state and empties the list. A clerk
 * (screenPadding 70) gets no add text, no delete button and no screen on row click. Both AppConfig
 * statics are reset after each test because they outlive it.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ShopBenefitAdapter;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopBenefitActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
        AppConfig.screenPadding = 70;
    }

    /**
     * The list wraps the screen's adapter in a HeaderViewListAdapter for its header and footer
     * views; unwrapping it makes counts and positions refer to discounts only.
     */
    static ShopBenefitAdapter discounts(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        return (ShopBenefitAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRunningDiscountsWithWhatTheySoldAndEndsOne() throws Exception {
        final ShopBenefitActivity activity = Robolectric.buildActivity(ShopBenefitActivity.class).setup().get();
        StandInRule.waitUntil(() -> discounts(activity).getCount() > 0);
        assertEquals(1, discounts(activity).getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.re_inner_nodata).getVisibility());
        // A row built with a null parent is enough to read its text views.
        View row = discounts(activity).getView(0, null, null);
        assertEquals("9.0折", text(row, R.id.benefit));
        assertEquals("工作日(11:00—14:00)", text(row, R.id.active_time));
        assertEquals("已售2笔 创收126元", text(row, R.id.sale_num));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBenifitActivity.class.getName(), add.getComponent().getClassName());
        // The title-bar button opens the add screen with ExtraType false and a DATA extra; the
        // true default makes the check fail if the extra is missing.
        assertEquals(false, add.getBooleanExtra("ExtraType", true));
        assertNotNull(add.getSerializableExtra("DATA"));

        row.findViewById(R.id.tv_delete).performClick();
        final State.Discount discount = backend.standIn().state().discounts.get(0);
        // Waits for both effects of ending the discount: the backend stamps endedTime, and the
        // screen shows its no-data view once the list is empty.
        StandInRule.waitUntil(() -> discount.endedTime != null && activity.findViewById(R.id.re_inner_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, discounts(activity).getCount());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClerkCannotAddOrEdit() throws Exception {
        AppConfig.screenPadding = 70;
        final ShopBenefitActivity activity = Robolectric.buildActivity(ShopBenefitActivity.class).setup().get();
        StandInRule.waitUntil(() -> discounts(activity).getCount() > 0);
        // For a clerk the title bar's right text is empty, so there is nothing to tap to add.
        assertEquals("", ((TextView) activity.findViewById(R.id.base_title_tv_right)).getText().toString());
        View row = discounts(activity).getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.layout_content).performClick();
        // For a clerk the row click starts nothing, so no edit screen opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
