/*
 * Lists the current shop's areas and sends each action either to another screen or to the
 * presenter. Rows come from ShopListPresenterImpl.loadItems into showItems, which fills both the
 * adapter and the areas list that the click handlers read. A tap opens AreaDetailActivity to view
 * or rename an area, the title action opens it in add mode, and a long press deletes after
 * confirmation. Any "areaUpdate" string posted on EventBus, including by the detail screen,
 * reloads the list.
 */
package com.fennotix.smartorder.activity.area;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.AreaSmartAdapter;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.databinding.AreaManagerBinding;
import com.fennotix.smartorder.area.shop.ShopContract;
import com.fennotix.smartorder.area.shop.ShopListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AreaManagerActivity extends BaseActivity implements ShopContract.ShopListView {

    /**
     * Set only from showItems; the click handlers index into it by adapter position.
     */
    private List<AreaSmartBean> areas;
    private AreaSmartAdapter adapter;
    private int selectedPosition;
    private ItemClickListener itemListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            AreaSmartBean areaSmartBean = areas.get(position);
            // Rows at index 0 and 1 open the detail screen without a delete action; from index 2
            // on, the detail screen shows one.
            boolean canDelete = position > 1 ? true : false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("ExtraType", false);
            bundle.putBoolean("ExtraCount", canDelete);
            bundle.putString("DATA", areaSmartBean.getAreaName());
            bundle.putLong("Extra", areaSmartBean.getId());
            openActivity(AreaDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(View view, final int position) {
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Recorded only once deletion is confirmed, so showMessage removes the row
                    // from the dialog the user accepted, not from one that was dismissed.
                    selectedPosition = position;
                    AreaSmartBean areaSmartBean = areas.get(position);
                    ((ShopListPresenterImpl) presenter).deleteArea(areaSmartBean.getId());
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, "", "删除后该区域下的桌号也会自动移除"
                    , "确定", "取消");
        }
    };

    protected ShopListPresenterImpl newPresenter() {
        return new ShopListPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("区域管理");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("添加区域");
        titleRightText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_area_manager);
        // Registered here and unregistered in onDestroy, so reload events arrive for the whole
        // life of the activity, also while it sits under the detail screen.
        EventBus.getDefault().register(this);
        ((ShopListPresenterImpl) presenter).loadItems(AppConfig.currentShopId);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(activity, llm.getOrientation(), 0);
        ((AreaManagerBinding) binding).recyclerView.addItemDecoration(dividerItemDecoration);
        ((AreaManagerBinding) binding).recyclerView.setLayoutManager(llm);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((AreaManagerBinding) binding).recyclerView.getLayoutParams();
        // setMargins takes pixels, so the top gap is 40 px whatever the screen density.
        lp.setMargins(0, 40, 0, 0);
        ((AreaManagerBinding) binding).recyclerView.setLayoutParams(lp);
        adapter = new AreaSmartAdapter(this);
        adapter.setListener(itemListener);
        ((AreaManagerBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.base_title_tv_right) {
            // The cap is an exact match: with 10 rows the add screen is refused, and with 9 it
            // opens.
            if (adapter.getItems() != null && adapter.getItems().size() == 10) {
                showToast("区域已达上限");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("ExtraType", true);
            openActivity(AreaDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Any non-empty string event containing
     * "areaUpdate" triggers a fresh load for the current shop.
     */
    public void onEventMainThread(String event) {
        if (!StringUtils.isEmpty(event) && event.contains("areaUpdate")) {
            ((ShopListPresenterImpl) presenter).loadItems(AppConfig.currentShopId);
        }
    }

    @Override
    public void showItems(List<AreaSmartBean> items) {
        // A null or empty result is ignored, and the previous rows and areas stay in place.
        if (items != null && items.size() > 0) {
            this.areas = items;
            adapter.clearItems();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        EventBus.getDefault().post("areaUpdate");
        // Removes the row at selectedPosition at once. The "areaUpdate" posted above also reaches
        // this registered activity, which then reloads the full list.
        adapter.getItems().remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
