/*
 * Shows a list of SMS or app-push templates, depending on the "ExtraType" intent extra. initViews
 * reads the extras and sets the title, and onCreate builds the adapter and starts loading.
 * Templates come from the local TemplateDao when any are cached. Otherwise they are fetched
 * through ShopApi, shown, and written to the DAO. A child activity that returns result code 32
 * makes this screen finish and sets resultPending, which changes the result sent on back
 * navigation.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.TemplateListAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import java.util.List;

import org.apache.http.Header;

public class TemplateSMSListActivity extends BaseActivity
{

	private ListView listView;
	private TemplateListAdapter adapter;
	private RelativeLayout noDataLayout;
	private String templateType;
	/**
	 * resultPending is set only in onActivityResult, when a child returns 32. It decides whether
	 * back navigation reports 32 or RESULT_CANCELED.
	 */
	private boolean extraFlag ,resultPending;

	@Override
	protected void initViews()
	{
		templateType = getIntent().getStringExtra("ExtraType");
		extraFlag = getIntent().getBooleanExtra("Extra", false);
		titleLeftLayout.setOnClickListener(this);		
		if ("message".equals(templateType)) 
		{
			setTitleText("短信模板");
		}else
		{
			setTitleText("APP推送模板");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_message);
		{
			initTemplateList();
			
			// The loading dialog shown here is dismissed by the cache branch or by the network
			// callback's onFinish.
			DialogUtils2.showLoading(this);
			loadTemplates();
		}
	}

	private void initTemplateList()
	{
		noDataLayout = (RelativeLayout) findViewById(R.id.message_nodata);
		listView = (ListView)findViewById(R.id.message_lv);
		adapter = new TemplateListAdapter(this, templateType,extraFlag,getIntent().getIntExtra("DATA", 0));
		listView.setAdapter(adapter);
	}

	private void loadTemplates()
	{
		// "push" maps to 1. Any other value, including "message" or null, maps to 0. The same
		// number selects the DAO rows and is sent as the string "0" or "1" in the request.
		int type = "push".equals(templateType) ? 1 : 0;
		List<TemplateBean> data = TemplateDao.getTemplateDao(context).queryByType(type);
		
		// A non-empty cache skips the network entirely. Cached templates are therefore never
		// refreshed from the server on this screen.
		if (data!=null && data.size()>0)
		{
			adapter.clearData();
			adapter.addData(data);
			DialogUtils2.dismissLoading();
		}else
		{
			ShopApi.getInstance(context).getSmsTemplates(type+"", new ResultCallback<ExecResult<List<TemplateBean>>>(activity)
			{
				@Override
				public void onSuccess(int resultCode, int errorId, String host, ExecResult<List<TemplateBean>> r)
				{
					if (r != null)
					{
						List<TemplateBean> datas = r.data;
						// The list is made visible for any non-null result. The no-data view is
						// hidden only when at least one template arrived.
						listView.setVisibility(View.VISIBLE);
						if (datas != null && datas.size()>0)
						{
							noDataLayout.setVisibility(View.GONE);
							adapter.clearData();
							adapter.addData(datas);
							
							// Each fetched bean is added to the DAO, so the next load of the same
							// type takes the cache branch.
							for (TemplateBean bean : datas)//缓存网络数据
							{
								TemplateDao.getTemplateDao(context).add(bean);
							}
						}
					}
				}
				
				@Override
				public void onError(int resultCode, int errorId, String host, ExecResult r)
				{
					super.onError(resultCode, errorId, host, r);
				}
	
				@Override
				public void onFailure(int i, Header[] headers, Throwable throwable, String host, ExecResult<List<TemplateBean>> result)
				{
					super.onFailure(i, headers, throwable, host, result);
				}
	
				@Override
				public void onFinish()
				{
					super.onFinish();
					DialogUtils2.dismissLoading();
				}
			});
		}
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.base_title_left_layout://左边返回
				if (resultPending) {
					this.setResult(32, null);
				}else{
					this.setResult(RESULT_CANCELED,null);
				}
				finish();
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result code 32 is passed on: this screen flags it and closes as well.
		if (resultCode == 32) 
		{
			resultPending = true;
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK) 
		{
			
			if (resultPending){
				this.setResult(32, null);
			}else{
				this.setResult(RESULT_CANCELED,null);
			}
			finish();
		}
		// Every key event is reported as handled, not only back.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared checked-template index is reset to -1 so a later template screen starts with
		// no selection.
		AppConfig.checkedTemplateIndex = -1;
	}
}
