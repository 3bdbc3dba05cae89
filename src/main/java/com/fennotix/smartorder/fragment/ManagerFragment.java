/*
 * Shows a fixed menu of four management entries and opens the matching screen when one is tapped.
 * initData builds the rows from two parallel arrays of titles and icons, and onItemClick maps the
 * tapped position back to an activity, so the array order and the position checks must stay in
 * step.
 */
package com.fennotix.smartorder.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fennotix.common.base.BasicActivity;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.area.AreaManagerActivity;
import com.fennotix.smartorder.activity.classifymanager.ClassifyManagerActivity;
import com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivity;
import com.fennotix.smartorder.activity.table.TableManagerActivity;
import com.fennotix.smartorder.databinding.FragmentMenuManagerBinding;
import com.fennotix.smartorder.mvp.ManagerPresenter;
import com.fennotix.uiwidgetutillib.base.BaseFragment;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.common.adapter.LocateAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 管理页面
 */
@SuppressLint("ValidFragment")
public class ManagerFragment extends BaseFragment<FragmentMenuManagerBinding, ManagerPresenter> implements BindingRecyclerAdapter.ItemClickListener {

    @SuppressLint("ValidFragment")
    public ManagerFragment(BasicActivity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.fragment_menu_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        LocateAdapter adapter = new LocateAdapter(activity);
        // Taps reach onItemClick below through this listener.
        adapter.setListener(this);
        adapter.setTitleTextSize(20);
        List<LocateDataBean> list = new ArrayList<>();
        // Index i of title must match index i of res and position i in onItemClick: goods,
        // classification, table and area management, in that order.
        String[] title = new String[]{"商品管理", "分类管理", "桌位管理", "区域管理"};
        int[] res = new int[]{ResourceIds.Drawable.dc_commodity, ResourceIds.Drawable.dc_classification, ResourceIds.Drawable.dc_table, ResourceIds.Drawable.dc_region};

        // Loops over title.length, so res needs at least as many entries.
        for (int i = 0; i < title.length; i++) {
            LocateDataBean dataBean = new LocateDataBean(res[i], title[i], "", true);
            list.add(dataBean);
        }
        // Rows go into the adapter's data before it is attached, so the list draws them on first
        // layout without a change notice.
        adapter.getData().addAll(list);

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Positions outside 0 to 3 do nothing.
        if (position == 0) {
            openActivity(GoodsManagerActivity.class);
        } else if (position == 1) {
            openActivity(ClassifyManagerActivity.class);
        } else if (position == 2) {
            openActivity(TableManagerActivity.class);
        } else if (position == 3) {
            openActivity(AreaManagerActivity.class);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, Object data) {

    }
}
