/*
 * Draws the rows of a multi-choice dialog from ItemBean rows, each with a name and a check box
 * that mirrors the bean's select flag. toggleSelect flips a row's flag and redraws, so the box
 * follows it.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;

/**
 * 描述：多选对话框的条目, each with a tick that a tap turns on or off.
 */
public class SelectableItemAdapter extends SimpleListAdapter<ItemBean> {

    public void toggleSelect(int position) {
        ItemBean bean = getItemAt(position);
        // getItemAt gives null outside 0..size-1, so a bad position changes nothing and skips the
        // redraw.
        if (bean != null) {
            bean.setSelect(!bean.isSelect());
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates from the parent's context, so the adapter needs no stored context.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_select_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.item_tv);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
        ItemBean bean = dataList.get(position);
        textView.setText(bean.getName());
        checkBox.setChecked(bean.isSelect());
        return convertView;
    }
}
