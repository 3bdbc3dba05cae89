/*
 * Shows a fixed menu built from parallel arrays supplied at construction, one row per index with
 * an icon, a title and a content text. The row count comes from icons, and getItem returns the
 * title at that index.
 */
package com.fennotix.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;

public class HomeBottomAdapter extends BaseAdapter {

    /**
     * These are parallel arrays indexed by list position; titles and contents must be at least as
     * long as icons, or binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons;
    private String[] titles;
    private String[] contents;
    private String[] descriptions;

    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    public HomeBottomAdapter(int[] icons, String[] titles, String[] contents, String[] descriptions) {
        this.icons = icons;
        this.titles = titles;
        this.contents = contents;
        this.descriptions = descriptions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeBottomViewHolder holder;

        if (convertView == null) {
            holder = new HomeBottomViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_home_bottom, null);
            holder.icon = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);
        } else {
            holder = (HomeBottomViewHolder) convertView.getTag();
        }

        // Icons are resource ids, loaded with setImageResource rather than from a URL.
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        holder.content.setText(contents[position]);

        return convertView;
    }

    @Override
    public int getCount() {
        // icons.length sets the size; for example, three icons give three rows even if titles
        // holds more entries.
        return icons.length;
    }

    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class HomeBottomViewHolder {

        private XImageView icon;
        private TextView title;
        private TextView content;
    }
}
