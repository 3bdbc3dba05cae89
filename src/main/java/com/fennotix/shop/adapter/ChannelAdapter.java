/*
 * Renders each LableKeyBean from the inherited dataList as a cell with an icon and a title.
 * getView inflates adapter_channel only when no recycled row is given, caches its child views in a
 * ChannelViewHolder stored as the view's tag, and reuses them on later calls. On every call it
 * resets visibility and icon size before filling in the bean's image and title, so a recycled row
 * keeps no state from an earlier position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.LableKeyBean;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;

public class ChannelAdapter extends BaseListAdapter<LableKeyBean> {

    public ChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        View view = convertView;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; later calls get them back through the tag.
        if (null == view) {
            holder = new ChannelViewHolder();
            view = View.inflate(context, R.layout.adapter_channel, null);
            holder.iconView = (XImageView) view.findViewById(R.id.item_image);
            holder.titleView = (TextView) view.findViewById(R.id.item_text);
            holder.channelLayout = (RelativeLayout) view.findViewById(R.id.re_channel);
            holder.countView = (TextView) view.findViewById(R.id.item_count);
            holder.channelContainer = (LinearLayout) view.findViewById(R.id.ll_channel);
            holder.belowLine = view.findViewById(R.id.channel_below_line);
            holder.rightLine = view.findViewById(R.id.channel_right_line);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder) view.getTag();
        }
        // The container, count and both divider lines are hidden and the icon and title are shown
        // on every call, so each row looks the same whichever position it was recycled from.
        holder.channelContainer.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
        // The icon is a square whose side is AppConfig.realScreenWidth / 9 using integer division. For
        // example, 1080 gives 120 and 1000 gives 111.
        layoutParams.width = AppConfig.realScreenWidth / 9;
        layoutParams.height = AppConfig.realScreenWidth / 9;
        holder.iconView.setLayoutParams(layoutParams);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.countView.setVisibility(View.GONE);

        LableKeyBean lableKeyBean = dataList.get(position);
        holder.iconView.setImageResource(lableKeyBean.getImage());
        holder.titleView.setText(lableKeyBean.getTitle());
        holder.belowLine.setVisibility(View.GONE);
        holder.rightLine.setVisibility(View.GONE);
        return view;
    }

    /**
     * Holds the looked-up child views of one row so that rebinding skips findViewById.
     */
    public static class ChannelViewHolder{
        RelativeLayout channelLayout;
        XImageView iconView;
        TextView titleView;
        TextView countView;
        LinearLayout channelContainer;
        View belowLine;
        View rightLine;
    }

}
