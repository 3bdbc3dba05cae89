/*
 * Shows ordered foods with their total price. The amount is trimmed by NumberUtils, and a smaller
 * currency sign is drawn in front of it.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.text.Html;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.databinding.OrderFoodItemBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

public class OrderFoodPriceAdapter extends BindingListAdapter<OrderFoodBean, OrderFoodItemBinding> {

    public OrderFoodPriceAdapter(Context context) {
        super(context);
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_order_food;
    }

    @Override
    protected void bindItem(OrderFoodItemBinding binding, OrderFoodBean model, int position) {
        // The two small tags shrink the currency sign when Html.fromHtml renders it. The amount
        // itself comes from NumberUtils.trimDecimal.
        String price = "<small><small>￥</small></small>" + NumberUtils.trimDecimal(model.getFoodTotalPrice());
        binding.foodPrice.setText(Html.fromHtml(price));
    }
}
