/*
 * Concrete binding for the cart pop-up: mapBindings fills three slots, which go to the superclass
 * with the root in slot 0, and the dirty-flag cycle runs without writing to any view.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.view.MaxHeightRecyclerView;

public class ShopCarPopBindingImpl extends ShopCarPopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // select_num fills slot 1 as selectNumText and car_recyclerview fills slot 2 as
        // carRecyclerView; slot 0 is the root.
        sViewsWithIds.put(ResourceIds.Id.select_num, 1);
        sViewsWithIds.put(ResourceIds.Id.car_recyclerview, 2);
    }

    public ShopCarPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShopCarPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (MaxHeightRecyclerView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // rootLayout is the root view, so clearing its tag here removes the marker mapBindings
        // used to find slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized to match the reset in executeBindings, so hasPendingBindings reports
            // true until that reset.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
