/*
 * Lists the active member discount levels (getLevelList type 1) and lets the user add, edit,
 * shelve or delete them. onCreate binds the views, builds the adapter, loads the list and fetches
 * the highest level. That level's value, held in memberLevel, decides whether the title's right
 * button may open AddMemberActivity; "3" blocks it. Item actions from the adapter either open
 * AddMemberActivity with the chosen level or send a shelve or delete request that reloads
 * afterwards. onNewIntent repeats both loads, and updateEmptyView switches between the list and
 * the empty layout after each list load.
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
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import java.util.List;

import org.apache.http.Header;

/**
 * D:   会员折扣
 */

public class MenberPriceActivity extends BaseActivity {

    private ListView listView;
    private MemberPriceAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    /**
     * Type 1 makes updateEmptyView show the inner_nomember string when the list is empty.
     */
    private int memberType = 1;
    /**
     * Holds the level string from getMaxLevel; it stays null until that request succeeds.
     */
    private String memberLevel;
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_price);

        findViews();
        initLevelList();
        loadMaxLevel();
    }

    private void findViews() {
        // The entry to the expired levels is routed to this activity's onClick, which opens
        // MenberInvalidActivity.
        findViewById(R.id.member_invalid).setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (ListView) findViewById(R.id.menber_listview);
        emptyTextView = (TextView) findViewById(R.id.home_nodata_des);
    }

    private void initLevelList() {

        // The adapter gets isVip only here, so it is false unless initViews has already set it.
        adapter = new MemberPriceAdapter(this, isVip);
        listView.setAdapter(adapter);
        inflateContent(memberType);
        adapter.setListener(new ItemActionListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object obj) {
                // A non-null item is handed to AddMemberActivity under the MenberPrice extra so
                // that it opens for editing.
                if (obj != null) {
                    MenberPriceBean priceBean = (MenberPriceBean) obj;
                    Intent intent = new Intent(MenberPriceActivity.this, AddMemberActivity.class);
                    intent.putExtra("MenberPrice", priceBean);
                    startActivity(intent);
                }
            }

            // t carries the level id and msg the action: "1" shelves, "2" deletes, and any other
            // value does nothing.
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
        setTitleText("会员折扣");
        String ScreenPadding = AppConfig.screenPadding + "";
        // The "添加" text is set only for padding "50" or "60"; the button becomes visible later in
        // loadMaxLevel regardless.
        if (StringUtils.isIn(ScreenPadding, "50") || StringUtils.isIn(ScreenPadding, "60")) {
            titleRightText.setText("添加");
        }
        // Padding "70" sets isVip, which only reaches the adapter if this runs before
        // initLevelList.
        if (StringUtils.isIn(ScreenPadding, "70")) {
            isVip = true;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.member_invalid:
                UiUtils.startActivity(this, MenberInvalidActivity.class);
                break;
            case R.id.base_title_right_layout:
                // Before loadMaxLevel succeeds memberLevel is null, so the tap is let through.
                // Only the exact string "3" shows the limit toast; for example, a highest level of
                // "2" opens AddMemberActivity.
                if ("3".equals(memberLevel)) {
                    showToast("会员折扣设置已达上限");
                } else {
                    UiUtils.startActivity(this, AddMemberActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this running screen fetches both the highest level and the list again,
        // so the limit check and the rows follow the server's current levels.
        loadMaxLevel();
        inflateContent(memberType);
    }

    private void inflateContent(int type) {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getLevelList(type, new ResultCallback<ExecResult<LevelListBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<LevelListBean> result) {
                // A missing result or missing data keeps the previous items, yet updateEmptyView
                // still runs.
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
                // After a failed request, the empty state is decided from whatever the adapter
                // already holds.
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

    private void loadMaxLevel() {
        // No loading dialog is shown for this call. If the request fails or returns no data,
        // memberLevel and the title text keep their previous state.
        ShopApi.getInstance(context).getMaxLevel(new ResultCallback<ExecResult<MenberPriceBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int status, String msg, ExecResult<MenberPriceBean> result) {
                if (result != null) {
                    MenberPriceBean data = result.data;
                    if (data != null) {
                        memberLevel = data.getLevel();
                        // The right title text is made visible only after a highest level has
                        // arrived.
                        titleRightText.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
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
                // An empty server message gives the fixed success toast; otherwise the server text
                // is shown.
                if (TextUtils.isEmpty(message)) {
                    showToast("下架成功");
                } else {
                    showToast(message);
                }
                inflateContent(memberType);
                // Shelving can change the highest level, so that level is fetched again along with
                // the list.
                loadMaxLevel();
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
                if (TextUtils.isEmpty(msg)) {
                    showToast("删除成功");
                } else {

                    showToast(msg);
                }
                // Only the list is reloaded here; memberLevel keeps its last value until
                // onNewIntent or a shelve fetches it again.
                inflateContent(memberType);
            }

        });
    }

}
