package com.fennotix.smartorder.adapter;

import android.support.annotation.ah;
import android.text.Html;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e_2;
import com.fennotix.smartorder.R.id;
import com.fennotix.smartorder.R.layout;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.AddWidget.AddClickListener;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class CartFoodAdapter extends c_2<FoodBean, e_2> {

    private AddClickListener listener;

    /**
     * The listener is passed to every row's AddWidget so count changes reach the cart owner.
     */
    public CartFoodAdapter(@ah List<FoodBean> data, AddClickListener listener) {
        super(layout.item_car, data);
        this.listener = listener;
    }

    @Override
    protected void a(e_2 helper, FoodBean item) {

        // The line total is unit price times count, e.g. 12.50 × 3 gives 37.50; BigDecimal keeps
        // cents exact, and the currency sign is drawn two sizes smaller.
        String price = "<small><small>￥</small></small>" + NumberUtils.formatMoney(item.getFoodPrice().multiply(BigDecimal.valueOf(item.getTotalCount())));

        helper.a(id.car_name, item.getFoodName())
                .a(id.car_price, Html.fromHtml(price));
        ((AddWidget) helper.g(id.car_addwidget)).setData(listener, item);
    }
}
