package com.fennotix.shop.activity;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrazyMarketActivityTest {

    @Test
    public void showsTheThreeGroupsAndTheDiscountTileOpensTheShopsDiscounts() {
        AppConfig.screenPadding = 50;
        CrazyMarketActivity activity = Robolectric.buildActivity(CrazyMarketActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.message_lv);
        assertEquals(3, list.getAdapter().getCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.martket_type);
        assertEquals("店铺优惠", title.getText().toString());

        GridView grid = (GridView) list.getChildAt(1).findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(ShopBenefitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
