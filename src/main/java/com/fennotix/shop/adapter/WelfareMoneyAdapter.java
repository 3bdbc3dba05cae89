/*
 * Renders cash red-packet rows from MyWelfareMoneyBean: a title, amount, deadline, claimed count
 * and publish status, with a tap opening the packet's detail screen. Rows are recycled through the
 * WelfareMoneyViewHolder in the view tag, so each bind sets every text, color and image it uses.
 * When a bean has no title, the name falls back on the shared AppConfig.shopList and
 * AppConfig.currentUser, which must then be filled before the list is shown.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.CouponDetailActivity;
import com.fennotix.shop.bean.MyWelfareMoneyBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * 现金红包
 *
 */
public class WelfareMoneyAdapter extends BaseListAdapter<MyWelfareMoneyBean> {
    private Context mContext;

    public WelfareMoneyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelfareMoneyViewHolder holder;
        if (convertView == null) {
            holder = new WelfareMoneyViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_welfare, null);
            holder.welfareImage = (ImageView) convertView.findViewById(R.id.welfare_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.moneyView = (TextView) convertView.findViewById(R.id.money);
            holder.stopTimeView = (TextView) convertView.findViewById(R.id.welfare_stoptime);
            holder.statusView = (TextView) convertView.findViewById(R.id.welfare_status);
            holder.receiveNumView = (TextView) convertView.findViewById(R.id.receive_num);
            holder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.re_time);
            convertView.setTag(holder);
        } else {
            holder = (WelfareMoneyViewHolder) convertView.getTag();
        }
        final MyWelfareMoneyBean bean = dataList.get(position);
        holder.welfareImage.setImageResource(R.drawable.welfare_money_available);
        // Name order: the bean's own title, then the first shop's title when shopList is non-null
        // and that title is non-empty, then the current user's name.
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.nameView.setText(bean.getTitle());
        } else if (AppConfig.shopList != null && AppConfig.shopList.get(0).getTitle() != null && !AppConfig.shopList.get(0).getTitle().equals("")) {
            holder.nameView.setText(AppConfig.shopList.get(0).getTitle());
        } else {
            holder.nameView.setText(AppConfig.currentUser.getUserName());
        }
        holder.moneyView.setText("￥" + bean.getMoney());
        // The end time goes through DateUtils.toStandardDate with the yyyy-MM-dd HH:mm:ss pattern
        // and is shown after 截止.
        holder.stopTimeView.setText("截止" + DateUtils.toStandardDate(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.receiveNumView.setVisibility(View.VISIBLE);

        // When nowNum equals maxNum the count reads 已领完 in gray; otherwise it reads, say, 3/10 in
        // orange rgb(235, 93, 38).
        if (bean.getMaxNum() == bean.getNowNum()) {
            holder.receiveNumView.setText("已领完");
            holder.receiveNumView.setTextColor(Color.rgb(102, 102, 102));
        } else {
            holder.receiveNumView.setText(bean.getNowNum() + "/" + bean.getMaxNum());
            holder.receiveNumView.setTextColor(Color.rgb(235, 93, 38));
        }
        holder.statusView.setVisibility(View.VISIBLE);
        // Status "2" marks the packet expired. The image switches to the unavailable one and the
        // deadline, status and count turn gray rgb(102, 102, 102), overriding the count color set
        // above.
        if ("2".equals(bean.getWelfareStatus())) {
            holder.statusView.setText("已过期");
            holder.welfareImage.setImageResource(R.drawable.welfare_money_unvailable);
            holder.stopTimeView.setTextColor(Color.rgb(102, 102, 102));
            holder.statusView.setTextColor(Color.rgb(102, 102, 102));
            holder.receiveNumView.setTextColor(Color.rgb(102, 102, 102));
        } else {
            // Any other status restores the available image, turns the deadline and status orange
            // and shows 发布中, leaving the count color as chosen above.
            holder.welfareImage.setImageResource(R.drawable.welfare_money_available);
            holder.stopTimeView.setTextColor(Color.rgb(235, 93, 38));
            holder.statusView.setTextColor(Color.rgb(235, 93, 38));
            holder.statusView.setText("发布中");
        }
        // The listener closes over this row's bean and is replaced on every bind, so a reused row
        // opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null, non-empty welfare id opens CouponDetailActivity, with the id as
                // DATA and ExtraType money; otherwise a toast says the packet does not exist.
                if (bean.getWelfareId() != null && !StringUtils.isEmpty(bean.getWelfareId())) {
                    Intent intent = new Intent(mContext, CouponDetailActivity.class);
                    intent.putExtra("DATA", bean.getWelfareId());
                    intent.putExtra("ExtraType", "money");
                    mContext.startActivity(intent);
                } else {
                    UiUtils.showToast("红包不存在");
                }
            }
        });
        return convertView;
    }

    public static class WelfareMoneyViewHolder {
        TextView nameView;
        TextView subtitleView;
        TextView moneyView;
        TextView stopTimeView;
        TextView statusView;
        TextView receiveNumView;
        RelativeLayout timeLayout;
        ImageView welfareImage;
    }
}
