/*
 * Renders a single-choice list of payout accounts, each row showing the account type name, a
 * formatted account number and a check icon on the row whose index is held in selectedPosition.
 * Tapping a row hides the soft keyboard, records that row as selected, checks its icon and calls
 * the listener's onStart so the owning screen can react. getSelectedAccount later reads the item
 * at the recorded index.
 */
package com.fennotix.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.listener.ResultCallback;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class AccountAdapter extends BaseListAdapter<AccountBean> {
	private ResultCallback listener;
	/**
	 * Index into dataList of the checked row; as an int field it starts at 0, so the first account
	 * shows as checked until setSelectedPosition or a tap changes it.
	 */
	private int selectedPosition;// 被选中的位置

	public AccountAdapter(Context context) {
		super(context);
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	/**
	 * Returns null when the list is null or empty; otherwise it reads dataList at selectedPosition
	 * directly, so that index must stay below the current list size.
	 */
	public AccountBean getSelectedAccount() {
		if(dataList!=null&&dataList.size()>0){
			return dataList.get(selectedPosition);
		}else{
			return null;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AccountViewHolder holder;
		if (convertView == null) {// 第一次显示的时候
			holder = new AccountViewHolder();

			convertView = View.inflate(context, R.layout.adapter_account, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.account_name);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.account_bumber);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.image_account);
			holder.tagIcon= (ImageView)convertView.findViewById(R.id.image_tag);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		// Both branches set the icon because rows are recycled, and a reused view would otherwise
		// keep the check state of the row it last showed.
		if (position == selectedPosition) {// 设置默认选中的对勾
			holder.checkIcon.setBackgroundResource(R.drawable.pay_checked);
		} else {
			holder.checkIcon.setBackgroundResource(R.drawable.pay_uncheck);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context is cast to Activity to find the focused view, so this adapter must
				// be constructed with an Activity context.
				UiUtils.hideSoftInput(context,
						((Activity) context).getCurrentFocus());
				// 隐藏输入框
				setSelectedPosition(position);
				holder.checkIcon.setBackgroundResource(R.drawable.pay_checked);
				if (listener != null) {
					listener.onStart();
				}
			}
		});
		AccountBean account = dataList.get(position);
		holder.nameText.setText(account.getCardTypeDetail());

		// Accounts labelled 支付宝 show a masked phone number or email as their number. All other
		// accounts are treated as cards and show the card number split into groups of four digits.
		if ("支付宝".equals(account.getCardTypeDetail())) {
			holder.tagIcon.setImageResource(R.drawable.pay_alipay);
			holder.numberText
					.setText(NumberUtils.maskPhoneOrEmail(account.getCardNo()));
		} else {
			holder.tagIcon.setImageResource(R.drawable.usecard);
			holder.numberText
					.setText(StringUtils.groupFourDigits(4, account.getCardNo()));
		}
		return convertView;
	}

	public static class AccountViewHolder {
		TextView nameText;// 账户名
		TextView numberText;// 卡号和手机号码
		ImageView checkIcon;// 钩钩
		ImageView tagIcon;//账户类型的标签icon

	}

}
