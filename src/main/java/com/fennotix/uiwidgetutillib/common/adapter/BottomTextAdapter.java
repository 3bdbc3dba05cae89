/*
 * Shows a string array as the text rows of a bottom list dialog, reusing convertView so rows are
 * not inflated again.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

import java.util.Arrays;

/**
 * 描述：底部列表对话框的文字条目
 */
public class BottomTextAdapter extends SimpleListAdapter<String> {

    public void setItems(String[] items) {
        // A null array is passed on as null rather than as an empty list.
        replaceData(items == null ? null : Arrays.asList(items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root are not applied.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_bottom_text, null);
        }
        ((TextView) convertView.findViewById(R.id.bottom_text)).setText(dataList.get(position));
        return convertView;
    }
}
