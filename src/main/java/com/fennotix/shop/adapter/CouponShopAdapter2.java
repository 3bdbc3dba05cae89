/*
 * Renders shop coupon entries from the inherited dataList as swipeable ticket rows and reports
 * taps to an optional ItemClickListener. getView reuses rows through a CouponShopViewHolder tag,
 * then builds the title and date line, the status styling, the amount or discount text and the
 * claimed count, partly as HTML passed to Html.fromHtml. The status value sets the colors, the
 * status image and whether the swipe menu and its action button are offered. readOnly, fixed at
 * construction, turns that menu off for every row. A content click calls onItemClick and an
 * action-button click calls onItemLongClick, both with the row position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.widget.SlidingButtonView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.math.BigDecimal;
import java.text.ParseException;

/**
 * 优惠券商家
 */
public class CouponShopAdapter2 extends BaseListAdapter<CouponShopList> {

    private SlidingButtonView slidingView = null;
    private Context mContext;
    private ItemClickListener listener;
    private boolean readOnly;

    public CouponShopAdapter2(Context context, boolean readOnly) {
        super(context);
        this.mContext = context;
        this.readOnly = readOnly;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponShopViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CouponShopViewHolder();
            view = View.inflate(mContext, R.layout.adapter_consume_ticket, null);
            holder.titleView = (TextView) view.findViewById(R.id.consume_title);
            holder.descView = (TextView) view.findViewById(R.id.consume_des);
            holder.useConditionView = (TextView) view.findViewById(R.id.use_condition);
            holder.validTimeView = (TextView) view.findViewById(R.id.valid_time);
            holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
            holder.timeView = (TextView) view.findViewById(R.id.text_time);
            holder.statusImage = (ImageView) view.findViewById(R.id.status_image);
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
            holder.swipeMenu = (SwipeMenuLayout) view.findViewById(R.id.member_memu);
            holder.downView = (TextView) view.findViewById(R.id.tv_down);
            holder.slidingRight = (RelativeLayout) view.findViewById(R.id.sliding_right);
            holder.moneyLayout = (LinearLayout) view.findViewById(R.id.layout_money);
            view.setTag(holder);
        } else {
            holder = (CouponShopViewHolder) view.getTag();
        }
        final CouponShopList couponShopBean = dataList.get(position);
        int receiveNum = couponShopBean.getReceiveNum();
        String title;
        /** 满送情况 */
        if (couponShopBean.getOrderMoney() != null && couponShopBean.getOrderMoney().compareTo(BigDecimal.ZERO) > 0) {
            title = "<font color = '#363636'>消费满" + couponShopBean.getOrderMoney() + "元送</font>";
            holder.titleView.setText(Html.fromHtml(title));
            holder.timeView.setText("");
        } else {/** 优惠券 情况 */
            /** 优惠券使用范围 */
            holder.titleView.setText(couponShopBean.getUseRangeName());
            // A ParseException from either date is only printed, and the rest of the row is still
            // bound.
            try {
                /** 有效期 */
                holder.timeView.setText(DateUtils.reformatDate(couponShopBean.getStartDate(), "yyyy.MM.dd") + "-"
                        + DateUtils.reformatDate(couponShopBean.getEndDate(), "yyyy.MM.dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // From here on, title holds the claimed-count line for validTimeView, not the heading. A
        // status above 1 uses the #999999 title and ticket_valid_bg; otherwise the count part is
        // colored by a font tag. For example, receiveNum 3 of totalNum 10 reads 已领取  3/10.
        if (couponShopBean.getStatus() > 1) {
            holder.titleView.setTextColor(Color.parseColor("#999999"));
            holder.moneyLayout.setBackgroundResource(R.drawable.ticket_valid_bg);
            /** 状态信息 */
            title = "已领取  " + receiveNum + "/" + couponShopBean.getTotalNum();

        } else {
            holder.titleView.setTextColor(Color.parseColor("#4c545d"));
            holder.moneyLayout.setBackgroundResource(R.drawable.ticket_normal_bg);
            /** 状态信息 */
            title = "<font color = '#4c545d'>已领取  " + receiveNum + "</font>/" + couponShopBean.getTotalNum();
        }

        String des;
        /** 商家发送是红包或者折扣 */
        if (couponShopBean.getType() == 1) {
            des = "<font size = '10'><small><small><small>￥</small></small></small></font><strong>" + NumberUtils.trimDecimal(couponShopBean.getMoney()) + "</strong>";
            holder.useConditionView.setText("满" + NumberUtils.trimDecimal(couponShopBean.getMaxMoney()) + "元可用");
        } else {
            des = "<strong>" + NumberUtils.trimDecimal(couponShopBean.getDiscount()) + "</strong><small><small><small>折</small></small></small>";
            holder.useConditionView.setText("最高抵扣" + NumberUtils.trimDecimal(couponShopBean.getMaxMoney()) + "元");
        }

        // Statuses 2, 3 and 4 each get their own image; any other status sets background resource
        // 0, so a recycled row drops an earlier image.
        if (couponShopBean.getStatus() == 2) {
            holder.statusImage.setBackgroundResource(R.drawable.ticket_status_wan);
        } else if (couponShopBean.getStatus() == 3) {
            holder.statusImage.setBackgroundResource(R.drawable.ticket_status_expire);
        } else if (couponShopBean.getStatus() == 4) {
            holder.statusImage.setBackgroundResource(R.drawable.ticket_status_down);
        } else {
            holder.statusImage.setBackgroundResource(0);
        }

        holder.descView.setText(Html.fromHtml(des));

        holder.validTimeView.setText(Html.fromHtml(title));
        // quickClose resets a menu left open on the row this view was recycled from.
        holder.swipeMenu.quickClose();
        // Swipe and the action button are offered only when readOnly is false and the status is 1
        // or less.
        if (readOnly || couponShopBean.getStatus() > 1){
            holder.swipeMenu.setSwipeEnable(false);
            holder.downView.setVisibility(View.GONE);
        }else {
            holder.swipeMenu.setSwipeEnable(true);
            holder.downView.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind so that they capture this call's final position rather
        // than the position a recycled row had before. listener is read at click time, so
        // setListener may be called after rows are bound.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v,position);
                }
            }
        });
        holder.downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v,position);
                }
            }
        });
        return view;
    }

    public static class CouponShopViewHolder {
        TextView titleView;
        TextView useConditionView;
        TextView descView;
        TextView validTimeView;
        TextView deleteView;
        TextView timeView;
        ImageView statusImage;
        RelativeLayout contentLayout;
        SwipeMenuLayout swipeMenu;
        TextView downView;
        RelativeLayout slidingRight;
        LinearLayout moneyLayout;

    }
}
