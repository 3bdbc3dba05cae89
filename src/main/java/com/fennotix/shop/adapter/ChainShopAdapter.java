/*
 * Lists shops for picking one, with the chosen row's title in orange. The singleSelect flag
 * decides which global selection the list reads and writes: the current shop (id, name and logo,
 * also handed to ShopAreaDao as the default shop) or the default channel code and shop name. A tap
 * writes AppConfig first and only then rebinds, so getView's comparison sees the new value;
 * afterwards the shop's status and title go to the listener.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;

public class ChainShopAdapter extends BaseListAdapter<ShopAreaBean> {
    /**
     * Set once in the constructor; the same flag drives the highlight check in getView and what a
     * click stores.
     */
    private boolean singleSelect;
    private LayoutInflater inflater;
    private int itemCount;
    private int selectedPosition;
    private Context mContext;

    public ChainShopAdapter(Context context, boolean singleSelect) {
        super(context);
        mContext = context;
        this.singleSelect = singleSelect;
    }

    /**
     * 设置选中监听器
     * @param selectionListener
     */
    public void setSelectionListener(ResultCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
    private ResultCallback selectionListener;

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        ChainShopViewHolder holder;

        if (convertView == null) {
            holder = new ChainShopViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_chainshop_popview, null);
            holder.text = (TextView) convertView.findViewById(R.id.text_item);
            holder.image = (XImageView) convertView.findViewById(R.id.image_item);
            holder.menuLayout = (RelativeLayout) convertView.findViewById(R.id.re_menu);
            convertView.setTag(holder);
        } else {
            holder = (ChainShopViewHolder) convertView.getTag();
        }
        final ShopAreaBean shopArea = dataList.get(position);

        if (singleSelect) {
            // AppConfig.currentShopId is the receiver of equals and must be non-null; every row
            // carrying that shop id is highlighted.
            if (AppConfig.currentShopId.equals(shopArea.getShopId())) {
                holder.text.setTextColor(Color.rgb(235, 93, 38));
            } else {
                // Recycled rows may carry another row's look, so non-matching rows reset the menu
                // background and the text colour.
                holder.menuLayout.setBackgroundResource(0);
                holder.text.setTextColor(Color.rgb(51, 51, 51));
            }
        } else {
            // In this mode the shop id is compared with AppConfig.defaultChannelCode, which must
            // also be non-null.
            if (AppConfig.defaultChannelCode.equals(shopArea.getShopId())) {
                holder.text.setTextColor(Color.rgb(235, 93, 38));
            } else {
                holder.menuLayout.setBackgroundResource(0);
                holder.text.setTextColor(Color.rgb(51, 51, 51));
            }
        }

        holder.text.setText(shopArea.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleSelect) {
                    AppConfig.currentShopId = shopArea.getShopId();
                    AppConfig.currentShopName = shopArea.getTitle();
                    AppConfig.currentShopLogo = shopArea.getShopLogo();
                    // Besides the in-memory AppConfig fields, the chosen shop is also passed to
                    // ShopAreaDao as the default shop.
                    ShopAreaDao.getInstance(context).setDefaultShop(shopArea);
                } else {
                    AppConfig.defaultChannelCode = shopArea.getShopId();
                    AppConfig.shopName = shopArea.getTitle();
                }
                // Runs after AppConfig is updated so that the rebind highlights the new choice;
                // the listener then gets the status as a string and the title.
                notifyDataSetChanged();

                if(selectionListener != null) {
                    selectionListener.onFailure(shopArea.getStatus()+"",shopArea.getTitle());
                }
            }
        });
        return convertView;
    }

    public static class ChainShopViewHolder {
        TextView text;
        XImageView image;
        RelativeLayout menuLayout;
    }
}
