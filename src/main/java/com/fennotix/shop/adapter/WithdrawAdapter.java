/*
 * Lists withdrawal applications with the time, a masked account, the amount, a status badge and an
 * optional note. It also shows a month header where the month changes. The header decision reads
 * the previous item in dataList, so headers mark month changes in the list's own order.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.WithdrawBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

public class WithdrawAdapter extends BaseListAdapter<WithdrawBean>
{
	public WithdrawAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawViewHolder holder;
		if (convertView == null) {
			holder = new WithdrawViewHolder();
			convertView = View.inflate(context, R.layout.item_mywithdraw, null);
			holder.timeView =  ((TextView) convertView.findViewById(R.id.getcash_time));
			holder.accountView =  ((TextView) convertView.findViewById(R.id.getcash_account));
			holder.sumView =  ((TextView) convertView.findViewById(R.id.getcash_sum));
			holder.stateView =  ((TextView) convertView.findViewById(R.id.getcash_state));
			holder.noteView =  ((TextView) convertView.findViewById(R.id.getcash_note));
			holder.monthView = (TextView) convertView.findViewById(R.id.getcash_month);
			holder.noteLayout = (LinearLayout) convertView.findViewById(R.id.layout_note);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawViewHolder) convertView.getTag();
		}

		WithdrawBean bean = dataList.get(position);
		// Times longer than 16 characters are cut to characters 5 to 15, so "2020-03-15 10:30:00"
		// shows as "03-15 10:30"; shorter or null times are shown whole.
		if(bean.getApplyTime()!=null&&bean.getApplyTime().length()>16){
			holder.timeView.setText(bean.getApplyTime().subSequence(5,16));
		}else{
			holder.timeView.setText(bean.getApplyTime());
		}
		// An empty card number is shown as 账号已删除 instead of a masked number.
		if(StringUtils.isEmpty(bean.getCardNo())){
			holder.accountView.setText("账号已删除");
		}else{
			holder.accountView.setText(NumberUtils.maskPhoneOrEmail(bean.getCardNo()));
		}
		holder.sumView.setText(bean.getAmountFormat());
		holder.stateView.setText(bean.getStatusDetail());

		// Integer.valueOf throws on a null or non-numeric status; codes 0, 1 and 9 pick the blue,
		// green and red badges, and any other code leaves the recycled view's background.
		switch (Integer.valueOf(bean.getStatus())) {
            case 0:
                holder.stateView.setBackgroundResource(R.drawable.status_blue_corner_bg);
                break;
            case 1:
                holder.stateView.setBackgroundResource(R.drawable.status_green_corner_bg);
                break;
            case 9:
                holder.stateView.setBackgroundResource(R.drawable.status_red_corner_bg);
                break;
        }

        if (!StringUtils.isEmpty(bean.getMessage())) {
			holder.noteView.setText(bean.getMessage());
			holder.noteLayout.setVisibility(View.VISIBLE);
        }else
            holder.noteLayout.setVisibility(View.GONE);

		// The first row always shows its month header, formatted by DateUtils as yyyy年MM月; if
		// reformatDate fails, the previous header text stays.
		if (position == 0) {
			holder.monthView.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(bean.getApplyTime())) {
				try {
					holder.monthView.setText(DateUtils.reformatDate(bean.getApplyTime(), "yyyy年MM月"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			WithdrawBean lastbean = dataList.get(position - 1);
			if (!StringUtils.isEmpty(bean.getApplyTime())) {
				// Characters 5 and 6 hold the month, so "2020-03-15" after "2020-03-02" compares
				// "03" with "03" and hides the header; only the month is compared, not the year.
				if (lastbean.getApplyTime() != null && lastbean.getApplyTime().length() >= 7
						&& bean.getApplyTime().length() >= 7
						&& lastbean.getApplyTime().substring(5, 7).equals(bean.getApplyTime().substring(5, 7))) {
					holder.monthView.setVisibility(View.GONE);
				} else {
					holder.monthView.setVisibility(View.VISIBLE);
					try {
						holder.monthView.setText(DateUtils.reformatDate(bean.getApplyTime(), "yyyy年MM月"));
					} catch (Exception e) {
					}
				}
			}
		}
		return convertView;
	}

	public static class WithdrawViewHolder {
		TextView timeView;
		TextView accountView;
		TextView sumView;
		TextView stateView;
		TextView noteView;
		TextView monthView;
		LinearLayout noteLayout;
	}
}
