/*
 * Shows transaction history rows, choosing a sign and a date format from the item's name. getView
 * reads each TransHisListBean by position and formats its real amount with NumberUtils. Rows are
 * recycled through the TransHistoryViewHolder held in the view tag.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.TransHisListBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

public class TransHistoryAdapter extends BaseListAdapter<TransHisListBean> {
    private Context mContext;

    public TransHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TransHistoryViewHolder holder;
        if (convertView == null) {
            holder = new TransHistoryViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_yulibao, null);
            holder.rebateTimeView = (TextView) convertView.findViewById(R.id.rebate_time);
            holder.sumView = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.rebateView = (TextView) convertView.findViewById(R.id.tv_rebate);
            convertView.setTag(holder);
        } else {
            holder = (TransHistoryViewHolder) convertView.getTag();
        }

        TransHisListBean bean = dataList.get(position);
        String itemName = bean.getItemName();
        String money = NumberUtils.formatAmount(bean.getRealAmount());
        holder.sumView.setText(itemName);
        // The four inflow names get a + sign. Pending and failed transfers show the request date,
        // parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy.MM.dd HH:mm:ss, while the others show
        // the done date converted from yyyyMMdd to yyyy.MM.dd.
        if ("收款订单转入".equals(itemName) || "余利宝收益".equals(itemName) || "转入审核中".equals(itemName) || "转入失败".equals(itemName)) {
            holder.rebateView.setText("+" + money);
            if ("转入失败".equals(itemName) || "转入审核中".equals(itemName)) {
                holder.rebateTimeView.setText(DateUtils.convertDateFormat(bean.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss"));
            } else {
                holder.rebateTimeView.setText(DateUtils.convertDateFormat(bean.getDoneDate(), "yyyyMMdd", "yyyy.MM.dd"));
            }
        } else if ("转出至银行卡".equals(itemName) || "转出失败".equals(itemName) || "转出审核中".equals(itemName)) {
            // The three outflow names get a - sign and pick their date the same way as inflows, by
            // pending or failed state.
            holder.rebateView.setText("-" + money);
            if ("转出失败".equals(itemName) || "转出审核中".equals(itemName))
                holder.rebateTimeView.setText(DateUtils.convertDateFormat(bean.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss"));
            else
                holder.rebateTimeView.setText(DateUtils.convertDateFormat(bean.getDoneDate(), "yyyyMMdd", "yyyy.MM.dd"));
        } else {
            // Any other name shows the amount without a sign and the done date exactly as stored.
            holder.rebateView.setText(money);
            holder.rebateTimeView.setText(bean.getDoneDate());
        }

        return convertView;
    }

    public static class TransHistoryViewHolder {
        TextView sumView, rebateView, rebateTimeView;
    }
}
