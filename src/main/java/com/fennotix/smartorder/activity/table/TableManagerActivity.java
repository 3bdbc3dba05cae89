/*
 * Lists the shop's areas with their tables in a pull-to-refresh list, and opens
 * TableDetailActivity in add mode from the title's right button. AreaListPresenter reloads area
 * tables for AppConfig.currentShopId in three cases: on creation, on pull-to-refresh, and when an
 * EventBus String containing "tableUpdate" arrives. TableDetailActivity posts that string after a
 * presenter message. Results arrive in showAreaTables. The EventBus registration made in onCreate
 * is removed in onDestroy.
 */
package com.fennotix.smartorder.activity.table;

import android.os.Bundle;
import android.view.View;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.AreaTableAdapter;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.databinding.FragmentMenuConsoleBinding;
import com.fennotix.smartorder.table.AreaListPresenter;
import com.fennotix.smartorder.table.TableManageContract;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TableManagerActivity extends BaseActivity implements TableManageContract.AreaView {
    private AreaTableAdapter tableAdapter;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("桌位管理");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("添加桌位");
        titleRightText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.fragment_menu_console);
        EventBus.getDefault().register(this);
        tableAdapter = new AreaTableAdapter( this,true);
        ((FragmentMenuConsoleBinding) binding).recycler.setAdapter(tableAdapter);
        ((FragmentMenuConsoleBinding) binding).recycler.setPullLoadEnable(false);
        ((FragmentMenuConsoleBinding) binding).recycler.setPullRefreshEnable(true);
        ((AreaListPresenter) presenter).loadAreaTables(AppConfig.currentShopId);

        ((FragmentMenuConsoleBinding) binding).recycler.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                ((FragmentMenuConsoleBinding) binding).recycler.resetLoadMore();
                ((AreaListPresenter) presenter).loadAreaTables(AppConfig.currentShopId);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Scrolls the list to the given position; callers must pass a position the list contains.
     */
    public void inflateContent(int position) {
        ((FragmentMenuConsoleBinding) binding).recycler.smoothScrollToPosition(position);
    }


    protected AreaListPresenter newPresenter() {
        return new AreaListPresenter(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.base_title_tv_right) { //添加桌位
            // Passing "ExtraType" true opens the detail screen in add mode and also supplies the
            // extras that screen requires.
            UiUtils.startActivityWithExtra(this, TableDetailActivity.class, "ExtraType", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted Strings here on the main thread. Any non-empty string containing
     * "tableUpdate" triggers a reload, not only an exact match.
     */
    public void onEventMainThread(String data) {
        if (!StringUtils.isEmpty(data))
            if (data.contains("tableUpdate"))
                ((AreaListPresenter) presenter).loadAreaTables(AppConfig.currentShopId);
    }

   
    @Override
    public void showAreaTables(List<AreaTableBean> items) {
        ((FragmentMenuConsoleBinding) binding).recycler.stopRefresh();
        // Replaces rather than appends, so a reload never duplicates areas; a null or empty
        // result empties the list.
        tableAdapter.clearItems();
        if (items !=null && items.size() > 0) {
            tableAdapter.appendItems(items);
        }
    }

}
