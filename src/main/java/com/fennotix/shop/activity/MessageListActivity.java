/*
 * Shows one row per message category and opens the matching screen when a row is tapped. Each
 * onResume first requests the shop status for AppConfig.currentShopId. Once that request finishes,
 * it loads the categories, so yulibaoEnabled is already set when the list is filtered. When that
 * flag is false, a YULIBAO_NOTICE row is removed before the adapter is refilled. An EmptyUserBean
 * event only redraws the rows.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MessageAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageBean;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * ClassName:MessageListActivity
 * PackageName:com.fennotix.shop.activity
 * D:消息类别列表
 */

public class MessageListActivity extends BaseActivity {

    private ListView listView;
    private MessageAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * Set from the status response; it stays false until a status response reports otherwise.
     */
    private boolean yulibaoEnabled;

    @Override
    protected void initViews() {
        setTitleText("青禾消息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initMessageList();
        EventBus.getDefault().register(this);
        // This dialog is closed when the message request starts, which happens after the status
        // request triggered by onResume has finished.
        DialogUtils2.showLoading(context);
    }

    private void initMessageList() {
        emptyLayout = (RelativeLayout) findViewById(R.id.message_nodata);
        listView = (ListView) findViewById(R.id.message_lv);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the adapter index, unlike the detail list,
                // which subtracts one.
                MessageBean messageBean = (MessageBean) adapter.getItemAt(position);
                String messageType = messageBean.getMessageType();
                // Rebate messages open MyRebateActivity directly. Any other type opens
                // MessageDetailListActivity, with the type as ExtraType and the type's detail text
                // as the title.
                if ("REBATE_ARRIVAL".equals(messageType)) {
                    Intent intent = new Intent(context, MyRebateActivity.class);
                    intent.putExtra("DATA", "");
                    intent.putExtra("ExtraType", 0);
                    startActivity(intent);
                } else {
                    Intent messageDetails = new Intent(activity, MessageDetailListActivity.class);
                    messageDetails.putExtra("ExtraType", messageType);
                    messageDetails.putExtra("ExtraTitle", messageBean.getMessageTypeDetail());
                    startActivity(messageDetails);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are redrawn at once from the data already held, then loaded from the server again.
        adapter.notifyDataSetChanged();
        loadYulibaoStatus();
    }

    private void loadYulibaoStatus() {
        ShopApi.getInstance(context).getSanmaStatus(AppConfig.currentShopId, new ResultCallback<ExecResult<SanmaBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<SanmaBean> result) {
                if (result != null) {
                    if (result.data != null) {
                        SanmaBean data = result.data;
                        yulibaoEnabled = data.isYulibaoStatus();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Messages are loaded in onFinish, so they are requested only after the status
                // call has ended. If no status data arrived, yulibaoEnabled keeps its previous
                // value.
                super.onFinish();
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        ShopApi.getInstance(context).getMessages(new ResultCallback<ExecResult<List<MessageBean>>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<List<MessageBean>> result) {
                if (result != null) {
                    List<MessageBean> beans = result.data;
                    if (beans != null) {
                        if (!yulibaoEnabled) {
                            // The loop keeps the index of the last YULIBAO_NOTICE row, and only
                            // that row is removed; with matches at 2 and 5, index ends at 5.
                            int index = 0;
                            boolean contain = false;
                            for (int i = 0; i < beans.size(); i++) {
                                MessageBean bean = beans.get(i);
                                if ("YULIBAO_NOTICE".equals(bean.getMessageType())) {
                                    index = i;
                                    contain = true;
                                }
                            }
                            if (contain) {
                                beans.remove(index);
                            }
                        }
                        // The adapter is cleared before adding, so each resume replaces the rows
                        // instead of appending to them.
                        adapter.clearData();
                        adapter.addData(beans);
                    }
                }
                // The empty layout is shown whenever the adapter reports page 1, and the list is
                // shown otherwise.
                if (adapter.getCurrentPage() == 1) {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (!isFinishing()) {
                    DialogUtils2.dismissLoading();
                }
            }
        });
    }


    /**
     * The event only redraws the rows from the adapter's current data; no request is made.
     */
    public void onEventMainThread(EmptyUserBean user) {
        if (!isFinishing() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
