/*
 * Shows the merchant's orders, one row per MyOrderListBean.OrderList, with the type name, customer
 * name, amount, time and discount name. Several fields follow display rules. One type name is
 * renamed, and empty or long non-email user names become a generic quick-pay label. A new-customer
 * badge appears only for first orders that have a displayable name. Tapping a row opens
 * OrderDetailActivity with the order id under the ORDER_CODE extra.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.OrderDetailActivity;
import com.fennotix.shop.bean.MyOrderListBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.io.Serializable;

public class OrderListAdapter extends BaseListAdapter<MyOrderListBean.OrderList> {
	private Context context5;
	public OrderListAdapter(Context context) {
		super(context);
		context5 = context;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = View.inflate(this.context5, R.layout.adapter_orderlist,null);
			holder.sumText = (TextView) convertView.findViewById(R.id.tv_order_sum);
			holder.usernameText = (TextView)convertView.findViewById(R.id.tv_order_username);
			holder.orderTypeText = (TextView)convertView.findViewById(R.id.tv_order);
			holder.timeText = (TextView)convertView.findViewById(R.id.order_item_time);
			holder.contentText = (TextView)convertView.findViewById(R.id.order_item_content);
			holder.dividerView = convertView.findViewById(R.id.order_item_rl);
			holder.newBadge = (TextView)convertView.findViewById(R.id.tv_order_new);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.order_item_root);
			holder.usernameLayout = (LinearLayout)convertView.findViewById(R.id.layout_order_username);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// Only position 0 shows dividerView; every other position hides it, which also resets
		// recycled rows.
		if(position == 0){
			holder.dividerView.setVisibility(View.VISIBLE);
		}else{
			holder.dividerView.setVisibility(View.GONE);
		}
		final MyOrderListBean.OrderList order = dataList.get(position);
		String typeName = order.getOrderTypeName();
		// The 闪付订单 type name is displayed as 优惠买单 instead.
		if("闪付订单".equals(typeName)){
			typeName = "优惠买单";
		}
		holder.orderTypeText.setText(typeName);
		// ACTIVE_CODE orders hide the user-name layout and skip the name and badge updates below.
		if("ACTIVE_CODE".equals(order.getOrderType())){//隐藏用户名
			holder.usernameLayout.setVisibility(View.GONE);
		}else{
			holder.usernameLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(order.getUserName())){
				holder.usernameText.setText("快捷买单用户");
			}else if(order.getUserName().length()>11&&!order.getUserName().contains("@")){
				holder.usernameText.setText("快捷买单用户");
			}else{
				String name = NumberUtils.maskPhoneOrEmail(order.getUserName());
				holder.usernameText.setText(name);
			}
			// The badge check reads back the text just set, so the badge stays hidden whenever the
			// generic label was used, even on a first order. Example: isFirstOrder 1 with an empty
			// user name gives no badge.
			if(order.getIsFirstOrder()==1&&!"快捷买单用户".equals(holder.usernameText.getText().toString())){
				holder.newBadge.setVisibility(View.VISIBLE);
			}else{
				holder.newBadge.setVisibility(View.GONE);
			}
		}


		String money = order.getDiscountedMoney();
		// A missing amount displays as ￥0.00.
		if(TextUtils.isEmpty(money)){
			money = "0.00";
		}
		holder.sumText.setText("\uffe5"+money);//数字
		String date = order.getRegTime();
		if(!TextUtils.isEmpty(date))
			holder.timeText.setText(date);
		else
			holder.timeText.setText("");
		String contentName = order.getDiscountName();
		if(TextUtils.isEmpty(contentName)){
			holder.contentText.setVisibility(View.GONE);
		}else{
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(contentName);
		}
		// The listener is rebound on each bind so the captured order matches the row being shown.
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the context field from the base class, which holds the same context as
				// context5.
				UiUtils.startActivityWithExtra(context, OrderDetailActivity.class,"ORDER_CODE",order.getOrderId());
			}
		});
		return convertView;
	}

	public static class OrderViewHolder {
		TextView sumText;
		TextView usernameText;
		LinearLayout usernameLayout;
		TextView orderTypeText;
		TextView timeText;
		TextView contentText;
		TextView newBadge;
		View dividerView;
		LinearLayout rootLayout;
	}
}
