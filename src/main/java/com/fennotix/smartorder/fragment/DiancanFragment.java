/*
 * Hosts the menu-ordering list: initData finds the ListContainer in the inflated layout and passes
 * it the add-click listener from the constructor, and the getters let the owning screen reach that
 * container and its food and category adapters.
 */
package com.fennotix.smartorder.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fennotix.common.base.BasicActivity;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.MenuAdapter;
import com.fennotix.smartorder.adapter.MenuTypeAdapter;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.ListContainer;
import com.fennotix.uiwidgetutillib.base.BaseFragment;

/**
 * @Description: 点餐界面
 */
@SuppressLint("ValidFragment")
public class DiancanFragment extends BaseFragment {

    /**
     * Set in initData from the page's own view, so the getters below return null
     * before initData and throw through listContainer until then.
     */
    private ListContainer listContainer;
    /**
     * Null when the one-argument constructor is used, and passed to setAddClick as it is.
     */
    private AddWidget.AddClickListener addClickListener;

    public DiancanFragment(BasicActivity activity) {
        super(activity);
    }

    public DiancanFragment(BasicActivity activity, AddWidget.AddClickListener addClickListener) {
        super(activity);
        this.addClickListener = addClickListener;
    }

    public MenuAdapter getFoodAdapter() {
        // Reads the container's field at call time, so it returns whatever adapter the container
        // holds then.
        return listContainer.menuAdapter;
    }

    public MenuTypeAdapter getSideAdapter() {
        return listContainer.menuTypeAdapter;
    }

    public ListContainer getListContainer() {
        return listContainer;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.fragment_diancan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looked up by id on the binding's root view; the cast expects the layout to declare a
        // ListContainer under that id.
        listContainer = (ListContainer) binding.getRoot().findViewById(ResourceIds.Id.listcontainer);
        listContainer.setAddClick(addClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
