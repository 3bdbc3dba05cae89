/*
 * Shows marketing sections, each a title above a grid of CrazyMarketTypeBean entries, and turns a
 * grid tap into an activity launch. On every bind getView builds a new CrazyMarketTypeAdapter for
 * the row's grid, fills it with the bean's market types and also stores that list as the grid's
 * tag. The grid's click listener reads the list back from the tag and switches on the tapped
 * entry's title to choose which activity to start with mContext.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.MarketAnalysisActivity;
import com.fennotix.shop.activity.MenberPriceActivity;
import com.fennotix.shop.activity.MyWelfareCodeActivity;
import com.fennotix.shop.activity.ShopBenefitActivity;
import com.fennotix.shop.activity.ticket.ConsumeTicketActivity;
import com.fennotix.shop.activity.ticket.MyWelfareTicketActivity;
import com.fennotix.shop.bean.CrazyMarketBean;
import com.fennotix.shop.bean.CrazyMarketTypeBean;
import com.fennotix.shop.memberManager.MemberAnalysisActivity;
import com.fennotix.shop.memberManager.MemberManagerActivity;
import com.fennotix.shop.memberManager.MyMemberActivity;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

import java.util.List;

/**
 *疯狂营销adapter
 */

public class CrazyMarketAdapter extends BaseListAdapter<CrazyMarketBean> {
    /**
     * Holds the type adapter created by the latest getView call; each row's grid keeps its own
     * instance.
     */
    private CrazyMarketTypeAdapter typeAdapter;
    private Context mContext;

    public CrazyMarketAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrazyMarketViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CrazyMarketViewHolder();
            view = View.inflate(mContext, R.layout.adapter_crazy_market, null);
            holder.titleView = (TextView) view.findViewById(R.id.martket_type);
            holder.gridView = (MyGridView) view.findViewById(R.id.grid);
            view.setTag(holder);
        } else {
            holder = (CrazyMarketViewHolder) view.getTag();
        }

        CrazyMarketBean crazyMarketBean = dataList.get(position);
        // A recycled row gets a fresh adapter, so its grid never shows the market types of the
        // position it was bound to before.
        typeAdapter = new CrazyMarketTypeAdapter(mContext);
        holder.gridView.setAdapter(typeAdapter);
        typeAdapter.addData(crazyMarketBean.getMarkettype());
        // The tag carries the current list, so the listener captures nothing from this call and
        // reads the list set by the latest bind.
        holder.gridView.setTag(crazyMarketBean.getMarkettype());
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped grid cell, which shadows getView's row position. The
                // unchecked cast relies on the tag set above.
                List<CrazyMarketTypeBean> list = (List<CrazyMarketTypeBean>)parent.getTag();
                // A title that matches no case starts nothing; a null title throws
                // NullPointerException, as any String switch does.
                switch (list.get(position).getTitle()){
                    case "我的会员":
                        // Only 我的会员 passes an extra, ExtraType set to false.
                        UiUtils.startActivityWithExtra(mContext, MyMemberActivity.class, "ExtraType", false);
                        break;
                    case "会员分析":
                        UiUtils.startActivity(mContext, MemberAnalysisActivity.class);
                        break;
                    case "会员维护":
                        UiUtils.startActivity(mContext, MemberManagerActivity.class);
                        break;
                    case "消费送券":
                        UiUtils.startActivity(mContext, ConsumeTicketActivity.class);
                        break;
                    case "折扣优惠":
                        UiUtils.startActivity(mContext, ShopBenefitActivity.class);
                        break;
                    case "营销分析":
                        UiUtils.startActivity(mContext, MarketAnalysisActivity.class);
                        break;
                    case "优惠券":
                        UiUtils.startActivity(mContext, MyWelfareTicketActivity.class);
                        break;
                    case "优惠码":
                        UiUtils.startActivity(mContext, MyWelfareCodeActivity.class);
                        break;
                    case "会员折扣":
                        UiUtils.startActivity(mContext, MenberPriceActivity.class);
                        break;
                }
            }
        });
        holder.titleView.setText(crazyMarketBean.getTitle());


        return view;
    }

    public static class CrazyMarketViewHolder {
        TextView titleView;
        MyGridView gridView;
    }
}
