/*
 * Draws the cells of a filter pop-up grid from SelectBean rows, with a checked or normal
 * background and orange or dark text by each bean's select flag. A tap on a cell goes to the
 * item-click listener stored in SimpleListAdapter.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;

/**
 * 描述：筛选弹窗的格子; the chosen cell is framed in orange. A tap goes to the adapter's listener.
 */
public class SelectPopAdapter extends SimpleListAdapter<SelectBean> {
    private final Context context;

    public SelectPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_select_pop, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.select_pop_text);
        SelectBean bean = dataList.get(position);
        textView.setText(bean.getName());
        textView.setSelected(bean.isSelect());
        textView.setBackgroundResource(bean.isSelect() ? R.drawable.select_pop_checked : R.drawable.select_pop_normal);
        textView.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.main_orange : R.color.main_title_black36));
        // A fresh listener is set on every bind. This way a recycled cell reports its current
        // position, not the one it was first drawn for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The AdapterView argument is null and the id repeats the position, so a
                    // listener must work from the position alone.
                    itemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return convertView;
    }
}
