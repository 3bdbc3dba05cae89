/*
 * Drives the shop-info screen for an owner of two shops whose session points at the second one.
 * The test adds a second shop to the backend State and links both shop ids to the first account.
 * It then sets the static AppConfig fields the screen reads, builds the activity and waits for the
 * shop panel. Last, it confirms the default-shop dialog and checks the account's default in State.
 * tearDown restores the AppConfig fields the test replaced, because they are static and would
 * otherwise carry into the next test.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyShopActivityTest {
    /**
     * The rule supplies the backend used throughout: login() signs in, standIn().state() exposes
     * the State that the screen's requests read and change, and waitUntil blocks until a condition
     * holds.
     */
    @Rule
    public StandInRule backend = new StandInRule();

    @After
    public void tearDown() {
        AppConfig.shopList = null;
        AppConfig.screenPadding = 70;
    }

    /** An owner of two shops sees the one on screen and makes it the shop loaded first. */
    @Test
    public void showsTheShopAndMakesItTheDefault() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        // Each JSON field backs one asserted view: shopHour the time, avgPrice the money row shown
        // as "60 元/人", bookTel the phone, address the address.
        State.Shop second = new Gson().fromJson("{\"shopId\":\"s2002\",\"title\":\"示例二店\",\"address\":\"示例路2号\","
                + "\"shopHour\":\"10:00-22:00\",\"avgPrice\":\"60\",\"bookTel\":\"010-00000002\",\"content\":\"<p>分店</p>\"}", State.Shop.class);
        state.shops.add(second);
        // Both ids go on the first account, whose shopId the end of the test checks after the
        // default is changed.
        state.accounts.get(0).shopIds.addAll(Arrays.asList("s2001", "s2002"));
        // what Home sets for an owner who switched to the second shop
        AppConfig.screenPadding = 50;
        AppConfig.shopList = Arrays.asList(shopInfo("s2001", "示例小馆"), shopInfo("s2002", "示例二店"));
        AppConfig.currentShopId = "s2002";
        AppConfig.currentShopName = "示例二店";

        MyShopActivity activity = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        // The details load asynchronously, so every assert waits until the shop_linear panel turns
        // visible.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.shop_linear).getVisibility() == View.VISIBLE);
        assertEquals("示例二店", text(activity, R.id.shop_info_tv_shopname));
        assertEquals("10:00-22:00", text(activity, R.id.shop_info_tv_shoptime));
        assertEquals("60 元/人", text(activity, R.id.shop_info_tv_money));
        assertEquals("010-00000002", text(activity, R.id.shop_info_tv_phone));
        assertEquals("示例路2号", text(activity, R.id.shop_info_tv_address));
        // The default-shop button shows here because the shop on screen, s2002, is not yet the
        // account's default.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.default_shop).getVisibility());

        activity.findViewById(R.id.default_shop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的默认店为：示例小馆\n现将更改为：示例二店，更改后将在下次启动APP时生效",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // Confirming sends the change to the backend. The button hides only after that, so State
        // is read once the request has landed.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.default_shop).getVisibility() == View.GONE);
        assertEquals("s2002", state.accounts.get(0).shopId);
    }

    private static ShopInfoBean shopInfo(String shopId, String title) {
        // Builds a bean holding only shopId and title, which is all the shop list set above needs.
        return new Gson().fromJson("{\"shopId\":\"" + shopId + "\",\"title\":\"" + title + "\"}", ShopInfoBean.class);
    }

    private static String text(MyShopActivity activity, int id) {
        // Reads a view's current text as a String; the cast fails if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
