/*
 * Lists LocateDataBean items as two-text rows, with the title in item_title and the description in
 * head_item_textview. Rows are recycled through the HeadItemViewHolder held in each view's tag.
 * getView inflates adapter_base_text from the parent's context rather than a stored one.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public class HeadItemAdapter extends BaseListAdapter<LocateDataBean> {
    public HeadItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Both branches yield dataList.size(), so the count equals the list length and is zero for
        // an empty list.
        int size = dataList.size() == 0 ? 0 : dataList.size();
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HeadItemViewHolder holder;
        if (convertView == null) {
            holder = new HeadItemViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_base_text, null);
            holder.headView = (TextView) convertView.findViewById(R.id.head_item_textview);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (HeadItemViewHolder) convertView.getTag();
        }
        // Only the title and description are read; no other field of the bean is shown.
        LocateDataBean item = dataList.get(position);
        holder.titleView.setText(item.getTitle());
        holder.headView.setText(item.getDes());

        return convertView;
    }

    public static class HeadItemViewHolder {
        TextView headView;
        TextView titleView;
    }
}
