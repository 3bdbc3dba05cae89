/*
 * Lists bill entries from the inherited dataList, showing a label, a shortened creation time and a
 * signed amount. getView reuses rows through a MyBillViewHolder tag. Type 0 entries show a minus
 * sign in black, and every other type shows a plus sign in rgb(235, 93, 38).
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

/**
 * 我的账单adapter
 */

public class MyBillAdapter extends BaseListAdapter<MyOrderBean> {

    private Context mContext;

    public MyBillAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBillViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new MyBillViewHolder();
            view = View.inflate(mContext, R.layout.adapter_mybill, null);
            holder.timeView = (TextView) view.findViewById(R.id.rebate_time);
            holder.sumView = (TextView) view.findViewById(R.id.tv_sum);
            holder.rebateView = (TextView) view.findViewById(R.id.tv_rebate);
            view.setTag(holder);
        } else
            holder = (MyBillViewHolder) view.getTag();
        MyOrderBean myOrderBean = dataList.get(position);
        // The title is shown when it is non-empty; otherwise the remark is shown.
        holder.sumView.setText(TextUtils.isEmpty(myOrderBean.getTitle()) ?
                myOrderBean.getRemark() : myOrderBean.getTitle());
        // Only a time longer than 16 characters is shown, cut to its first 16, so a 19-character
        // value loses its last 3. A value of 16 or fewer characters, an empty value or null gives
        // blank text.
        if (StringUtils.isEmpty(myOrderBean.getGmtCreate()))
            holder.timeView.setText("");
        else if (myOrderBean.getGmtCreate().length()> 16)
            holder.timeView.setText(myOrderBean.getGmtCreate().subSequence(0, 16));
        else holder.timeView.setText("");


        if (myOrderBean.getType() == 0) {
            // Double.parseDouble throws NullPointerException for a null amount and
            // NumberFormatException for non-numeric text, so amount must be a numeric string.
            holder.rebateView.setText("-" + NumberUtils.formatDouble(Double.parseDouble(myOrderBean.getAmount())));
            holder.rebateView.setTextColor(Color.BLACK);
        } else {
            holder.rebateView.setText("+" + NumberUtils.formatDouble(Double.parseDouble(myOrderBean.getAmount())));
            holder.rebateView.setTextColor(Color.rgb(235, 93, 38));
        }

        return view;
    }


    public static class MyBillViewHolder {
        TextView sumView;
        TextView timeView;
        TextView rebateView;
    }

}
