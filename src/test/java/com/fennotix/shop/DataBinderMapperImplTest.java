/*
 * Checks that DataBindingUtil returns each module's own generated binding class for layouts from
 * three modules: this app, the widget library and the ordering library. It also checks that a
 * binding nested through an include is wired. A plain activity built by Robolectric supplies the
 * inflater, and each layout is inflated on its own with no parent. Finally the cart bar inside the
 * ordering layout is driven directly, and its views are checked.
 */
package com.fennotix.shop;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.fennotix.shop.databinding.SendTicketBindingImpl;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.databinding.ChooseFoodBinding;
import com.fennotix.smartorder.databinding.OrderBindingImpl;
import com.fennotix.smartorder.databinding.ShopCarBindingImpl;
import com.fennotix.uiwidgetutillib.binding.LocateItemBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void dataBindingUtilInflatesTheBindingsOfAllThreeModules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before the inflater is taken and used, so every layout below
        // resolves its attributes against the AppCompat light theme.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflating with a null root and attachToRoot false returns a detached binding. The
        // assertion pins the exact generated class, so a layout handed to the wrong module's
        // mapper fails here.
        ViewDataBinding shop = DataBindingUtil.inflate(inflater, R.layout.activity_add_consume_ticket, null, false);
        assertEquals(SendTicketBindingImpl.class, shop.getClass());

        ViewDataBinding widget = DataBindingUtil.inflate(inflater,
                com.fennotix.uiwidgetutillib.R.layout.adapter_locate_base, null, false);
        assertEquals(LocateItemBindingImpl.class, widget.getClass());

        // The ordering layout is addressed through ResourceIds.Layout instead of an R class. The
        // result is typed as ChooseFoodBinding, while its runtime class must be OrderBindingImpl.
        ChooseFoodBinding order = DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_choose_food, null, false);
        assertEquals(OrderBindingImpl.class, order.getClass());
        // shopCarBinding is the child binding of an included layout, and its class shows the
        // include was bound as well.
        assertEquals(ShopCarBindingImpl.class, order.shopCarBinding.getClass());

        // the cart bar of the ordering screen shows what its caller counts
        order.shopCarBinding.shopCarView.setCount(3, new BigDecimal("37.5"));
        // With a count of 3 and an amount of 37.5, the badge shows the count as text, the
        // empty-cart hint is hidden and the amount area is shown.
        assertEquals("3", order.shopCarBinding.badgeText.getText().toString());
        assertEquals(View.GONE, order.shopCarBinding.nonselectText.getVisibility());
        assertEquals(View.VISIBLE, order.shopCarBinding.amountContainer.getVisibility());
    }
}
