/*
 * Shows money records in one shared layout, relabelled by a mode set through setType: 0 for
 * spending records, 1 for red packets and 2 for consumption. Every mode casts its items to
 * MyOrderBean whatever the generic bound allows. Each mode sets all four labels on every bind, so
 * a recycled row loses the previous mode's labels. Amounts carry a 豆 suffix in modes 0 and 1 and a
 * 元 suffix in mode 2.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.base.BaseBean;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class MoneyRecordAdapter<T extends BaseBean> extends BaseListAdapter<T> {

    /**
     * Defaults to 0 and should be set before the list is shown; any value other than 0, 1 or 2
     * leaves rows with what a recycled view held or the layout's defaults.
     */
    private int type;
	private Context mContext;

    public MoneyRecordAdapter(Context context) {
        super(context);
		mContext = context;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyRecordViewHolder holder;
        if (convertView == null) {
            holder = new MoneyRecordViewHolder();
			convertView = View.inflate(mContext, R.layout.adapter_getcash_record, null);
            holder.orderCodeView = ((TextView) convertView.findViewById(R.id.tv_order_code));
	    	holder.expendTimeView = ((TextView) convertView.findViewById(R.id.tv_expend_time));
			holder.expendMoneyView = ((TextView) convertView.findViewById(R.id.tv_expend_money));
			holder.remainMoneyView = ((TextView) convertView.findViewById(R.id.tv_remain_money));
            holder.label1 = ((TextView) convertView.findViewById(R.id.tv_name1));
            holder.label2 = ((TextView) convertView.findViewById(R.id.tv_name2));
            holder.label3 = ((TextView) convertView.findViewById(R.id.tv_name3));
            holder.label4 = ((TextView) convertView.findViewById(R.id.tv_name4));
            holder.itemLayout3 = (LinearLayout) convertView.findViewById(R.id.ll_item3);
			convertView.setTag(holder);
        } else {
            holder = (MoneyRecordViewHolder) convertView.getTag();
        }

        if (type == 0) {
	    	holder.itemLayout3.setVisibility(View.GONE);
	    	// The cast throws ClassCastException if the list holds any BaseBean that is not a
	    	// MyOrderBean.
	    	MyOrderBean bean = (MyOrderBean) dataList.get(position);
            holder.label1.setText("订单编号：");
            holder.label2.setText("支出金额：");
            holder.label3.setText("剩余额度：");
            holder.label4.setText("支出时间：");
			holder.orderCodeView.setText(bean.getTradeNo());
			holder.expendMoneyView.setText(bean.getAmount()+"豆");
			// subSequence(0,16) keeps "yyyy-MM-dd HH:mm", for example "2020-03-15 10:30". A null
			// or shorter time is shown as it is.
			CharSequence gmtCreate = bean.getGmtCreate();
			holder.expendTimeView.setText(gmtCreate != null && gmtCreate.length() >= 16
					? gmtCreate.subSequence(0, 16) : gmtCreate);
        }else if (type == 1) {
	    	// itemLayout3 is hidden in all three modes.
	    	holder.itemLayout3.setVisibility(View.GONE);
	    	MyOrderBean bean = (MyOrderBean) dataList.get(position);
            holder.label1.setText("红包编号：");
            holder.label2.setText("红包金额：");
            holder.label3.setText("红包个数：");
            holder.label4.setText("发布时间：");

			// The code and amount are set before the time, so a null time or one shorter than 16
			// characters throws only after them, and the time view keeps its earlier text.
			try {
				holder.orderCodeView.setText(bean.getTradeNo());
				holder.expendMoneyView.setText(bean.getAmount()+"豆");
				holder.expendTimeView.setText(bean.getGmtCreate().subSequence(0, 16));
			} catch (Exception e) {
			}
        }else if (type == 2) { 
            // 消费记录
			holder.itemLayout3.setVisibility(View.GONE);
			MyOrderBean bean = (MyOrderBean) dataList.get(position);
            holder.label1.setText("消费编号：");
            holder.label2.setText("消费金额：");
            holder.label3.setText("消费商家：");
            holder.label4.setText("消费时间：");
			try {
		    	holder.orderCodeView.setText(bean.getTradeNo());
				holder.expendMoneyView.setText(bean.getAmount() + "元");
				// The bean's title goes into the value view paired with label3.
				holder.remainMoneyView.setText(bean.getTitle());
				holder.expendTimeView.setText(bean.getGmtCreate().subSequence(0, 16));
			} catch (Exception e) {
			}
		}
        return convertView;
    }

    public static class MoneyRecordViewHolder {
        TextView orderCodeView;
        TextView expendTimeView;
        TextView expendMoneyView;
        TextView remainMoneyView;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView label4;
        LinearLayout itemLayout3;
    }
}
