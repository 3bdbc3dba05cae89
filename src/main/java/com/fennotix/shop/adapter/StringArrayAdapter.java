/*
 * Shows a plain String array as one-text rows from adapter_problem_item, taking the row count,
 * item and id straight from the array by position. The array given to the constructor is held by
 * reference. getItem returns the same text as getItemText.
 */
package com.fennotix.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;

/**
 * 通用列表 adapter
 */
public class StringArrayAdapter extends BaseAdapter {
    private String[] items;

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    /**
     * items must be non-null, since getCount reads its length.
     */
    public StringArrayAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_problem_item, null);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.itemText.setText(items[position]);

        return convertView;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    public String getItemText(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids stay stable only while the array order is
        // unchanged.
        return position;
    }


    public static class ItemViewHolder {
        private TextView itemText;
    }
}
