/*
 * Fills a nested grid with the type entries of one market analysis row, showing each entry's title
 * and description. MarketAnalysisAdapter creates one of these per bound row and passes in that
 * row's position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CrazyMarketTypeBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class MarketAnalysisDesAdapter extends BaseListAdapter<CrazyMarketTypeBean> {

    private Context mContext;
    /**
     * Holds the position of the owning row in MarketAnalysisAdapter, fixed at construction.
     */
    private int parentPosition;

    public MarketAnalysisDesAdapter(Context context, int parentPosition) {
        super(context);
        mContext = context;
        this.parentPosition = parentPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketAnalysisDesViewHolder holder;
        if (convertView == null) {
            holder = new MarketAnalysisDesViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_market_analysis_des, null);
            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            holder.des = (TextView) convertView.findViewById(R.id.item_des);
            holder.divider = (TextView) convertView.findViewById(R.id.buttonHorizontalDivider);
            convertView.setTag(holder);
        } else {
            holder = (MarketAnalysisDesViewHolder) convertView.getTag();
        }

        // The divider is made visible on each bind, which undoes any hidden state left on a
        // recycled view.
        holder.divider.setVisibility(View.VISIBLE);

        // Items arrive through addData, which MarketAnalysisAdapter calls right after setAdapter.
        CrazyMarketTypeBean bean = dataList.get(position);
        holder.text.setText(bean.getTitle());
        holder.des.setText(bean.getDes());

        return convertView;

    }

    public static class MarketAnalysisDesViewHolder{
        TextView text;
        TextView des;
        TextView divider;
    }
}
