/*
 * Draws single-choice dialog rows from ItemBean rows: the chosen row takes the tint colour and
 * shows the check image, and the others are dark with the check hidden. The tint and the check
 * drawable are fixed at construction.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;

/**
 * 描述：单选对话框的条目; the chosen one shows in the tint colour with a check mark (the screen's
 * own, or the app's orange one).
 */
public class TintedItemAdapter extends SimpleListAdapter<ItemBean> {
    private final Context context;
    private final int checkRes;
    private final int tintColor;

    public TintedItemAdapter(Context context) {
        this(context, 0, null);
    }

    public TintedItemAdapter(Context context, int checkRes, String tintColor) {
        this.context = context;
        // A check resource of 0 means none was given. A null or empty colour falls back in the
        // same way. A non-empty colour must be a string Color.parseColor accepts, such as
        // "#RRGGBB", or construction throws.
        this.checkRes = checkRes != 0 ? checkRes : R.drawable.menu_check;
        this.tintColor = TextUtils.isEmpty(tintColor) ? context.getResources().getColor(R.color.main_orange)
                : Color.parseColor(tintColor);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_menu_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.menu_item_text);
        ImageView checkView = (ImageView) convertView.findViewById(R.id.menu_item_check);
        ItemBean bean = dataList.get(position);
        textView.setText(bean.getName());
        textView.setTextColor(bean.isSelect() ? tintColor : context.getResources().getColor(R.color.main_title_black36));
        checkView.setImageResource(checkRes);
        // INVISIBLE rather than GONE keeps the check's space, so the text does not shift when a
        // row becomes chosen.
        checkView.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
