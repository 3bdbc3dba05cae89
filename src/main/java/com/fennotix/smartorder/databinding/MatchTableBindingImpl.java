/*
 * Concrete binding for activity_match_table. The constructor maps the tree into three slots and
 * passes slots 1 and 2 to the superclass as preview and viewfinder. It keeps the RelativeLayout
 * root from slot 0 and marks the binding dirty so one rebind is scheduled. No variables or
 * observed fields exist, so mDirtyFlags is the only state and a rebind only resets it.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MatchTableBindingImpl extends MatchTableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // preview_view and viewfinder_view use slots 1 and 2, with the root in slot 0, which is
        // why the length below is 3.
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.preview_view, 1);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.viewfinder_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public MatchTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MatchTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[1]
            , (com.fennotix.uiwidgetutillib.zxing.ViewfinderView) bindings[2]
            );
        // Slot 0 is the root. Its mapping tag is cleared before setRootTag records this binding on
        // it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so exactly flag 0 is set afterwards, whatever the value
                // was before.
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
        // The flags are read and zeroed under the lock, which makes hasPendingBindings return
        // false afterwards until the next invalidateAll.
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
