/*
 * Shows coupons from three parallel arrays: row i takes titles[i], descriptions[i] and colors[i],
 * and getCount uses the length of titles alone. getView reuses rows through a
 * CouponAdapterViewHolder tag. The single grayed flag picks one description text color for every
 * row.
 */
package com.fennotix.shop.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.CircleView;

/**
 * 优惠券adapter
 */
public class CouponAdapter extends BaseAdapter {

    private String[] titles;
    private String[] descriptions;
    private int[] colors;
    private boolean grayed;

    /**
     * Returns the row's title string, the same value as getTitle.
     */
    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    public CouponAdapter(String[] descriptions, String[] titles, int[] colors, boolean grayed) {
        this.descriptions = descriptions;
        this.titles = titles;
        this.colors = colors;
        this.grayed = grayed;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponAdapterViewHolder holder;
        View view = convertView;
        if (null == view) {
            holder = new CouponAdapterViewHolder();
            view = View.inflate(parent.getContext(), R.layout.adapter_coupon, null);
            holder.titleView = (TextView) view.findViewById(R.id.coupon_item_text);
            holder.descView = (TextView) view.findViewById(R.id.coupon_item_des);
            holder.colorView = (CircleView) view.findViewById(R.id.coupon_item_cricle);
            view.setTag(holder);
        } else {
            holder = (CouponAdapterViewHolder) view.getTag();
        }
        // grayed is fixed at construction, so all rows share either #8c8c8c or #f24f31 as the
        // description color.
        if (grayed) {
            holder.descView.setTextColor(Color.parseColor("#8c8c8c"));
        } else {
            holder.descView.setTextColor(Color.parseColor("#f24f31"));
        }
        // descriptions and colors must be at least as long as titles; a shorter array throws
        // ArrayIndexOutOfBoundsException at the first position past its end.
        holder.titleView.setText(titles[position]);
        holder.descView.setText(descriptions[position]);
        holder.colorView.setColor(colors[position]);
        return view;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class CouponAdapterViewHolder {
        TextView titleView;
        TextView descView;
        CircleView colorView;
    }
}
