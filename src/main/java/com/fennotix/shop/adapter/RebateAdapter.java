/*
 * Lists rebate records. Each row shows the trade number in the customer field, the creation time
 * cut to 16 characters and the amount prefixed with a full-width yen sign.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

public class RebateAdapter extends BaseListAdapter<MyOrderBean> {
	private Context context4;
	public RebateAdapter(Context context) {
		super(context);
		context4 = context;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RebateViewHolder holder;
		if (convertView == null) {
			holder = new RebateViewHolder();
			convertView = View.inflate(context4, R.layout.adapter_myrebate,null);
			holder.timeText = (TextView) convertView.findViewById(R.id.rebate_time);
			holder.rebateText = (TextView)convertView.findViewById(R.id.tv_rebate);
			holder.customerText = (TextView)convertView.findViewById(R.id.tv_customer);
			convertView.setTag(holder);
		}
		else {
			holder = (RebateViewHolder) convertView.getTag();
		}
		MyOrderBean bean = dataList.get(position);
		// The trade number is what fills the customer text view.
		holder.customerText.setText(bean.getTradeNo());
		// Times of 16 or more characters are cut to their first 16; for example, a time with
		// seconds such as 2000-01-01 12:30:45 becomes 2000-01-01 12:30. An empty time skips the
		// update.
		if(!StringUtils.isEmpty(bean.getGmtCreate()))
		holder.timeText.setText(bean.getGmtCreate().length() >= 16 ? bean.getGmtCreate().subSequence(0, 16) : bean.getGmtCreate());
		// An empty amount clears the recycled row's previous amount.
		if(!StringUtils.isEmpty(bean.getAmount()))
		holder.rebateText.setText("\uffe5"+bean.getAmount());
		else
		holder.rebateText.setText("");
		return convertView;
	}

	public static class RebateViewHolder {
		TextView timeText;
		TextView rebateText;
		TextView customerText;
	}
}
