/*
 * Lists a shop's promotional activities in a pull-to-refresh XListView. The shop key comes from
 * the SHOP_MDF extra. Every onStart and every pull-to-refresh resets the adapter and requests a
 * page. Load-more requests again with the adapter's current page index and size. Each response
 * decides whether load-more stays enabled. Tapping a row opens ActivityInfoActivity for that row's
 * id. The title's right button opens AddActivity for a result, passing the same shop key.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ActivityListAdapter;
import com.fennotix.shop.base.BaseActivity;
import com.fennotix.shop.bean.ActivityBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.fennotix.shop.utils.AccountApi;
import com.fennotix.shop.utils.Navigator;
import com.fennotix.shop.utils.ProgressDialogHelper;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

/**
 * @Description 该类是优惠活动列表
 */
public class ActivityListActivity extends BaseActivity {
	private XListView listView;
	private ActivityListAdapter adapter;
	private String shopMdf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		bindViews();
		// Read after bindViews but before onStart, whose request needs this shop key.
		shopMdf = this.getIntent().getStringExtra("SHOP_MDF");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on first display and again whenever the screen returns to the foreground, so the
		// list is refetched from a reset adapter each time rather than kept.
		listView.startRefresh();
		adapter.reset();
		initScreenSize();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 10, set by AddActivity after a successful save: onStart, which follows,
		// reloads the list from its first page.
		switch (resultCode) {
			case 10:
				break;
			default:
				break;
		}
	}

	private void initScreenSize() {
		ProgressDialogHelper.show(context);
		// The page index and page size are sent as decimal strings built by string concatenation.
		AccountApi.getActivityList(shopMdf, adapter.getPageIndex() + "", adapter.getPageSize() + "", new ResponseCallback<ExecResult<List<ActivityBean>>>(context) {
			@Override
			public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<List<ActivityBean>> response) {
				List<ActivityBean> activityBeans = response.data;
				if (activityBeans != null) {
					listView.stopRefresh();
					// A page with fewer than 10 items is treated as the last one: 7 items disables
					// load-more, 10 enables it. The threshold is the literal 10, not
					// adapter.getPageSize().
					if (activityBeans.size() < 10) {
						listView.disableLoadMore();
					} else {
						listView.enableLoadMore();
					}
					adapter.setData(activityBeans);
				} else {
					listView.stopRefresh();
					listView.disableLoadMore();
				}
			}

			@Override
			public void onFailure(int httpCode, int serverCode, String rawJsonData, ExecResult response) {
				super.onFailure(httpCode, serverCode, rawJsonData, response);
			}

			@Override
			public void onError(int httpCode, Header[] headers, Throwable throwable, String rawJsonData, ExecResult<List<ActivityBean>> errorResponse) {
				super.onError(httpCode, headers, throwable, rawJsonData, errorResponse);
				// After a request error, load-more is switched back on so the user can pull again.
				listView.enableLoadMore();
				listView.stopRefresh();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				ProgressDialogHelper.dismiss();
			}
		});
	}

	@Override
	protected void setupTitle() {
        setTitleText("优惠活动");
        // Shows an edit icon in the title bar's right slot and routes its click to onClick.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setBackgroundResource(R.drawable.edit_icon);
        titleRightText.setOnClickListener(this);
	}

	private void bindViews() {
		listView  = (XListView) findViewById(R.id.xListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new ActivityListAdapter(context);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				listView.startRefresh();
				adapter.reset();
				initScreenSize();
			}
			@Override
			public void onLoadMore() {
				initScreenSize();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The list's position is offset by one before indexing the adapter, and the bean's
				// id is turned into a string for the SHOP_ID extra.
				bundle.putString("SHOP_ID", (((ActivityBean) adapter.getDataItem(position - 1)).getId()) + "");
				Navigator.open(context, ActivityInfoActivity.class, bundle);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.base_title_tv_right:
				Intent intent = new Intent(activity, AddActivity.class);
				intent.putExtra("SHOP_MDF", shopMdf);
				// Request code 9 is not checked on return; onActivityResult switches only on the
				// result code.
				startActivityForResult(intent, 9);
				break;
		}
	}
}
