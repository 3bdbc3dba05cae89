/*
 * Tests GenerateCodeActivity, which issues promo codes for one or more shops, against the backend
 * state. signIn logs in and sets the static AppConfig fields and ShopAreaDao rows for an owner
 * with two shops. signOut clears them so they don't leak into later tests. The main test fills the
 * form step by step: count, value and spend, then shop selection through SelectShopActivity and
 * its result, then the date picker, then the send and its result dialog. The second test checks
 * the limits that are refused before anything reaches the backend.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.CacheDatabaseHelper;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateTimeDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenerateCodeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        // What the login of the example owner leaves behind: its shop, role and shop list.
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
        AppConfig.shopList = new Gson().fromJson("[{shopId:'s2001',title:'王记小馆'},{shopId:'s2002',title:'王记小馆二店'}]",
                new TypeToken<List<ShopInfoBean>>() { }.getType());
        for (ShopInfoBean shop : AppConfig.shopList) {
            // Each shop is also written as a ShopAreaBean row, with its shop id reused as the
            // areaCode; signOut clears that table again.
            ShopAreaDao.getInstance(RuntimeEnvironment.getApplication()).insert(new Gson().fromJson(
                    "{shopId:'" + shop.getShopId() + "',title:'" + shop.getTitle() + "',areaCode:'" + shop.getShopId() + "'}", ShopAreaBean.class));
        }
    }

    @After
    public void signOut() {
        CacheDatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).clearTable(ShopAreaBean.class);
        AppConfig.shopList = null;
        AppConfig.currentShopId = "";
        AppConfig.screenPadding = 70;
    }

    /**
     * num is the number of codes, money the value of each code, and topMoney the spend amount that
     * the value is checked against.
     */
    private static void fill(GenerateCodeActivity activity, String num, String money, String topMoney) {
        ((EditText) activity.findViewById(R.id.num)).setText(num);
        ((EditText) activity.findViewById(R.id.money)).setText(money);
        ((EditText) activity.findViewById(R.id.top_money)).setText(topMoney);
    }

    @Test
    public void generatesCodesForTheShopsPicked() throws Exception {
        GenerateCodeActivity activity = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        fill(activity, "3", "5", "30");
        // The button shows count times value: 3 × 5 gives ¥15.00.
        assertEquals("发布优惠码￥15.00", ((TextView) activity.findViewById(R.id.btn_send)).getText().toString());

        activity.findViewById(R.id.shopname_relative).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The selection screen is opened for a result, with the current shop s2001 preselected in
        // the DATA list.
        assertEquals(Arrays.asList("s2001"), pick.intent.getStringArrayListExtra("DATA"));
        SelectShopActivity select = Robolectric.buildActivity(SelectShopActivity.class, pick.intent).setup().get();
        ListView shops = (ListView) select.findViewById(R.id.select_listview);
        assertEquals("王记小馆二店", ((TextView) shops.getAdapter().getView(1, null, shops).findViewById(R.id.item_tv)).getText().toString());
        // Adding the second shop and confirming returns result code 26, which is then passed back
        // to the first activity.
        shadowOf(shops).performItemClick(1);
        select.findViewById(R.id.bt_ok).performClick();
        assertEquals(26, shadowOf(select).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, 26, shadowOf(select).getResultIntent());
        // With both shops chosen, the label reads 2家.
        assertEquals("2家", ((TextView) activity.findViewById(R.id.add_ticker_tv)).getText().toString());

        activity.findViewById(R.id.tv_start_time).performClick();
        // Idling the main looper lets the dialog fragment be added before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SlideDateTimeDialogFragment.TAG);
        picker.getDialog().findViewById(R.id.okButton).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Confirming the picker without changing it sets today as both the start and the end.
        assertEquals(today + " 至" + today + " ", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());

        final List<State.PromoCode> codes = backend.standIn().state().promoCodes;
        final int before = codes.size();
        activity.findViewById(R.id.btn_send).performClick();
        // One code is created per count, three here; only codes added after before are checked.
        StandInRule.waitUntil(() -> codes.size() == before + 3);
        List<State.PromoCode> made = new ArrayList<>(codes.subList(before, codes.size()));
        for (State.PromoCode code : made) {
            // Each code carries both chosen shops joined by a comma, and the day range widened to
            // its first and last second.
            assertEquals("s2001,s2002", code.shopIds);
            assertEquals("5", code.money);
            assertEquals("30", code.balance);
            assertEquals(today + " 00:00:00", code.startTime);
            assertEquals(today + " 23:59:59", code.endTime);
        }

        // The result dialog appears after the send is answered; the wait also checks that a
        // positive button exists, so the right dialog is read.
        StandInRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("您已成功生成5元优惠码3个！", ((TextView) result.findViewById(R.id.content)).getText().toString());
        result.findViewById(R.id.positiveButton).performClick();
        // Confirming the dialog sets result code 18 and finishes the screen.
        assertEquals(18, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsTheCountAndValueWithinTheAppLimits() {
        GenerateCodeActivity activity = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        int before = backend.standIn().state().promoCodes.size();
        // One more than AppConfig.maxCouponCount is refused.
        fill(activity, String.valueOf(AppConfig.maxCouponCount + 1), "5", "30");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("优惠码个数不能超过" + AppConfig.maxCouponCount, ShadowToast.getTextOfLatestToast());
        // A spend equal to the code value, 5 and 5, is refused as well.
        fill(activity, "3", "5", "5");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("消费金额不得低于单个优惠码金额", ShadowToast.getTextOfLatestToast());
        // Neither refusal creates any codes.
        assertEquals(before, backend.standIn().state().promoCodes.size());
    }
}
