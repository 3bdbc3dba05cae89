/*
 * Fills a set of preset top-up amount cells plus a single other-amount cell. getCount adds one
 * extra position after the data while there are fewer than five items, and caps the total at five.
 * getView shows the amount for positions backed by data and the other-amount text for the extra
 * position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.QuickMoneyBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class QuickMoneyAdapter extends BaseListAdapter<QuickMoneyBean> {

	public QuickMoneyAdapter(Context context) {
		super(context);
	}



	  /**
	   * Example: 3 amounts give 4 cells, the last being other amount; 5 or more amounts give
	   * exactly 5 cells and no other-amount cell.
	   */
	  @Override 
	    public int getCount() { 
	        //少于5条时多显示一项“其他金额”，最多显示5项
	    	if(dataList.size()< 5)
	        return dataList.size()+1; 
	    	else{
	    		return 5;
	    	}
	    }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final QuickMoneyViewHolder holder;
		if (convertView == null) {
			holder = new QuickMoneyViewHolder();
			convertView = View.inflate(context, R.layout.adapter_quick_item, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
			holder.title2Text = (TextView) convertView.findViewById(R.id.item_title2);
			convertView.setTag(holder);

		} else {
			holder = (QuickMoneyViewHolder) convertView.getTag();
		}

		// Both views are toggled on each bind, so a recycled cell is correct whichever kind it
		// last showed.
		if(position < dataList.size()){
			QuickMoneyBean quanGetBean = dataList.get(position);
			holder.titleText.setText("\u00a5 "+quanGetBean.getQuickMoney());
			holder.title2Text.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.VISIBLE);
		}else{
			holder.title2Text.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.GONE);

		}
		return convertView;
	}

	public static class QuickMoneyViewHolder {
		private TextView titleText;//档次金额
		private TextView title2Text;//其他金额


	}

}
