/*
 * Shows the expired member discount levels fetched with getLevelList type 0. It reuses the member
 * price layout and hides that layout's entry to this screen. onCreate binds the views, builds the
 * adapter and starts the first load. The adapter reports item actions through an
 * ItemActionListener, which either opens AddMemberActivity for editing or sends a shelve or delete
 * request. Each of those requests reloads the list once it succeeds, and every load ends in
 * updateEmptyView, which switches between the list and the empty layout.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MemberPriceAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.LevelListBean;
import com.fennotix.shop.bean.MenberPriceBean;
import com.fennotix.shop.listener.ItemActionListener;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import java.util.List;

import org.apache.http.Header;

/**
 * D:   已失效优惠
 */

public class MenberInvalidActivity extends BaseActivity {

    private ListView listView;
    private MemberPriceAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    /**
     * Type 0 is passed to getLevelList; updateEmptyView picks the empty text from this value, so 0
     * always shows the expired-discount message.
     */
    private int memberType = 0;
    /**
     * Set in initViews, which this screen expects to run before initLevelList builds the
     * adapter with it; if the order changes the adapter gets false.
     */
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_price);

        findViews();
        initLevelList();
    }

    private void findViews() {
        // The layout is shared with MenberPriceActivity, where this view opens
        // MenberInvalidActivity, so it is hidden on the screen it would open.
        findViewById(R.id.member_invalid).setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (ListView) findViewById(R.id.menber_listview);
        emptyTextView = (TextView) findViewById(R.id.home_nodata_des);
    }

    private void initLevelList() {

        // isVip is read only once, at construction, so the adapter keeps whatever value initViews
        // has set by this point.
        adapter = new MemberPriceAdapter(this, isVip);
        listView.setAdapter(adapter);
        // The first load is started before the listener is attached, because the listener is used
        // only when the user acts on an item.
        inflateContent(memberType);
        adapter.setListener(new ItemActionListener() {

            @Override
            public void onStart() {

            }

            // obj is cast to MenberPriceBean and passed to AddMemberActivity under the MenberPrice
            // extra; a null obj does nothing.
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    MenberPriceBean priceBean = (MenberPriceBean) obj;
                    Intent intent = new Intent(MenberInvalidActivity.this, AddMemberActivity.class);
                    intent.putExtra("MenberPrice", priceBean);
                    startActivity(intent);
                }
            }

            // The failure channel carries item actions: t is the level id and msg is the action
            // code, "1" to shelve and "2" to delete. Any other code is ignored.
            @Override
            public void onFailure(String t, String msg) {
                if ("1".equals(msg)) {
                    shelveMember(t);
                } else if ("2".equals(msg)) {
                    deleteMember(t);
                }

            }
        });

    }

    @Override
    protected void initViews() {
        setTitleText("已失效优惠");
        // screenPadding is turned into a string so that it can be compared with "70" through
        // StringUtils.isIn.
        String ScreenPadding = AppConfig.screenPadding + "";
        if (StringUtils.isIn(ScreenPadding, "70")) {
            isVip = true;
        }
    }


    private void inflateContent(int type) {
        // The dialog opened here is closed in the callback's onStart.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getLevelList(type, new ResultCallback<ExecResult<LevelListBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<LevelListBean> result) {
                // A null result or null data leaves the adapter's previous items in place, but the
                // empty view is still recomputed.
                if (result != null) {
                    LevelListBean data = result.data;
                    if (data != null) {
                        List<MenberPriceBean> itemlist = data.getDatas();

                        adapter.replaceData(itemlist);
                    }
                }
                updateEmptyView();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable
                    throwable, String resultStr, ExecResult<LevelListBean> result) {
                // The empty state is also recomputed after a failure, so a failed load with no
                // items already shown leaves the empty layout visible.
                super.onFailure(statusCode, headers, throwable, resultStr, result);
                updateEmptyView();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }
        });
    }

    private void updateEmptyView() {
        // An empty adapter hides the list and shows the empty layout; one or more items reverse
        // both visibilities.
        if (adapter.getDataList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (memberType == 1) {
                emptyTextView.setText(getString(R.string.inner_nomember));
            } else {
                emptyTextView.setText("暂无已失效会员折扣");
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下架会员等级
     */
    private void shelveMember(String id) {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).loseLevel(id, new ResultCallback<ExecResult<String>>(activity) {

            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<String> result) {
                // An empty server message falls back to a fixed success toast; otherwise the
                // server's own message is shown.
                if (TextUtils.isEmpty(message)) {
                    showToast("下架成功");
                } else {
                    showToast(message);
                }
                // The list is reloaded after the toast so that it reflects the levels the server
                // now returns for type 0.
                inflateContent(memberType);
            }
        });
    }

    /**
     * 删除会员等级
     */
    private void deleteMember(String id) {
        DialogUtils2.showLoading(context);

        ShopApi.getInstance(context).deleteLevel(id, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onStart() {
                super.onStart();
                DialogUtils2.dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, int code, String msg, ExecResult<String> result) {
                // The same rule as for shelving applies: an empty message gives the fixed toast,
                // otherwise the server text is shown.
                if (TextUtils.isEmpty(msg)) {
                    showToast("删除成功");
                } else {

                    showToast(msg);
                }
                // Reloading fetches type 0 again, so the deleted level drops out of the list as
                // soon as the server stops returning it.
                inflateContent(memberType);
            }

        });
    }

}
