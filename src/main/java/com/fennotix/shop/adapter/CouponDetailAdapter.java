/*
 * Shows coupon detail rows from two parallel string arrays, one title and one description per
 * position. getCount sizes the list by the titles array, getView fills a new or recycled row
 * through a view holder, and getItem returns the title at the same index.
 */
package com.fennotix.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.CircleView;

public class CouponDetailAdapter extends BaseAdapter {
    private String[] titles;
    private String[] descriptions;

    @Override
    public Object getItem(int position) {
        return getTitleAt(position);
    }

    /**
     * Takes descriptions before titles. Both arrays are kept as given and must line up by index.
     */
    public CouponDetailAdapter(String[] descriptions, String[] titles) {
        this.descriptions = descriptions;
        this.titles = titles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponDetailViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = new CouponDetailViewHolder();
            rootView = View.inflate(parent.getContext(), R.layout.adapter_member_detail, null);
            holder.titleView = (TextView) rootView.findViewById(R.id.coupon_item_text);
            holder.descView = (TextView) rootView.findViewById(R.id.coupon_item_des);
            holder.circleView = (CircleView) rootView.findViewById(R.id.coupon_item_cricle);
            // The holder is stored as the view's tag, so a recycled convertView skips the
            // findViewById lookups.
            rootView.setTag(holder);
        } else {
            holder = (CouponDetailViewHolder) convertView.getTag();
            rootView = convertView;
        }

        holder.titleView.setText(titles[position]);
        // The descriptions array must be at least as long as titles, because getCount looks only
        // at titles. A shorter one throws ArrayIndexOutOfBoundsException here.
        holder.descView.setText(descriptions[position]);

        return rootView;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public String getTitleAt(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class CouponDetailViewHolder {
        TextView titleView;
        TextView descView;
        CircleView circleView;
    }
}
