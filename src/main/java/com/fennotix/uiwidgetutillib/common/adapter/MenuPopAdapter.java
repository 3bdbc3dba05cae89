/*
 * Draws the group column of a two-level menu from the SelectBean rows held by SimpleListAdapter:
 * each row shows its bean's name, and only the chosen row gets a white background.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;

/**
 * 描述：两级菜单左边的分组; the chosen group has the white background of the item list beside it.
 */
public class MenuPopAdapter extends SimpleListAdapter<SelectBean> {
    private final Context context;

    public MenuPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_menu_group, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.menu_group_text);
        SelectBean bean = dataList.get(position);
        textView.setText(bean.getName());
        textView.setSelected(bean.isSelect());
        // Both backgrounds are set on every bind because rows are recycled. Setting only the white
        // case would leave a reused row white after its group is no longer chosen.
        convertView.setBackgroundResource(bean.isSelect() ? R.color.white : R.color.main_background);
        return convertView;
    }
}
