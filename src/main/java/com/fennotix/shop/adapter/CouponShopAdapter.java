/*
 * Renders store coupon rows from CouponShopList items: a spend-threshold line, a claimed/total
 * count, a background chosen by status and a validity range built from the start and end dates.
 * Rows are recycled through the CouponShopViewHolder kept in each view's tag. Each getView reads
 * its bean from dataList by position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class CouponShopAdapter extends BaseListAdapter<CouponShopList> {
    /**
     * Kept alongside the base class's context and used to inflate adapter_welfare_ticket.
     */
    private Context mContext;

    public CouponShopAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponShopViewHolder holder;
        if (convertView == null) {
            holder = new CouponShopViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_welfare_ticket, null);
            holder.amountView = (TextView) convertView.findViewById(R.id.name);
            holder.dateView = (TextView) convertView.findViewById(R.id.welfare_stoptime);
            holder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.re_time);
            holder.receiveNumView = (TextView) convertView.findViewById(R.id.receive_num);
            holder.expireIcon = (ImageView) convertView.findViewById(R.id.expire_icon);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layout_root);
            convertView.setTag(holder);
        } else {
            holder = (CouponShopViewHolder) convertView.getTag();
        }
        final CouponShopList bean = dataList.get(position);
        // timeLayout is made visible on every bind.
        holder.timeLayout.setVisibility(View.VISIBLE);
        // Any exception thrown while filling the count, status and amount is caught and dropped,
        // so the validity text below is still set.
        try {
            holder.receiveNumView.setVisibility(View.VISIBLE);
            // When every coupon is claimed the row shows 已领完 in #febf3a; otherwise, with 3 of 10
            // claimed, it shows 已领3/10个 with the 3 in #FF4500.
            if (bean.getTotalNum() == bean.getReceiveNum()) {
                holder.receiveNumView.setText(Html.fromHtml("<html><font color=\"#febf3a\">已领完</html>"));
            } else {
                holder.receiveNumView.setText(Html.fromHtml("<html>已领<a><font color=\"#FF4500\">" + bean.getReceiveNum() + "</a>/" + bean.getTotalNum() + "个</html>"));
            }
            // Status 3 shows expireIcon on the cashbg2 background; every other status hides it and
            // uses cashbj, which also resets reused rows.
            if (bean.getStatus() == 3) {
                holder.expireIcon.setVisibility(View.VISIBLE);
                holder.rootLayout.setBackgroundResource(R.drawable.cashbg2);
            } else {
                holder.expireIcon.setVisibility(View.GONE);
                holder.rootLayout.setBackgroundResource(R.drawable.cashbj);
            }
            // Built from two bean values, so maxMoney 100 and money 10 give 满￥100减￥10.
            holder.amountView.setText("满￥" + bean.getMaxMoney() + "减￥" + bean.getMoney());
        } catch (Exception e) {

        }
        // 有效期只显示日期部分
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            // This keeps the first 10 characters, so "2020-01-01 12:00" becomes "2020-01-01"; a
            // shorter date is kept whole.
            String endTime = (String) bean.getEndDate().subSequence(0, Math.min(bean.getEndDate().length(), 10));
            // The start date is cut to 10 characters the same way and joined to the end date as
            // start至end.
            String startTime = (String) bean.getStartDate().subSequence(0, Math.min(bean.getStartDate().length(), 10));
            holder.dateView.setText(startTime + "至" + endTime);
        } else {
            // A missing end date is shown as unlimited use, and the start date is not read.
            holder.dateView.setText("无限期使用");
        }
        return convertView;
    }

    public static class CouponShopViewHolder {
        TextView amountView, dateView, placeholderView, receiveNumView;
        RelativeLayout timeLayout;
        ImageView expireIcon;
        RelativeLayout rootLayout;
    }
}
