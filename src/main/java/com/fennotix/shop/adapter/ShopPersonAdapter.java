/*
 * Binds shop staff rows with nickname and telephone. Each row sits inside a swipe menu whose
 * delete button reports that staff member to the ResultCallback.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ShopPersonBean;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 *     店员适配器
 * 
 */

public class ShopPersonAdapter extends BaseListAdapter<ShopPersonBean> {
	/**
	 * May stay null; delete taps are then ignored.
	 */
	private ResultCallback listener;


	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	public ShopPersonAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ShopPersonViewHolder holder = null;

		if(convertView==null)
		{
			holder = new ShopPersonViewHolder();
			// context is inherited from BaseListAdapter and set by the super constructor.
			convertView = View.inflate(context, R.layout.adapter_shop_person, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.shop_person_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.shop_person_phone);
			holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);
			holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.member_memu);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ShopPersonViewHolder) convertView.getTag();
		}

		// Closes a menu left open, so a recycled row does not appear swiped on another staff
		// member.
		holder.swipeMenu.quickClose();

		final ShopPersonBean shopPerson = dataList.get(position);


		holder.phoneView.setText("电话:"+shopPerson.getTelephone());
		holder.nameView.setText(shopPerson.getNickName());

		// The listener is set again on each bind, so the click always uses this row's staff
		// member.
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null)
				{
					// Delete goes out through onFailure with the staff user id and the fixed code
					// "2", so the callback's implementer must read that pair as a delete request.
					listener.onFailure(shopPerson.getUserId(), "2");
				}
			}
		});


		return convertView;
	}


	// 店员信息的优化内部类
	public static class ShopPersonViewHolder {

		TextView nameView, phoneView;

		TextView deleteView;

		LinearLayout contentLayout;

		SwipeMenuLayout swipeMenu;
	}
}
