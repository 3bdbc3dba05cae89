/*
 * Lists bean-recharge orders and lets the user cancel or pay for unpaid ones. getView tags both
 * buttons of a row with a one-entry map from position to bean, and makes the adapter itself their
 * click listener. onClick reads that map back. It then either shows a confirmation dialog that
 * calls ShopApi.hideRecharge, or starts ReChargeActivity for a result with the bean. After a
 * successful cancel, RechargeActionListener receives the row position so the owner can refresh the
 * list.
 */
package com.fennotix.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.ReChargeActivity;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyRechargeBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.CustomDialog.CustomDialogBuilder;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class RechargeAdapter extends BaseListAdapter<MyRechargeBean> {
	/**
	 * Holds the latest cancel dialog, which the timer task below reads; each cancel click replaces
	 * it.
	 */
	private CustomDialog dialog;

	/**
	 * Callbacks to the screen that owns the list.
	 */
	public interface RechargeActionListener {
		void onRechargeRefreshed();
		void onRechargeCancelled(int position);//取消充值成功，刷新充值list
	}

	private Context context6;
	private RechargeActionListener listener;
	public void setListener(RechargeActionListener listener) {
		this.listener = listener;
	}

	public RechargeAdapter(Context context) {
		super(context);
		context6 = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RechargeViewHolder holder;
		if (convertView == null) {
			holder = new RechargeViewHolder();
			convertView = View.inflate(context6, R.layout.adapter_myrecharge,
					null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.rebate_time);
			holder.sumText = (TextView) convertView.findViewById(R.id.tv_sum);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_rebate);
			holder.shopNameText = (TextView) convertView
					.findViewById(R.id.shop_name);
			holder.customerText = (TextView) convertView
					.findViewById(R.id.tv_customer);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.charge_cancel);
			holder.payButton = (TextView) convertView.findViewById(R.id.charge_pay);
			holder.bottomLayout = (LinearLayout)convertView.findViewById(
					R.id.ll_bottom);
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}

		MyRechargeBean rechargeBean = dataList.get(position);
		// A one-entry map pairs the position with its bean, so onClick can recover both from the
		// clicked view's tag. It is rebuilt on each bind so recycled buttons carry the current
		// row.
		Map<Integer, MyRechargeBean> map = new HashMap<>();
		map.put(position, rechargeBean);
		holder.cancelButton.setTag(map);
		holder.payButton.setTag(map);

		try {

			// Only times longer than 16 characters are shown, cut to their first 16. A
			// 19-character time shows its first 16 characters, and a time of 16 or fewer
			// characters displays blank.
			if (!StringUtils.isEmpty(rechargeBean.getRegTime()) && rechargeBean.getRegTime().length()>16)
				holder.timeText.setText(rechargeBean.getRegTime().subSequence(0, 16));
			else
				holder.timeText.setText("");
			// The fee is shown with the 豆 unit suffix.
			holder.sumText.setText(rechargeBean.getChargeFee()+"豆");
			holder.shopNameText.setText(rechargeBean.getChargeTypeDetail());
			// Status 0 means unpaid: orange text and a visible button bar. Any other status counts
			// as paid: grey text and the bar hidden.
			if (rechargeBean.getStatus() == 0) {
				holder.statusText.setText("未支付");
				holder.statusText.setTextColor(Color.rgb(250, 97, 0));
				holder.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				holder.statusText.setText("已支付");
				holder.statusText.setTextColor(Color.rgb(154, 153, 153));
				holder.bottomLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}

		// The adapter itself is the click listener, which requires BaseListAdapter to implement
		// View.OnClickListener, as the @Override on onClick also requires.
		holder.cancelButton.setOnClickListener(this);
		holder.payButton.setOnClickListener(this);
		return convertView;
	}

	public static class RechargeViewHolder {
		TextView timeText;// 时间
		TextView sumText;// 充值豆数
		TextView statusText;// 状态
		TextView shopNameText;// 充值类型
		TextView customerText;// 客户号
		LinearLayout bottomLayout;
		TextView cancelButton;
		TextView payButton;
	}

	@Override
	public void onClick(View v) {
		// The tag is cast to HashMap, so it must be the map set in getView. The loop keeps the
		// last entry, which for the one-entry map is this row's position and bean.
		Set<Map.Entry<Integer, MyRechargeBean>> set = ((HashMap<Integer,MyRechargeBean>)v.getTag()).entrySet();
		int position = 0;
		String tradeNo = null;
		MyRechargeBean bean = null;
		for(Map.Entry<Integer, MyRechargeBean> mapEntry: set){
			bean = mapEntry.getValue();
			tradeNo = bean.getTradeNo();
			position = mapEntry.getKey();
		}
		// The clicked view's id selects the action, and ids other than the two buttons do nothing.
		switch (v.getId()) {
		case R.id.charge_cancel://取消充值
			cancelRecharge(position,tradeNo);
			break;
		case R.id.charge_pay://充值页面
			openRechargePage(bean);
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a confirmation dialog that cannot be dismissed by touching outside it. Confirming
	 * shows a loading indicator and calls hideRecharge with the row's trade number.
	 */
	private void cancelRecharge(final int position,final String tradeNo) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context6);
		View view = View.inflate(context, R.layout.dialog_recharge_cancel, null);
		TextView tipText = (TextView) view.findViewById(R.id.tip);

		tipText.setText("确定要取消此次充值吗？");
		builder.setContentView(view);
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int which) {
						DialogUtils2.showLoading(context);
						ShopApi api = ShopApi.getInstance(context);
						api.hideRecharge(tradeNo,new ResultCallback<ExecResult<String>>(context6) {

							@Override
							public void onSuccess(int rCode, int dCode, String msg,
									ExecResult<String> result) {
								// Only a successful result notifies the listener, passing the
								// position captured when the dialog was built.
								if(listener != null){
									listener.onRechargeCancelled(position);
								}

							}

							// The dialog and loading indicator are closed when the callback's
							// onStart runs, as the request begins.
							@Override
							public void onStart() {
								super.onStart();
								dialog.dismiss();
								DialogUtils2.dismissLoading();
							}


							
						});
							
					}
				});
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// After 200 ms a task on the Timer's own thread asks for the soft keyboard on the dialog's
		// focused view, but only if the dialog is still showing.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				// 弹出软键盘，显示软键盘输入框
				if (dialog.isShowing()){
					UiUtils.showSoftInput2(context6, dialog.getCurrentFocus());
				}

			}
		}, 200);
	}


	/**
	 * 跳转到充值页面
	 */
	private void openRechargePage(MyRechargeBean bean) {
		// context6 must be an Activity here; the bean goes under the DATA extra, and request code
		// 23 identifies the returning result.
		UiUtils.startActivityForResultWithExtra((Activity) context6, ReChargeActivity.class,"DATA",bean,
				23);

	}

}
