/*
 * Shows the details of one order: the order code comes from the ORDER_CODE intent extra, a single
 * ShopApi request fetches it under a loading dialog, and showOrder copies the response bean into
 * views bound by findViews. The content panel order_bg stays hidden from view binding until
 * showOrder has filled every field, so an order that never loads leaves only the title on screen.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderDetailBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderDetailActivity extends BaseActivity {

	private TextView orderNumText;
	private TextView orderSumText;
	private TextView paywayRebateText;
	private TextView usernameText;
	private TextView couponText;
	private TextView timeText;
	private TextView shopText;
	private TextView shopDiscountText; //店铺优惠
	private TextView paySumText; //实收入账
	private TextView typeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		// Must run before loadOrderDetail, because the request callback writes into the views bound
		// here.
		findViews();
		loadOrderDetail();
		MobclickAgent.onEvent(this, "order_detail");
	}

	private void loadOrderDetail() {
		// With a null or empty code no request is sent and no loading dialog appears.
		String orderCode = getIntent().getStringExtra("ORDER_CODE");
		if (!StringUtils.isEmpty(orderCode)) {
			requestOrderDetail(orderCode);
		}
	}

	/**
	 * Optional rows (shop discount, coupon, customer name) are hidden rather than left blank when
	 * their data is missing, and order_bg is revealed only as the final step.
	 */
	private void showOrder(MyOrderDetailBean bean) {
		orderSumText.setText(bean.getPrimeMoney());

		String shopDiscount = bean.getShopDiscountMoney();
		String discountName = bean.getShopDiscountName();

		//店铺优惠（优惠卷）
		final TextView discountNameText = (TextView) findViewById(R.id.tv_order81);
		if (TextUtils.isEmpty(discountName)) {
			discountNameText.setText("店铺优惠");
		} else {
			discountNameText.setText("店铺优惠(" + discountName + ")");
		}
		// An empty amount or one not above zero hides the whole row: "0.00" hides
		// layout_shopdiscount, while "5" shows "-5".
		if (!TextUtils.isEmpty(shopDiscount) && Double.parseDouble(shopDiscount) > 0) {
			shopDiscountText.setText("-" + shopDiscount);
		} else {
			findViewById(R.id.layout_shopdiscount).setVisibility(View.GONE);
		}

		String coupon = bean.getCoupon();
		if (!TextUtils.isEmpty(coupon) && Double.parseDouble(coupon) > 0) {
			couponText.setText("-" + coupon);
		} else {
			findViewById(R.id.layout_coupon).setVisibility(View.GONE);
		}

		//支付手续费
		String paywayRebate = bean.getTotalCost();
		// Unlike the discount and coupon rows, the fee row is never hidden; its value is formatted
		// and always prefixed with a minus sign.
		paywayRebateText.setText("-" + NumberUtils.formatAmount(paywayRebate));
		paySumText.setText(bean.getShopTotalIncome());

		orderNumText.setText(StringUtils.groupIdDigits(bean.getOrderId()));
		String type = bean.getOrderTypeName();
		if ("闪付订单".equals(type)) {
			type = "优惠买单";
		}
		typeText.setText(type);

		shopText.setText(AppConfig.currentShopName);
		// The loop does not stop at a match, so the last shop with an equal id sets the title;
		// with no match or a null list the current shop name set above remains.
		if (AppConfig.shopList != null) {
			for (ShopInfoBean shopInfo : AppConfig.shopList) {
				if (!TextUtils.isEmpty(bean.getShopId()) && bean.getShopId().equals(shopInfo.getShopId())) {
					shopText.setText(shopInfo.getTitle());
				}
			}
		}

		// Orders of type ACTIVE_CODE show no customer row at all.
		if ("ACTIVE_CODE".equals(bean.getOrderType())) {
			findViewById(R.id.layput_order_username).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layput_order_username).setVisibility(View.VISIBLE);
			String compound = " (第" + bean.getUserOrderNum() + "次消费)";
			if (TextUtils.isEmpty(bean.getUserName())) {
				usernameText.setText("快捷买单用户");
			} else if (bean.getUserName().length() > 11 && !bean.getUserName().contains("@")) {
				usernameText.setText("快捷买单用户");
			} else {
				usernameText.setText(NumberUtils.formatUserName(bean.getUserName()) + compound);
			}
		}

		timeText.setText(bean.getRegTime());

		findViewById(R.id.order_bg).setVisibility(View.VISIBLE);
	}

	private void findViews() {
		// Hidden until showOrder has populated the fields.
		findViewById(R.id.order_bg).setVisibility(View.GONE);
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		orderSumText = (TextView) findViewById(R.id.tv_order_sum);
		paywayRebateText = (TextView) findViewById(R.id.tv_order_payway_rebate);
		usernameText = (TextView) findViewById(R.id.tv_order_username);
		couponText = (TextView) findViewById(R.id.tv_order_payway_coupon);
		timeText = (TextView) findViewById(R.id.tv_order_time);
		shopText = (TextView) findViewById(R.id.tv_order_shop);
		shopDiscountText = (TextView) findViewById(R.id.tv_order_shop_discount);
		paySumText = (TextView) findViewById(R.id.tv_order_pay_sum);
		typeText = (TextView) findViewById(R.id.tv_order_type);
	}

	@Override
	protected void initViews() {
		setTitleText("订单详情");
	}

	private void requestOrderDetail(String orderCode) {
		DialogUtils2.showLoading(context);
		ShopApi.getInstance(context).getOrderDetail(orderCode, new ResultCallback<ExecResult<MyOrderDetailBean>>(context) {
			@Override
			public void onSuccess(int statusCode, int errCode, String errMsg, ExecResult<MyOrderDetailBean> data) {
				// A null result or payload leaves the panel hidden; onFinish still closes the
				// dialog.
				if (data != null && data.data != null) {
					showOrder(data.data);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				DialogUtils2.dismissLoading();
			}
		});
	}
}
