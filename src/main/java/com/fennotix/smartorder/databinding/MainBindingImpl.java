/*
 * Concrete binding for activity_main, where the root LinearLayout is itself a public field of the
 * superclass, so no separate root field is kept. mapBindings fills three slots: 0 is the root, 1
 * is content and 2 is navigation, matching the ids in sViewsWithIds. With no variables,
 * mDirtyFlags is the only state; invalidateAll sets it and executeBindings clears it without
 * touching any view.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content and navigation take slots 1 and 2. Slot 0 is the root, so the array length is 3.
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.content, 1);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.navigation, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.design.widget.BottomNavigationView) bindings[2]
            );
        // root here is the superclass field from slot 0, not the constructor parameter. Its
        // mapping tag is cleared, and setRootTag then records this binding on the root view passed
        // in.
        this.root.setTag(null);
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
        // Accepts every variable id and keeps nothing, because the flag mapping below lists no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty since localFieldCount is 0, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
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
