/*
 * Shows the paged messages of the single message type passed in the ExtraType extra, with
 * ExtraTitle as the title. onCreate resets that type's stored counter, sets up the pull-to-refresh
 * list, registers with EventBus and loads page 1 with a size of 10. A refresh clears the adapter
 * and reloads page 1, while load-more asks for the page and size the adapter reports. loadMessages
 * appends each response and tells the list whether more pages remain. Tapping a message opens a
 * screen chosen from its link fields. An EmptyUserBean event resets the counter and reloads from
 * page 1.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MessageDetailAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.bean.EmptyUserBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.utils.SystemMessageCache;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.Header;

/**
 * ClassName:MessageDetailListActivity
 * PackageName:com.fennotix.shop.activity
 * D:消息类别列表
 */

public class MessageDetailListActivity extends BaseActivity {

    private XListView listView;
    private MessageDetailAdapter adapter;
    private String messageType;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_message);
        // Both extras are read before initMessageList, which uses messageType for the preference
        // key and the adapter, and title for the title bar.
        messageType = getIntent().getStringExtra("ExtraType");
        title = getIntent().getStringExtra("ExtraTitle");
        initMessageList();
        EventBus.getDefault().register(this);
        DialogUtils2.showLoading(context);
        loadMessages(1, 10);
    }

    private void initMessageList() {
        setTitleText(title);
        // The counter key is the stored RONGYUNID value followed by the message type, so each type
        // has its own entry; opening the screen sets that entry to 0.
        String rongY = AppPreferences.getInstance().getString("RONGYUNID");
        AppPreferences.getInstance().putInt(rongY + messageType, 0);
        listView = (XListView) findViewById(R.id.message_lv);
        adapter = new MessageDetailAdapter(this, messageType);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared and load-more reset before page 1 is requested, so a
                // refresh does not append to the old items.
                adapter.clearData();
                listView.resetLoadMore();
                loadMessages(1, 10);
            }

            @Override
            public void onLoadMore() {
                // The page number and page size come from the adapter, which holds the paging
                // state for this list.
                loadMessages(adapter.getCurrentPage(), adapter.getPageSize());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indexes: position 0 is ignored, and
                // position 1 maps to the adapter's first item.
                int index = position - 1;
                if (index < 0) {
                    return;
                }

                MessageDetailBean messageBean = (MessageDetailBean) adapter.getItemAt(index);
                String linkType = "";
                if (messageBean != null) {
                    if ("1".equals(messageBean.getIsLink())) { //1：系统消息链接    2：跳到指定app内页
                        linkType = "SYS_MESSAGE";
                    } else if ("2".equals(messageBean.getIsLink())) {
                        // For isLink "2", the appShow value becomes the switch key below, so it
                        // must match one of the handled names for the tap to open anything.
                        linkType = messageBean.getAppShow();
                    }

                    // Tapping the first row of the system message list stores that message's id
                    // under the SystemMessageCache prefix key.
                    if (position == 1 && "SYS_MESSAGE".equals(messageType)) {
                        AppPreferences.getInstance().putString(SystemMessageCache.getMessagePrefix(), messageBean.getId());
                    }
                    // A system message with no link opens SystemMessageActivity with the whole
                    // bean, then returns before the switch.
                    if ("SYS_MESSAGE".equals(messageType) && TextUtils.isEmpty(linkType)) {
                        Intent intent = new Intent(MessageDetailListActivity.this, SystemMessageActivity.class);
                        intent.putExtra("message", messageBean);
                        startActivity(intent);
                        return;
                    }
                }
                // An empty or unmatched key falls through every case, and the tap then does
                // nothing.
                switch (linkType) {
                    case "TRADE_ARRIVAL":
                        UiUtils.startActivity(activity, OrderListActivity.class);
                        break;
                    case "REBATE_ARRIVAL":
                        Intent intent = new Intent(activity, MyRebateActivity.class);
                        // MyRebateActivity receives an empty DATA extra and ExtraType 0, the same
                        // extras that MessageListActivity sends for rebate messages.
                        intent.putExtra("DATA", "");
                        intent.putExtra("ExtraType", 0);
                        startActivity(intent);
                        break;
                    case "MY_WALLET":
                        UiUtils.startActivity(activity, MyWalletActivity.class);
                        break;
                    case "YULIBAO_DETAIL":
                        UiUtils.startActivity(activity, YulibaoListActivity.class);
                        break;
                    case "SYS_MESSAGE":
                        Intent intentweb = new Intent(context, WebActivity.class);
                        intentweb.putExtra("ExtraTitle", messageBean.getTitle());
                        intentweb.putExtra("ExtraWebUrl", messageBean.getLinkUrl());
                        startActivity(intentweb);
                        break;
                }

            }
        });
    }

    private void loadMessages(int currentPager, final int pageSize) {
        ShopApi.getInstance(context).getMessagesByType(currentPager, messageType, pageSize, new ResultCallback<ExecResult<List<MessageDetailBean>>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<List<MessageDetailBean>> result) {

                if (result != null) {
                    List<MessageDetailBean> orderBeans = result.data;
                    // stopRefresh is called only when a result arrived; the other paths below just
                    // end paging.
                    listView.stopRefresh();
                    if (orderBeans != null && orderBeans.size() > 0) {
                        adapter.addData(orderBeans);
                        // The end check compares against 10, not pageSize. For example, 7 items
                        // are appended and mark no more data, while 10 items keep load-more open.
                        if (orderBeans.size() < 10) {
                            listView.showNoMoreData();
                        } else {
                            listView.stopLoadMore();
                        }
                    } else {
                        // An empty page ends paging without changing the items already loaded.
                        listView.showNoMoreData();
                    }
                } else {
                    listView.showNoMoreData();
                }

            }

            @Override
            public void onError(int statusCode, int status, String msg, ExecResult result) {
                // Errors and failures stop both the refresh and load-more indicators and leave the
                // loaded items untouched.
                super.onError(statusCode, status, msg, result);
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable
                    throwable, String resultStr, ExecResult<List<MessageDetailBean>> result) {
                super.onFailure(statusCode, headers, throwable, resultStr, result);
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened in onCreate is closed when a request starts, unless the
                // activity is finishing.
                if (!isFinishing()) {
                    DialogUtils2.dismissLoading();
                }

            }
        });
    }


    /**
     * EventBus delivers EmptyUserBean events here on the main thread. While the screen is alive,
     * each event resets this type's counter and reloads from page 1, as a pull refresh does.
     */
    public void onEventMainThread(EmptyUserBean user) {
        if (!isFinishing()) {
            String rongY = AppPreferences.getInstance().getString("RONGYUNID");
            AppPreferences.getInstance().putInt(rongY + messageType, 0);
            adapter.clearData();
            listView.resetLoadMore();
            loadMessages(1, 10);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
