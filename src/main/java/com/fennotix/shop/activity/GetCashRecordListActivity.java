/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more, plus a
 * floating month header. Each page request appends rows to the adapter. A page of fewer than ten
 * rows ends paging, and an empty result shows the empty layout.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.WithdrawAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.WithdrawBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

public class GetCashRecordListActivity extends BaseActivity{

	private WithdrawAdapter recordAdapter;
	private RelativeLayout emptyView;
	private XListView recordListView;
	private TextView monthText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_list);

		initRecordList();

		// The loading indicator shown here is dismissed by the callback's onStart.
		DialogUtils2.showLoading(context);
		inflateContent(1);

	}

	private void initRecordList() {
		emptyView = (RelativeLayout) findViewById(R.id.re_inner_nodata); // 空布局
		recordListView = (XListView) findViewById(R.id.extract_lv);
		monthText = (TextView) findViewById(R.id.getcash_month_ll);

		recordAdapter = new WithdrawAdapter(this);
		recordListView.setAdapter(recordAdapter);
		recordListView.setPullLoadEnable(true);
		recordListView.setPullRefreshEnable(true);
		recordListView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh clears the rows and resets load-more before asking for page 1 again.
				recordAdapter.clearData();
				recordListView.resetLoadMore();
				inflateContent(1);
			}

			@Override
			public void onLoadMore() {
				// The adapter supplies the next page number from the rows it already holds.
				inflateContent(recordAdapter.getNextPage());

			}
		});
		recordListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The month header hides when the first child's top is at 0, or when there is no
				// child, and shows once the list scrolls.
				View v = recordListView.getChildAt(0);
				float topY = 0;
				if (v != null) {
					topY = v.getTop();
				}
				if (topY == 0) {
					monthText.setVisibility(View.GONE);
				} else {
					monthText.setVisibility(View.VISIBLE);
				}

				// Position firstVisibleItem - 1 is read, so with firstVisibleItem 0 no record is
				// read and the header keeps its text. A date that cannot be reformatted only
				// prints a stack trace.
				int pos = firstVisibleItem - 1;
				if (pos >= 0) {
					WithdrawBean record = (WithdrawBean) recordAdapter.getItemAt(pos);
					if (record != null) {
						try {
							monthText.setText(DateUtils.reformatDate(record.getApplyTime(), "yyyy年MM月"));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * 获取提现记录
	 * 
	 * @param page
	 */
	private void inflateContent(int page) {

		ShopApi.getInstance(context).getWithdrawOrders(page + "", new ResultCallback<ExecResult<List<WithdrawBean>>>(activity) {
			@Override
			public void onSuccess(int code, int subCode, String message, ExecResult<List<WithdrawBean>> result) {

				if (result != null) {
					List<WithdrawBean> orders = result.data;
					recordListView.stopRefresh();
					if (orders != null && orders.size() > 0) {
						recordAdapter.addData(orders);
						// Ten is the threshold: for example, 7 rows mean the last page and show
						// "no more", while 10 rows keep load-more open.
						if (orders.size() < 10) {
							recordListView.showNoMore();
						} else {
							recordListView.stopLoadMore();
						}
					} else {
						recordListView.showNoMore();
					}
				} else {
					recordListView.showNoMore();
				}

				// If the adapter still reports next page 1 after this response, nothing has
				// loaded, so the empty layout replaces the list.
				if (recordAdapter.getNextPage() == 1) {
					recordListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					recordListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}

			}

			@Override
			public void onError(int code, int subCode, String message, ExecResult result) {
				super.onError(code, subCode, message, result);
				// Both spinners stop on error and on failure, so the list does not stay stuck in a
				// loading state.
				recordListView.stopRefresh();
				recordListView.stopLoadMore();

			}

			@Override
			public void onFailure(int code, Header[] headers, Throwable content, String errorMessage, ExecResult<List<WithdrawBean>> result) {
				super.onFailure(code, headers, content, errorMessage, result);
				recordListView.stopRefresh();
				recordListView.stopLoadMore();

			}

			@Override
			public void onStart() {
				super.onStart();
				DialogUtils2.dismissLoading();

			}
		});
	}

	@Override
	protected void initViews() {
		setTitleText("提现记录");
	}

}
