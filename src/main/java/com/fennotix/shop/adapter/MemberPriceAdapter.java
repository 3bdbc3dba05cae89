/*
 * Binds member discount cards from MenberPriceBean rows, each card inside a SwipeMenuLayout.
 * getView picks the card label and background from the level. It then switches between an active
 * layout with edit and take-down actions and an expired layout with a validity range and a delete
 * button. Tapping the card opens MemberPriceDetailActivity, while take-down, delete and edit go to
 * the ResultCallback. hideActions is set at construction and applied last.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.MemberPriceDetailActivity;
import com.fennotix.shop.bean.MenberPriceBean;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MemberPriceAdapter extends BaseListAdapter<MenberPriceBean> {

    /**
     * Action channel for the host: onFailure(id, "1") means take down, onFailure(id, "2") means
     * delete, and onSuccess(bean) means edit. Each call is skipped while the listener is null.
     */
    private ResultCallback listener;
    private boolean hideActions;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public MemberPriceAdapter(Context context, boolean isQuickCreate) {
        super(context);
        this.hideActions = isQuickCreate;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberPriceViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = new MemberPriceViewHolder();
            rootView = View.inflate(parent.getContext(), R.layout.adapter_member_price, null);
            holder.downView = (TextView) rootView.findViewById(R.id.tv_down);
            holder.editView = (TextView) rootView.findViewById(R.id.tv_eidt);

            holder.deleteView = (TextView) rootView.findViewById(R.id.tv_delete);
            holder.discountView = (TextView) rootView.findViewById(R.id.member_discount);
            holder.cardTypeView = (TextView) rootView.findViewById(R.id.member_card_type);
            holder.cardTimeView = (TextView) rootView.findViewById(R.id.member_card_time);
            holder.backgroundLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
            holder.memberLayout = (LinearLayout) rootView.findViewById(R.id.member_layout);
            holder.rootLayout = (LinearLayout) rootView.findViewById(R.id.member_root_layout);
            holder.swipeMenu = (SwipeMenuLayout) rootView.findViewById(R.id.member_memu);
            rootView.setTag(holder);
        } else {
            holder = (MemberPriceViewHolder) convertView.getTag();
            rootView = convertView;
        }
        // A recycled row may have been left swiped open, so its menu is closed before rebinding.
        holder.swipeMenu.quickClose();
        final MenberPriceBean bean = dataList.get(position);

        // The validity range joins the registration and expiry times with " 至 ", both formatted
        // with the yyyy-MM-dd HH:mm:ss pattern.
        holder.cardTimeView.setText(DateUtils.toStandardDate(bean.getRegTime(), "yyyy-MM-dd HH:mm:ss") + " 至 " + DateUtils.toStandardDate(bean.getFailureTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.discountView.setText(NumberUtils.formatOneDecimal(bean.getDiscount()));

        // Row height is 30% of AppConfig.realScreenWidth, e.g. 1000 gives 300; any failure is swallowed
        // and the layout height is kept.
        try {
            ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
            layoutParams.height = (int) (AppConfig.realScreenWidth * 0.3);
            holder.rootLayout.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            LogUtils.e("", "");
        }

        // Levels "2" and "3" get their own label and background. Any other value, null included,
        // falls through to the gold card.
        if ("2".equals(bean.getLevel())) {//铂金会员
            holder.cardTypeView.setText("铂金会员");
            holder.backgroundLayout.setBackgroundResource(R.drawable.ic_member_platinum);
        } else if ("3".equals(bean.getLevel())) {//钻石会员
            holder.cardTypeView.setText("钻石会员");
            holder.backgroundLayout.setBackgroundResource(R.drawable.ic_member_diamond);
        } else {//金卡会员
            holder.cardTypeView.setText("黄金会员");
            holder.backgroundLayout.setBackgroundResource(R.drawable.ic_member_gold);
        }

        // Each view's visibility is set in both branches because rows are recycled and would
        // otherwise keep the last row's state.
        if (bean.getStatus() == 1) {//1-可用状态
            holder.deleteView.setVisibility(View.GONE);
            holder.memberLayout.setVisibility(View.VISIBLE);
            holder.cardTimeView.setVisibility(View.GONE);
            // 如果最后一项，显示下架
            if (getCount() == position + 1) {
                holder.downView.setVisibility(View.VISIBLE);
            } else {
                holder.downView.setVisibility(View.GONE);
            }
        } else {
            //已失效
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.memberLayout.setVisibility(View.GONE);
            holder.cardTimeView.setVisibility(View.VISIBLE);
            // The gray background is set after the level background, so it overrides it for
            // expired cards.
            holder.backgroundLayout.setBackgroundResource(R.drawable.ic_member_gray);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean goes to the detail screen as the "MenberPrice" extra.
                Intent intent = new Intent(context, MemberPriceDetailActivity.class);
                intent.putExtra("MenberPrice", bean);
                context.startActivity(intent);
            }
        });

        holder.downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Take-down asks for confirmation first. The dialog is dismissed on any button,
                // and only the confirm button sends onFailure with "1".
                DialogUtils.showCancelConfirmDialog(context, "会员折扣下架后立即失效", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();// 关闭dialog
                        // 2 为确认按钮
                        if (which == 2 && listener != null)
                            listener.onFailure(bean.getId(), "1");

                    }
                });
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onFailure(bean.getId(), "2");
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSuccess(bean);
            }
        });

        // Applied after the status branch, so quick-create mode hides the delete button and action
        // menu whatever the status.
        if (hideActions) {
            holder.deleteView.setVisibility(View.GONE);
            holder.memberLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * rootLayout is both the tap target that opens the detail screen and the view whose height is
     * scaled from the screen width.
     */
    public static class MemberPriceViewHolder {
        TextView downView;
        TextView editView;
        TextView deleteView;
        TextView discountView;
        TextView cardTypeView;
        TextView cardTimeView;
        SwipeMenuLayout swipeMenu;
        LinearLayout backgroundLayout;//背景
        LinearLayout memberLayout;//菜单列表
        LinearLayout rootLayout;
    }
}
