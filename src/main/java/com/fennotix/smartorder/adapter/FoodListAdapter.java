/*
 * Binds food rows in a menu list. Each row shows the food's name, price, remark and picture, plus
 * an AddWidget for changing quantity. Foods whose state is 1 are drawn greyed out, and their add
 * control is swapped for a sold-out panel. The AddClickListener given at construction is handed to
 * every row's AddWidget, so quantity changes from all rows reach one caller.
 */
package com.fennotix.smartorder.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.R.id;
import com.fennotix.smartorder.R.layout;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.AddWidget.AddClickListener;
import com.fennotix.uiwidgetutillib.widget.XImageView;

import java.util.List;

public class FoodListAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    private AddClickListener listener;

    public FoodListAdapter(@Nullable List<FoodBean> data, AddClickListener listener) {
        super(layout.item_food, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {
        AddWidget addwidget = (AddWidget) helper.getView(id.addwidget);
        LinearLayout soldout = (LinearLayout) helper.getView(id.layout_soldout);
        TextView tv_name = (TextView) helper.getView(id.tv_name);
        TextView tv_price = (TextView) helper.getView(id.tv_price);
        TextView tv_summary = (TextView) helper.getView(id.tv_summary);
        XImageView imag_food = (XImageView) helper.getView(id.iv_food);
        // State 1 greys the text, hides the add control and shows the sold-out panel. Any other
        // state restores the normal colors and controls. Both branches set every affected view, so
        // a recycled row never keeps the previous food's look.
        if (item.getFoodState() == 1) { //商品失效
            tv_name.setTextColor(Color.parseColor("#bbbbbb"));
            tv_price.setTextColor(Color.parseColor("#bbbbbb"));
            tv_summary.setTextColor(Color.parseColor("#bbbbbb"));
            addwidget.setVisibility(View.GONE);
            soldout.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#000000"));
            tv_price.setTextColor(Color.parseColor("#ff5d55"));
            tv_summary.setTextColor(Color.parseColor("#999999"));
            addwidget.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.GONE);
        }
        // The picture is reset to the default before loading. A recycled row would otherwise show
        // the previous food's image until the new one arrives.
        imag_food.setImageResource(R.drawable.default_image);
        if (item != null) {
            helper.setText(id.tv_name, item.getFoodName())
                    .setText(id.tv_price, item.getStrPrice(mContext))
                    .setText(id.tv_sale, "")
                    .setText(id.tv_summary, item.getRemark());
            // The same default drawable serves as the placeholder passed to the image load.
            imag_food.setListImageURL(item.getHeadPic(), R.drawable.default_image);
            // Gives the widget both the shared listener and this food, so its clicks report which
            // food changed.
            addwidget.setData(listener, item);
        }

    }
}
