/*
 * Drives the discount screen to publish a new shop discount, edit an existing one and refuse an
 * empty value. Results are read from the backend rule's discount list. open passes ExtraType,
 * false for add and true for edit. It also passes DATA, which is a discount list when adding and
 * the bean being edited when editing. submit types a value into the discount field and presses OK.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddBenifitActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * AppConfig.currentShopId is static, so it is set before each test and cleared after, which
     * stops it carrying over into other tests.
     */
    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
    }

    /**
     * data must be Serializable because it travels in the intent extras.
     */
    private static AddBenifitActivity open(boolean edit, java.io.Serializable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBenifitActivity.class);
        intent.putExtra("ExtraType", edit);
        intent.putExtra("DATA", data);
        return Robolectric.buildActivity(AddBenifitActivity.class, intent).setup().get();
    }

    private static void submit(AddBenifitActivity activity, String discount) {
        ((EditText) activity.findViewById(R.id.discount)).setText(discount);
        activity.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void publishesADiscount() throws Exception {
        final List<State.Discount> discounts = backend.standIn().state().discounts;
        final AddBenifitActivity activity = open(false, new ArrayList<ShopDiscountBean>());
        // the hour picker's last hour, 24, ends the discount with the day
        activity.findViewById(R.id.tv_end_time).performClick();
        // The hour picker is a dialog fragment added through a transaction, so the looper is idled
        // before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = activity.getSupportFragmentManager().findFragmentByTag("tagSlideNumberDialogFragment").getView();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(24);
        picker.findViewById(R.id.okButton).performClick();
        submit(activity, "8.5");
        StandInRule.waitUntil(activity::isFinishing);
        // Result code 6 reports the publish back to the caller.
        assertEquals(6, shadowOf(activity).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        State.Discount added = discounts.get(discounts.size() - 1);
        assertEquals("s2001", added.shopId);
        // The field takes tenths, so an entry of 8.5 is stored as the fraction 0.85 with two
        // decimals.
        assertEquals("0.85", added.shopDiscount);
        // The day type and start time keep their defaults, workday and 09:00:00. Picking hour 24
        // stores the end as 24:00:00.
        assertEquals("workday", added.dayType);
        assertEquals("09:00:00", added.startTime);
        assertEquals("24:00:00", added.endTime);
    }

    @Test
    public void changesTheDiscountItEdits() throws Exception {
        // running is the discount at index 0. The edit, sent with id 1, must update this same
        // object.
        State.Discount running = backend.standIn().state().discounts.get(0);
        ShopDiscountBean bean = new Gson().fromJson("{\"id\":1,\"discountType\":1,\"shopDiscount\":0.90,\"dayType\":\"workday\","
                + "\"startTime\":\"11:00:00\",\"endTime\":\"14:00:00\"}", ShopDiscountBean.class);
        final AddBenifitActivity activity = open(true, bean);
        // The bean's fraction 0.90 is shown in tenths as 9.0.
        assertEquals("9.0", ((EditText) activity.findViewById(R.id.discount)).getText().toString());
        submit(activity, "8");
        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An entry of 8 is stored as 0.80, while the times carried by the bean go back unchanged.
        assertEquals("0.80", running.shopDiscount);
        assertEquals("11:00:00", running.startTime);
    }

    @Test
    public void asksForTheDiscount() {
        AddBenifitActivity activity = open(false, new ArrayList<ShopDiscountBean>());
        submit(activity, "");
        assertEquals("请填写折扣", ShadowToast.getTextOfLatestToast());
        // Nothing was added, so the two existing discounts remain.
        assertEquals(2, backend.standIn().state().discounts.size());
    }
}
