/*
 * Lists shops from MapShopData items. Each row shows the title and address of the ShopBeanNew the
 * item wraps, and rows are recycled through ShopViewHolder.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MapShopData;
import com.fennotix.shop.bean.ShopBeanNew;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class ShopAdapter extends BaseListAdapter<MapShopData> {
	private Context context3;

	public ShopAdapter(Context context) {
		super(context);
		this.context3 = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShopViewHolder holder;
		if (convertView == null) {// 第一次显示的时候
			holder = new ShopViewHolder();
			convertView = View.inflate(context3, R.layout.adapter_shop_item,
					null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.message_item_title);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.message_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		
		// getShop must return a non-null shop for every item, since its title and address are read
		// from it directly.
		ShopBeanNew shop = dataList.get(position).getShop();
		holder.titleText.setText(shop.getTitle());
		holder.addressText.setText(shop.getAddress());
		return convertView;
	}

	public static class ShopViewHolder {
		RelativeLayout container;// 消息页的item布局
		TextView titleText;// 标题
		TextView addressText;// 地址
	}

}
