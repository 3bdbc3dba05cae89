/*
 * Binds each CrazyMarketTypeBean to a grid cell with a square icon, a title and an optional
 * description. getView reuses cells through a CrazyMarketTypeViewHolder tag and resizes the icon
 * from the screen width on every call. It then sets the logo resource and the title, and shows the
 * description only when it has text.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CrazyMarketTypeBean;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

/**
 * 营销类别adapter
 */
public class CrazyMarketTypeAdapter extends BaseListAdapter<CrazyMarketTypeBean> {
    private Context mContext;

    public CrazyMarketTypeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrazyMarketTypeViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CrazyMarketTypeViewHolder();
            view = View.inflate(mContext, R.layout.adapter_crazymarket_type, null);
            holder.iconView = (XImageView) view.findViewById(R.id.item_image);
            holder.titleView = (TextView) view.findViewById(R.id.item_text);
            holder.descView = (TextView) view.findViewById(R.id.item_des);
            view.setTag(holder);
        } else {
            holder = (CrazyMarketTypeViewHolder) view.getTag();
        }
        // The cast needs the icon's parent to be a RelativeLayout. The side is AppConfig.realScreenWidth
        // / 8 using integer division, so 1080 gives 135.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
        layoutParams.width = AppConfig.realScreenWidth / 8;
        layoutParams.height = AppConfig.realScreenWidth / 8;
        holder.iconView.setLayoutParams(layoutParams);

        CrazyMarketTypeBean crazyMarketTypeBean = dataList.get(position);

        // getLogo supplies a drawable resource id that is passed straight to setImageResource.
        holder.iconView.setImageResource(crazyMarketTypeBean.getLogo());
        holder.titleView.setText(crazyMarketTypeBean.getTitle());
        // The GONE branch matters for recycled cells: a cell that showed a description earlier
        // hides it when the new bean's description is empty.
        if (!StringUtils.isEmpty(crazyMarketTypeBean.getDes())) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(crazyMarketTypeBean.getDes());
        }else {
            holder.descView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the three child views of one cell so that rebinding skips findViewById.
     */
    public static class CrazyMarketTypeViewHolder {
        XImageView iconView;
        TextView titleView;
        TextView descView;
    }
}
