/*
 * List adapter for food types that inflates one title row per item, reuses views through a
 * ViewHolder tag, and never reports more than six rows.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class FoodTypeAdapter2 extends BaseListAdapter<FoodTypeBean> {

    public FoodTypeAdapter2(Context context) {
        super(context);
    }

    // 最多显示6项
    @Override
    public int getCount() {
        int size = super.getCount();
        // For example, 9 types give a count of 6, so items beyond index 5 are never bound.
        return size > 6 ? 6 : size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, ResourceIds.Layout.adapter_select_food, null);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.Id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FoodTypeBean foodTypeBean = dataList.get(position);
        holder.titleView.setText(foodTypeBean.getTypeName());
        return convertView;
    }

    /**
     * Stored as the convertView tag so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        private TextView titleView;
    }

}
