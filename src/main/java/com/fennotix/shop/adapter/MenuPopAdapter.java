/*
 * Shows a fixed three-entry sort menu and records the chosen entry. getCount and getView read only
 * the labels array, not dataList. A click stores the position in the shared AppConfig.sortIndex,
 * reports it to the optional KeyValueStore listener, then rebinds every row, so that only the row
 * matching sortIndex shows the selected background and check mark.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.base.BaseBean;
import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;

public class MenuPopAdapter<T extends BaseBean> extends BaseListAdapter<T> {
    private Context mContext;
    //列表文字
    private String[] labels = new String[]{"消费次数", "消费金额", "最后消费"};
    private int index;
    private KeyValueStore listener;

    public MenuPopAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Optional; clicks still change the selection when it is null.
     */
    public void setOnSelectListener(KeyValueStore listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Always three rows, whatever the base list holds.
        return labels.length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MenuPopViewHolder holder;
        if (convertView == null) {
            holder = new MenuPopViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_menu_popview, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.menu_checked);
            holder.container = (LinearLayout) convertView.findViewById(R.id.re_menu);
            convertView.setTag(holder);
        } else {
            holder = (MenuPopViewHolder) convertView.getTag();
        }
        // The selection lives in the shared AppConfig.sortIndex, so it persists across menu
        // instances.
        if (position == AppConfig.sortIndex) {
            holder.container.setBackgroundResource(R.drawable.item_selected_bg);
            holder.checkedIcon.setBackgroundResource(R.mipmap.account_checked);
        } else {
            // Passing 0 clears the background, so a recycled row that was selected before loses
            // its highlight.
            holder.container.setBackgroundResource(0);
            holder.checkedIcon.setBackgroundResource(0);
        }
        holder.textView.setText(labels[position]);
        // position is final so the listener captures this row's index at bind time; rebinding a
        // recycled view replaces the listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.sortIndex = position;
                holder.container.setBackgroundResource(R.drawable.item_selected_bg);
                if (listener != null) {
                    // The listener receives the index as a string key and the label as the value,
                    // for example "1" and 消费金额.
                    listener.putString(position + "", labels[position]);
                }
                // Redraws every row so the previously selected row is cleared.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static class MenuPopViewHolder {
        TextView textView;
        ImageView checkedIcon;
        LinearLayout container;
    }

}
