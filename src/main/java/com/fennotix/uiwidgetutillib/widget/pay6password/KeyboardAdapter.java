/*
 * Supplies keypad cell views for a GridView from a list of maps, using each map's name entry as
 * the label. Each cell is recycled through a KeyHolder kept in the view tag. Position 9 is drawn
 * as the blank key and position 11 as delete; every other position shows its label.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, String>> keyList;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> keyList) {
        this.context = context;
        this.keyList = keyList;
    }

    @Override
    public int getCount() {
        return keyList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated and its children are looked up once. A recycled cell reuses the
        // holder stored in its tag.
        KeyHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new KeyHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            holder.deleteView = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else {
            holder = (KeyHolder) convertView.getTag();
        }

        // Each branch sets the visibility of both the text view and the delete view, because a
        // recycled cell may last have been drawn as a different kind of key.
        if (position == 9) {//空
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keyList.get(position).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            holder.keyText.setBackgroundResource(R.mipmap.keyboard_delete_img);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keyList.get(position).get("name"));
        }
        return convertView;
    }

    public final class KeyHolder {
        public TextView keyText;
        public RelativeLayout deleteView;

    }

}
