/*
 * Shows the details of one promotional activity. Its id is the SHOP_ID string inside the BUNDLE
 * extra. After binding views, it shows a progress dialog and requests the detail. On success it
 * fills the name, both prices with a 元 suffix and a date range into text views, and renders the
 * description and notice as HTML in two WebViews.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.base.BaseActivity;
import com.fennotix.shop.bean.ActivityDetail;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.fennotix.shop.utils.AccountApi;
import com.fennotix.shop.utils.ProgressDialogHelper;

/**
 * @Description 该类是查看活动详情
 */
public class ActivityInfoActivity extends BaseActivity {
	private TextView nameView;
	private TextView priceView;
	private TextView discountPriceView;
	private TextView timeView;
	private WebView describeView;
	private WebView noticeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activityinfo);
		bindViews();
		initScreenSize();
	}

	private void initScreenSize() {
		// The id is read from a nested Bundle stored under the BUNDLE key, not from a top-level
		// extra, so the caller must pass it that way.
		String shopId = this.getIntent().getBundleExtra("BUNDLE").getString("SHOP_ID");
		ProgressDialogHelper.show(context);
		// The callback writes into the view fields, so bindViews must already have run, as
		// onCreate ensures.
		AccountApi.getActivityDetail(shopId, new ResponseCallback<ExecResult<ActivityDetail>>(context) {
			@Override
			public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<ActivityDetail> response) {
				ActivityDetail activityDetail = response.data;
                nameView.setText(activityDetail.getName());
                priceView.setText(activityDetail.getShopPrice() + "元");
                discountPriceView.setText(activityDetail.getPromotionPrice() + "元");
                // subSequence(0, 10) keeps only the first ten characters of each time string, so
                // both times must be at least ten characters long.
                timeView.setText((activityDetail.getStartTime().subSequence(0, 10) + " 至 " + activityDetail.getEndTime().subSequence(0, 10)));
                // Both WebViews load the returned strings as HTML with no base URL and the default
                // MIME type, decoded as UTF-8.
                describeView.loadDataWithBaseURL(null, activityDetail.getDescription(), null, "UTF-8", null);
                noticeView.loadDataWithBaseURL(null, activityDetail.getNotice(), null, "UTF-8", null);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				// Closes the progress dialog opened just before the request.
				ProgressDialogHelper.dismiss();
			}
		});
	}

	private void bindViews() {
		nameView  = (TextView) findViewById(R.id.activityinfo_tv_name);
		priceView  = (TextView) findViewById(R.id.activityinfo_tv_price);
		discountPriceView  = (TextView) findViewById(R.id.activityinfo_tv_price_yh);
		timeView  = (TextView) findViewById(R.id.activityinfo_tv_time);
		describeView  = (WebView) findViewById(R.id.activityinfo_wv_describe);
		noticeView  = (WebView) findViewById(R.id.activityinfo_wv_notic);
	}

	@Override
	protected void setupTitle() {
		setTitleText("活动详情");
	}
}
