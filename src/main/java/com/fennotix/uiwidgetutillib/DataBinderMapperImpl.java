/*
 * Connects the three layouts that use data binding to their generated binding classes, and
 * connects a view's layout tag back to its layout id. getDataBinder turns the layout resource id
 * into a small local code through layoutIdToCode. It then checks that the root view's tag names
 * the same layout and builds the matching binding. getLayoutId does the reverse lookup from tag to
 * layout id. The static maps are filled once when the class loads and are only read afterwards.
 */
package com.fennotix.uiwidgetutillib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.uiwidgetutillib.binding.FootLoadMore2BindingImpl;
import com.fennotix.uiwidgetutillib.binding.LocateItemBindingImpl;
import com.fennotix.uiwidgetutillib.binding.RecycleFootBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get gives 0 for an absent key, so the local codes start at 1 and 0 means the
     * layout is not handled here.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(3);
    private static final int adapterLocateBaseLayoutId = 1;
    private static final int footLoadmoreLayoutId = 2;
    private static final int footLoadmore2LayoutId = 3;

    /**
     * Keys are the tags of the layouts' root views; each maps to the layout resource id that
     * getLayoutId returns.
     */
    private static class LayoutTagMap {
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(3);
        static {
            tagToLayoutId.put("layout/adapter_locate_base_0", R.layout.adapter_locate_base);
            tagToLayoutId.put("layout/foot_recycleview_loadmore_0", R.layout.foot_recycleview_loadmore);
            tagToLayoutId.put("layout/foot_recycleview_loadmore2_0", R.layout.foot_recycleview_loadmore2);
        }
    }

    /**
     * Holds binding variable ids 0 and 1 with their names; convertBrIdToString reads it.
     */
    private static class BindingNameMap {
        static final SparseArray<String> idToName = new SparseArray<>(3);
        static {
            idToName.put(0, "_all");
            idToName.put(1, "viewModel");
        }
    }

    static {
        layoutIdToCode.put(R.layout.adapter_locate_base, adapterLocateBaseLayoutId);
        layoutIdToCode.put(R.layout.foot_recycleview_loadmore, footLoadmoreLayoutId);
        layoutIdToCode.put(R.layout.foot_recycleview_loadmore2, footLoadmore2LayoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.foot_recycleview_loadmore gives 2 and takes the second case, while
        // any other layout id gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                // The tag is needed to confirm which layout the view came from, so a view without
                // one cannot be bound.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  adapterLocateBaseLayoutId: {
                    if ("layout/adapter_locate_base_0".equals(tag)) {
                        return new LocateItemBindingImpl(bindingComponent, view);
                    }
                    // The tag is present but names a different layout than the one requested.
                    throw new IllegalArgumentException("The tag for adapter_locate_base is invalid. Received: " + tag);
                }
                case  footLoadmoreLayoutId: {
                    if ("layout/foot_recycleview_loadmore_0".equals(tag)) {
                        return new RecycleFootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for foot_recycleview_loadmore is invalid. Received: " + tag);
                }
                case  footLoadmore2LayoutId: {
                    if ("layout/foot_recycleview_loadmore2_0".equals(tag)) {
                        return new FootLoadMore2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for foot_recycleview_loadmore2 is invalid. Received: " + tag);
                }
            }
        }
        // Returned for layout ids that are not in layoutIdToCode.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With several root views, only the first view's tag is checked, and every path here ends
        // in null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // 没有多根视图的布局需要绑定
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not in the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localizedLayoutId) {
        // Only ids 0 and 1 are mapped, so any other id gives null.
        return BindingNameMap.idToName.get(localizedLayoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The list holds exactly one mapper, the databinding library's base adapters mapper.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
