/*
 * Drives the shop staff screen ShopPersonManagerActivity and its add screen AddShopPersonActivity
 * under Robolectric, against the account list held in the StandInRule's state. Each test signs in,
 * sets AppConfig statics in setUp and opens the list with open(). It then builds the add screen
 * from the Intent that the list started for a result, and calls onActivityResult by hand so that
 * the list reloads. Accounts are seeded with addClerk and read back with account(), both working
 * on backend.standIn().state().accounts, so the assertions check what the requests actually
 * changed.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopPersonManagerActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // what Home sets: the current shop, the owner's role, the basic tier
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
        AppConfig.cartCount = 0;
    }

    @After
    public void tearDown() {
        // AppConfig fields are static and outlive a single test, so the values changed in setUp
        // and in theTierLimitsTheStaff (cartCount = 2) are put back before the next test runs.
        AppConfig.cartCount = 0;
        AppConfig.screenPadding = 70;
    }

    @Test
    public void addsAClerkByPhoneAndDeletesHim() throws Exception {
        ShopPersonManagerActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        activity.findViewById(R.id.shop_person_addsalesclerk).performClick();
        // The add button starts the add screen for a result, and the typeName extra it passes is
        // what the add screen shows as the level, as the next assertion checks.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("店员", add.getStringExtra("typeName"));

        AddShopPersonActivity adding = Robolectric.buildActivity(AddShopPersonActivity.class, add).setup().get();
        assertEquals("店员", ((TextView) adding.findViewById(R.id.add_member_level1)).getText().toString());
        ((ClearEditText) adding.findViewById(R.id.add_shop_account)).setText("13800000001");
        adding.findViewById(R.id.btn_add).performClick();
        // The first number gets the already-registered toast, so the add screen must stay open;
        // only the second number goes through and finishes it.
        StandInRule.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adding.isFinishing());

        ((ClearEditText) adding.findViewById(R.id.add_shop_account)).setText("13900000002");
        adding.findViewById(R.id.btn_add).performClick();
        StandInRule.waitUntil(adding::isFinishing);
        // The two activities are built separately, so the result code 1 checked here is passed on
        // to the list by the later call to onActivityResult(1, 1, null).
        assertEquals(1, shadowOf(adding).getResultCode());
        State.Account clerk = account("13900000002");
        // The added account carries the same userType 70 and shop id that addClerk writes, so an
        // account added through the screen matches a seeded clerk.
        assertEquals(70, clerk.userType);
        assertEquals("s2001", clerk.shopId);

        activity.onActivityResult(1, 1, null);
        // After the reload the adapter counts three items, and the new clerk's row is read at
        // position 1.
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("电话:13900000002", ((TextView) row.findViewById(R.id.shop_person_phone)).getText().toString());

        // Deleting from the row removes the account from the state itself, so account() returns
        // null once the list is back to two items.
        row.findViewById(R.id.tv_delete).performClick();
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertNull(account("13900000002"));
    }

    /** Basic tier: two clerks at most and no manager; the top tier: ten clerks and the owner sets the manager. */
    @Test
    public void theTierLimitsTheStaff() throws Exception {
        // Both clerks are seeded before the screen opens, so the first load already holds the
        // basic tier's two-clerk limit and the add layout is hidden.
        addClerk("13900000002");
        addClerk("13900000003");
        ShopPersonManagerActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        StandInRule.waitUntil(() -> list.getFooterViewsCount() == 0);
        assertEquals("店员(基础版最多可设置2名店员)", ((TextView) activity.findViewById(R.id.shop_person_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.shop_person_addlayout).getVisibility());

        // With cartCount raised to 2, a freshly opened screen shows the ten-clerk text, adds one
        // footer and counts four adapter items.
        AppConfig.cartCount = 2;
        activity = open();
        ListView list2 = (ListView) activity.findViewById(R.id.mymsg_xlv);
        StandInRule.waitUntil(() -> list2.getAdapter().getCount() == 4);
        assertEquals(1, list2.getFooterViewsCount());
        assertEquals("店员(最多可设置10位店员)", ((TextView) activity.findViewById(R.id.shop_person_content)).getText().toString());
        // The owner-slot button opens the same add screen, but an account added this way gets
        // userType 60 instead of the clerk's 70.
        activity.findViewById(R.id.shop_person_addshopowner).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddShopPersonActivity adding = Robolectric.buildActivity(AddShopPersonActivity.class, add).setup().get();
        ((ClearEditText) adding.findViewById(R.id.add_shop_account)).setText("13900000004");
        adding.findViewById(R.id.btn_add).performClick();
        StandInRule.waitUntil(adding::isFinishing);
        assertEquals(60, account("13900000004").userType);

        activity.onActivityResult(1, 1, null);
        // The lambda needs an effectively final reference, because activity was reassigned above.
        final ShopPersonManagerActivity screen = activity;
        // Once the manager is loaded, the show-owner view appears, the add-owner button hides, and
        // the add layout is visible again.
        StandInRule.waitUntil(() -> screen.findViewById(R.id.shop_person_showshopowner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.shop_person_addshopowner).getVisibility());
        assertEquals("电话:13900000004", ((TextView) activity.findViewById(R.id.shop_person_phone)).getText().toString());
        assertTrue(activity.findViewById(R.id.shop_person_addlayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Builds the screen and waits until the adapter is set and the header text is filled, because
     * the tests read either one right after this returns.
     */
    private ShopPersonManagerActivity open() throws Exception {
        ShopPersonManagerActivity activity = Robolectric.buildActivity(ShopPersonManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mymsg_xlv);
        StandInRule.waitUntil(() -> list.getAdapter() != null && ((TextView) activity.findViewById(R.id.shop_person_content)).getText().length() > 0);
        return activity;
    }

    /**
     * Writes a clerk straight into the state, with userName and bindPhone both set to the phone,
     * so that account() can find it by that number.
     */
    private void addClerk(String phone) {
        State.Account clerk = new State.Account();
        clerk.userId = "u" + phone;
        clerk.userName = phone;
        clerk.password = "";
        clerk.realName = "";
        clerk.userType = 70;
        clerk.shopId = "s2001";
        clerk.bindPhone = phone;
        backend.standIn().state().accounts.add(clerk);
    }

    /**
     * Linear search on userName that returns null when nothing matches; the delete assertion
     * relies on that null.
     */
    private State.Account account(String phone) {
        for (State.Account account : backend.standIn().state().accounts) {
            if (phone.equals(account.userName)) {
                return account;
            }
        }
        return null;
    }
}
