/*
 * Hosts the search-result list of the ordering screen. initData looks up the ListSearchContainer
 * and the no-data panel in the inflated layout and hands the container the add-click listener from
 * the constructor. The owning screen reaches the search adapter and the no-data panel through the
 * getters, and this class never changes the panel's visibility itself.
 */
package com.fennotix.smartorder.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.fennotix.common.base.BasicActivity;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.FoodListAdapter;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.ListSearchContainer;
import com.fennotix.uiwidgetutillib.base.BaseFragment;

/**
 * @Description: 点餐界面搜索结果
 */
@SuppressLint("ValidFragment")
public class DiancanSearchFragment extends BaseFragment {

    /**
     * Like the menu fragment, both views come from the page's layout in initData and are null
     * before it.
     */
    private ListSearchContainer searchContainer;
    /**
     * Stays null with the one-argument constructor and reaches setAddClick unchanged.
     */
    private AddWidget.AddClickListener addClickListener;
    private RelativeLayout noDataLayout;

    public DiancanSearchFragment(BasicActivity activity) {
        super(activity);
    }

    public DiancanSearchFragment(BasicActivity activity, AddWidget.AddClickListener addClickListener) {
        super(activity);
        this.addClickListener = addClickListener;
    }

    public FoodListAdapter getSearchAdapter() {
        return searchContainer.foodListAdapter;
    }

    public RelativeLayout getNoDataLayout() {
        return noDataLayout;
    }

    public ListSearchContainer getSearchContainer() {
        return searchContainer;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.fragment_diancan_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchContainer = (ListSearchContainer) binding.getRoot().findViewById(ResourceIds.Id.searchcontainer);
        // Both lookups use the binding's root view, and the casts expect the views under these ids
        // to have exactly these types.
        noDataLayout = (RelativeLayout) binding.getRoot().findViewById(ResourceIds.Id.re_inner_nodata);
        searchContainer.setAddClick(addClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
