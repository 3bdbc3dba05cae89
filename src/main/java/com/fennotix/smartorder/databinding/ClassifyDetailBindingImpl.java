/*
 * Concrete binding for activity_classify_detail. Its constructor walks the inflated tree once,
 * keeps the RelativeLayout root and hands the four views listed in sViewsWithIds to the superclass
 * fields. The layout has no variables or observable fields, so the only state is mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, and no view is
 * changed during a rebind.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ClassifyDetailBindingImpl extends ClassifyDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.classify_detail_null, 1);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.classify_detail_put, 2);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.classify_detail_root, 3);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.list_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ClassifyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClassifyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fennotix.uiwidgetutillib.widget.xlistview.XListView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because the flag mapping below lists no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting the flags under one lock means an invalidateAll that runs at the
        // same time is either seen here or left pending for the next rebind. With no bound
        // expressions, nothing else runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
