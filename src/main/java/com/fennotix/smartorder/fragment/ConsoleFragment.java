/*
 * Shows the current shop's dining areas and tables in a pull-to-refresh list and decides what
 * happens when a table is chosen. An AreaPresenterImpl reloads the areas on creation, on
 * pull-down, after showUser or showSuccess, and when an EventBus string mentions a table or area
 * update. showAreas then either fills the list or shows an empty panel whose action opens table
 * management. A TableBean event remembers the table and asks the presenter for its count, and
 * showCount turns that count into a free-table dialog, an ordering dialog or the order detail
 * screen. Every presenter call casts to AreaPresenterImpl, so createPresenter must keep returning
 * that type.
 */
package com.fennotix.smartorder.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennotix.common.base.BasicActivity;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.diancan.ChooseFoodActivity;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.activity.table.TableManagerActivity;
import com.fennotix.smartorder.adapter.AreaTableAdapter;
import com.fennotix.smartorder.area.AreaContract;
import com.fennotix.smartorder.area.AreaPresenterImpl;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.smartorder.databinding.FragmentMenuConsoleBinding;
import com.fennotix.uiwidgetutillib.base.BaseFragment;
import com.fennotix.uiwidgetutillib.common.bean.LogUserBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @Description: 控台
 */
@SuppressLint("ValidFragment")
public class ConsoleFragment extends BaseFragment implements AreaContract.AreaView, View.OnClickListener {

    /**
     * Created in initData; showAreas replaces its whole content on every non-empty load instead of
     * merging.
     */
    private AreaTableAdapter tableAdapter;
    /**
     * Both are set together from the last TableBean event and read later by showCount and its
     * dialog buttons.
     */
    private String tableTitle;
    private String tableNo;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own AreaPresenterImpl.
        return newPresenter();
    }

    public ConsoleFragment(BasicActivity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.fragment_menu_console;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tableAdapter = new AreaTableAdapter(activity, false);
        ((FragmentMenuConsoleBinding) binding).recycler.setAdapter(tableAdapter);
        ((FragmentMenuConsoleBinding) binding).recycler.setPullLoadEnable(false);
        ((FragmentMenuConsoleBinding) binding).recycler.setPullRefreshEnable(true);
        ((FragmentMenuConsoleBinding) binding).recycler.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                ((FragmentMenuConsoleBinding) binding).recycler.stopLoadMore();
                ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    public void scrollToRow(int position) {
        ((FragmentMenuConsoleBinding) binding).recycler.setSelection(position+1);
    }

    protected AreaPresenterImpl newPresenter() {
        return new AreaPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both onEventMainThread handlers only run
        // between those calls.
        EventBus.getDefault().register(this);
        ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TableBean table) {
        if (table != null) {
            // Example: area name A and table number 3 give the dialog title A3号桌.
            tableTitle = table.getAreaName() + table.getTableNo() + "号桌";
            tableNo = table.getTableNo();
            ((AreaPresenterImpl) presenter).loadCount(AppConfig.currentShopId, table.getTableNo());
        }
    }

    public void onEventMainThread(String message) {
        // Matches by substring, so any message containing tableUpdate or areaUpdate triggers a
        // full reload; null or empty messages are ignored.
        if (!StringUtils.isEmpty(message) && (message.contains("tableUpdate") || message.contains("areaUpdate"))) {
            ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.inner_nodata_action) {
            openActivity(TableManagerActivity.class);
        }
    }

    @Override
    public void showAreas(List<AreaTableBean> areas) {
        if (areas != null && areas.size() > 0) {
            // Tells other bus listeners, as a plain string, whether the shop has any tables.
            EventBus.getDefault().post("hastable");
            ((FragmentMenuConsoleBinding) binding).recycler.setVisibility(View.VISIBLE);
            ((FragmentMenuConsoleBinding) binding).reInnerNodata.setVisibility(View.GONE);
            ((FragmentMenuConsoleBinding) binding).recycler.stopRefresh();
            // Cleared first so the reloaded list replaces the old rows instead of appending
            // duplicates.
            tableAdapter.clearItems();
            tableAdapter.appendItems(areas);
        } else {
            // Null and empty results are treated alike: the list hides and the no-data action is
            // wired to onClick, which opens table management.
            EventBus.getDefault().post("notable");
            ((FragmentMenuConsoleBinding) binding).recycler.setVisibility(View.GONE);
            ((FragmentMenuConsoleBinding) binding).reInnerNodata.setVisibility(View.VISIBLE);
            ((FragmentMenuConsoleBinding) binding).innerNodataAction.setOnClickListener(this);
        }
    }

    @Override
    public void showUser(LogUserBean user) {
        // Makes the user's default shop the global current shop, which every loadAreas and
        // loadCount call here reads.
        AppConfig.currentShopId = user.getDefaultShop().getShopId();
        AppConfig.currentShopName = user.getDefaultShop().getTitle();
        AppPreferences.getInstance().put("USERID", user.getUserId());
        ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
    }

    @Override
    public void showCount(int count) {
        // The count picks the action: 0 means the table is free, -1 means a guest is ordering, and
        // any other value opens the order detail.
        if (count == 0) {//空闲
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens manual ordering for the remembered table number under the DATA extra.
                    UiUtils.startActivityWithExtra(activity, ChooseFoodActivity.class, "DATA", tableNo);
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, tableTitle, "桌位空闲", "手动点单", "取消");
        } else if (count == -1) {//点单中
            // Confirming asks the presenter to clear the table through checkStatus; a later
            // showSuccess reloads the areas.
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((AreaPresenterImpl) presenter).checkStatus(AppConfig.currentShopId, tableNo);
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, tableTitle, "客人点单中", "清空桌位", "取消");
        } else {//进入详情
            // Positive counts and counts below -1 skip the dialog and open the detail directly
            // with tableNo as DATA.
            Intent intent = new Intent(activity, OrderSmartDetail.class);
            intent.putExtra("DATA", tableNo);
            startActivity(intent);
        }
    }

    @Override
    public void showSuccess() {
        ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
    }
}
