/*
 * Lists saved payout accounts in a swipe list, where each row hides a delete button that a swipe
 * reveals. Rows show the holder's real name, a type icon, a masked or grouped number and a type
 * label. The delete button passes the row's AccountBean to the listener's onSuccess, leaving the
 * actual deletion to the owner. The SwipeListView passed to the constructor supplies the width of
 * that hidden button.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.SwipeListView;
import com.fennotix.uiwidgetutillib.widget.pay6password.DebouncedClickListener;

/**
 * 我的账户adapter
 */
public class MyAccountAdapter extends BaseListAdapter<AccountBean> {
	/**
	 * Same context the base class receives; used here to inflate rows.
	 */
	private Context context2 = null;
	private SwipeListView swipeList = null;
	private ResultCallback listener;
	public MyAccountAdapter(Context context, SwipeListView swipeList) {
		super(context);
		this.context2 = context;
		this.swipeList = swipeList;
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyAccountViewHolder holder;
		if (convertView == null) {
			// 第一次显示的时候
			holder = new MyAccountViewHolder();
			convertView = View.inflate(context2, R.layout.adapter_my_account,
					null);
			holder.payeeText = (TextView) convertView
					.findViewById(R.id.getcash_account_tv_payee);
			holder.alipayText = (TextView) convertView.findViewById(R.id.getcash_account_tv_zfb);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.getcash_account_tv_delete);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.getcash_account_tv_name);
			// The delete view is given the swipe list's right-view width, so a full swipe uncovers
			// exactly that button. This happens only when a row is first inflated.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swipeList.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
			holder.deleteText.setLayoutParams(lp);
			
			convertView.setTag(holder);
		}
		else {
			holder = (MyAccountViewHolder) convertView.getTag();
		}
		final AccountBean account = dataList.get(position);
		// A null item skips all text and icon updates, but the delete handler below is still
		// bound.
		if(account != null){
			if("支付宝".equals(account.getCardTypeDetail())){
				holder.nameText.setText(account.getRealName());
				holder.icon.setImageResource(R.drawable.pay_alipay);
				holder.payeeText.setText(NumberUtils.maskPhoneOrEmail(account.getCardNo()));
				holder.alipayText.setText("支付宝");
			}else{
				// Cards with no bank name fall back to the generic 银行卡 label.
				String bankName = account.getBankName();
				if(StringUtils.isEmpty(bankName)){
					bankName = "银行卡";
				}
				holder.nameText.setText(account.getRealName());
				holder.icon.setImageResource(R.drawable.usecard);
				holder.payeeText.setText(StringUtils.groupFourDigits(4,account.getCardNo()));
				holder.alipayText.setText(bankName);
			}

		}
		// A new listener is attached on every bind, so the account it captures is the one this
		// recycled row currently shows; clicks arrive through onDebouncedClick.
		holder.deleteText.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View view) {
				// 删除账户
				if(listener != null){
					// onSuccess serves as the delete request and carries the account to remove; it
					// is null if the row's item was null.
					listener.onSuccess(account);
				}
			}
		});
		
		return convertView;
	}

	public static class MyAccountViewHolder {
		TextView payeeText;
		TextView alipayText;
		TextView deleteText;
		TextView nameText;
		ImageView icon;

	}

}
