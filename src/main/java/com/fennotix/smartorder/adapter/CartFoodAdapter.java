/*
 * Shows the foods in the cart. Each row gets a name, a line total, and an AddWidget that is wired
 * to the shared listener, so quantity changes go back to the caller.
 */
package com.fennotix.smartorder.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennotix.smartorder.R.id;
import com.fennotix.smartorder.R.layout;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.AddWidget.AddClickListener;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class CartFoodAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    private AddClickListener listener;

    public CartFoodAdapter(@Nullable List<FoodBean> data, AddClickListener listener) {
        super(layout.item_car, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {

        // The line total is unit price times count, using BigDecimal. For example, 12.5 × 3 =
        // 37.5, which then goes through NumberUtils.formatMoney. The currency sign sits inside two
        // small tags, so Html.fromHtml draws it smaller than the amount.
        String price = "<small><small>￥</small></small>" + NumberUtils.formatMoney(item.getFoodPrice().multiply(BigDecimal.valueOf(item.getTotalCount())));

        helper.setText(id.car_name, item.getFoodName())
                .setText(id.car_price, Html.fromHtml(price));
        ((AddWidget) helper.getView(id.car_addwidget)).setData(listener, item);
    }
}
