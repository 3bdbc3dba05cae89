/*
 * Shows a fixed list of icon-and-title rows from two parallel arrays, with the count taken from
 * icons and getItem returning the title string.
 */
package com.fennotix.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;

public class HomeLeftAdapter extends BaseAdapter {

    /**
     * Uses the same indexes as titles; titles needs at least icons.length entries, or getView and
     * getItem throw for the later positions.
     */
    private int[] icons;
    private String[] titles;

    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    public HomeLeftAdapter(int[] icons, String[] titles) {
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeLeftViewHolder holder;

        if (convertView == null) {
            holder = new HomeLeftViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_home_left, null);
            holder.icon = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (HomeLeftViewHolder) convertView.getTag();
        }

        // Both views are set on every bind, so a recycled row never keeps an old icon or title.
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);

        return convertView;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the arrays carry no ids of their own.
        return position;
    }

    public static class HomeLeftViewHolder {

        private XImageView icon;
        private TextView title;
    }
}
