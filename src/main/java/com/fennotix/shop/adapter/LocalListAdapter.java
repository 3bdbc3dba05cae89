/*
 * Feeds a fixed menu list from two parallel arrays, holding one drawable id and one label per row,
 * and takes the row count from the images array. Two rows carry extra text. Row 1 shows the
 * linked-account count when it is non-zero. Row 2 shows the total rebate amount and is the only
 * row whose background view is visible. Each setter replaces its state and calls
 * notifyDataSetChanged so visible rows redraw.
 */
package com.fennotix.shop.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;

public class LocalListAdapter extends BaseAdapter {
	private int[] images;
	private String[] labels;
	private int count;//关联个数
	private String amount;//总的返利金额

	/**
	 * labels must be at least as long as images, since getCount uses images.length and getView
	 * indexes both arrays with the same position.
	 */
	public LocalListAdapter(int[] images, String[] labels) {
		this.images = images;
		this.labels = labels;
	}

	public void setData(int[] images, String[] labels) {
		this.images = images;
		this.labels = labels;
		notifyDataSetChanged();
	}
	public void setAmount(String amount) {
		this.amount = amount;
		notifyDataSetChanged();
	}

	public void setCount(int count) {
		this.count = count;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LocalListViewHolder holder;
		if (convertView == null) {
			holder = new LocalListViewHolder();
			convertView = View.inflate(parent.getContext(),
					R.layout.item_locallist_item, null);
			holder.icon = (XImageView) convertView.findViewById(R.id.item_image);
			holder.label = (TextView) convertView.findViewById(R.id.item_text);
			holder.description = (TextView)convertView.findViewById(R.id.item_des);
			holder.background = convertView.findViewById(R.id.tv_bg);
			convertView.setTag(holder);
		} else {
			holder = (LocalListViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(images[position]);
		holder.label.setText(labels[position]);
		// Rows are recycled, so the final else clears the description; a count of 0 or an empty
		// amount leaves the row blank. Example: a count of 3 gives row 1 the text 已绑定3个账户, with
		// the 3 wrapped in an anchor tag.
		if(position == 1&&count!=0){
			holder.description.setText(Html.fromHtml("<html>已绑定<a>"+count+"</a>个账户</html>"));
		}else if(position == 2&&!TextUtils.isEmpty(amount)){
			holder.description.setText("\u00a5"+amount);
		}else {
			holder.description.setText("");
		}
		// Visibility is set on every bind so that a recycled view shows the background only while
		// it is bound to row 2.
		holder.background.setVisibility(position == 2?View.VISIBLE:View.GONE);

		return convertView;
	}

	/**
	 * The item for a row is its label string, and getItemId returns the position itself.
	 */
	@Override
	public Object getItem(int position) {
		return getLabel(position);
	}
	

	@Override
	public int getCount() {
		return images.length;
	}
	public String getLabel(int position) {
		return labels[position];
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public static class LocalListViewHolder {
		private XImageView icon;
		private TextView label;
		private TextView description;
		private View background;
	}
}
