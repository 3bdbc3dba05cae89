/*
 * Lists market analysis sections, each with a heading, a description and a nested grid of type
 * entries. Every bind creates a fresh MarketAnalysisDesAdapter for the row and fills it from the
 * bean's type list. That adapter is kept in a field that refresh also notifies.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CrazyMarketBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

public class MarketAnalysisAdapter extends BaseListAdapter<CrazyMarketBean> {

    private Context mContext;
    /**
     * Holds only the adapter made by the latest getView call and is null until the first row is
     * bound.
     */
    private MarketAnalysisDesAdapter typeAdapter;

    public MarketAnalysisAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketAnalysisViewHolder holder;
        if (convertView == null) {
            holder = new MarketAnalysisViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_market_analysis, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.type = (TextView) convertView.findViewById(R.id.analysis_type);
            holder.des = (TextView) convertView.findViewById(R.id.analysis_des);
            holder.desLayout = (LinearLayout) convertView.findViewById(R.id.layout_des);
            holder.grid = (MyGridView) convertView.findViewById(R.id.grid);
            holder.line = convertView.findViewById(R.id.market_line);
            convertView.setTag(holder);
        } else {
            holder = (MarketAnalysisViewHolder) convertView.getTag();
        }

        CrazyMarketBean bean = dataList.get(position);

        // The section title and its line belong to the top row only; both branches set visibility
        // because recycled views keep their old state.
        if(position == 0){
            holder.title.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }else{
            holder.title.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // The third row (position 2) hides its description block; every other row shows it.
        if(position == 2){
            holder.desLayout.setVisibility(View.GONE);
        }else{
            holder.desLayout.setVisibility(View.VISIBLE);
        }

        holder.type.setText(bean.getTitle());
        holder.des.setText(bean.getAnalysisDes());

        // A new nested adapter per bind keeps the grid contents matched to this row's bean.
        typeAdapter = new MarketAnalysisDesAdapter(mContext,position);
        holder.grid.setAdapter(typeAdapter);
        typeAdapter.addData(bean.getMarkettype());

        return convertView;
    }

    public static class MarketAnalysisViewHolder{
        TextView title;
        TextView type;
        TextView des;
        LinearLayout desLayout;
        MyGridView grid;
        View line;
    }

    /**
     * Needs getView to have run at least once, since typeAdapter is null before that; it refreshes
     * only the most recently bound grid.
     */
    public void refresh(){
        notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }
}
