/*
 * Lists areas as tappable rows and colours the row whose area code matches a global selection held
 * in AppConfig. In highlight mode that is AppConfig.cityCode, with corner or plain backgrounds
 * chosen by position; otherwise it is AppConfig.orderListAreaCode, with flat colours. A tap
 * changes no selection state here: it asks for a rebind and reports the row to the listener, so
 * whatever code the caller stores in AppConfig decides what the redrawn rows show.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

public class AreaShopAdapter extends BaseListAdapter<AreaBean> {
    /**
     * Fixed in the constructor; it picks both the AppConfig field that marks the selected row and
     * the background style.
     */
    private boolean highlightMode;
    private Context mContext;

    public AreaShopAdapter(Context context, boolean highlightMode) {
        super(context);
        mContext = context;
        this.highlightMode = highlightMode;
    }

    /**
     * 设置选中监听器
     * @param selectionListener
     */
    public void setSelectionListener(ResultCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
    /**
     * May stay null; a click then only triggers a rebind.
     */
    private ResultCallback selectionListener;


    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        AreaShopViewHolder holder;

        if (convertView == null) {
            holder = new AreaShopViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_areashop_popview, null);
            holder.text = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(holder);
        } else {
            holder = (AreaShopViewHolder) convertView.getTag();
        }

        final AreaBean areaBean = dataList.get(position);

        if (highlightMode) {
            // AppConfig.cityCode is the receiver of equals, so it must be non-null while this mode
            // is on; a null area code just counts as no match.
            if (AppConfig.cityCode.equals(areaBean.getAreaCode())) {
                // The first and last rows get corner drawables so the list ends look rounded; with
                // five rows, position 0 is top-left, 4 is bottom-left and 1 to 3 are plain. A
                // single-row list takes the top-left case.
                if (position == 0) {
                    holder.text.setBackgroundResource(R.drawable.top_left_white);
                } else if (position == getCount() - 1) {
                    holder.text.setBackgroundResource(R.drawable.bottom_left_white);
                } else {
                    holder.text.setBackgroundResource(R.mipmap.bg_white);
                }
                holder.text.setTextColor(Color.parseColor("#eb5d26"));
            } else {
                if (position == 0) {
                    holder.text.setBackgroundResource(R.drawable.top_left_gray);
                } else if (position == getCount() - 1) {
                    holder.text.setBackgroundResource(R.drawable.bottom_left_gray);
                } else {
                    holder.text.setBackgroundResource(R.color.main_background);
                }
                holder.text.setTextColor(Color.parseColor("#363636"));
            }
        } else {
            // Outside highlight mode the selected row is matched against AppConfig.orderListAreaCode, which
            // must not be null.
            if (AppConfig.orderListAreaCode.equals(areaBean.getAreaCode())) {
                holder.text.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.text.setTextColor(Color.parseColor("#eb5d26"));
            } else {
                holder.text.setBackgroundColor(context.getResources().getColor(R.color.main_background));
                holder.text.setTextColor(Color.parseColor("#363636"));
            }
        }

        holder.text.setText(areaBean.getAreaName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebind makes every row compare against AppConfig again; the listener
                // receives the position as a string plus the area code.
                notifyDataSetChanged();

                if(selectionListener != null) {
                    selectionListener.onFailure(position + "",areaBean.getAreaCode());
                }
            }
        });
        return convertView;
    }

    public static class AreaShopViewHolder {
        TextView text;
    }
}
