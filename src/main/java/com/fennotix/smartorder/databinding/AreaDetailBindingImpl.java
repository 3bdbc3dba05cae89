/*
 * Concrete binding for the area-detail screen that locates its views once through mapBindings and
 * hands them to the superclass. The dirty flag is set on construction and on invalidateAll and is
 * reset by executeBindings, which writes nothing to the views because no variables are held.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.ResourceIds;

public class AreaDetailBindingImpl extends AreaDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; layout1 fills slot 1 and becomes contentLayout, area fills slot 2
        // and becomes areaEdit, btn_ok fills slot 3 and becomes okButton.
        sViewsWithIds.put(ResourceIds.Id.layout1, 1);
        sViewsWithIds.put(ResourceIds.Id.area, 2);
        sViewsWithIds.put(ResourceIds.Id.btn_ok, 3);
    }

    public AreaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AreaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (Button) bindings[3], (RelativeLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        // The outer LinearLayout in slot 0 stays private; only the RelativeLayout in slot 1 is
        // exposed to callers.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock pairs with the reset in executeBindings, so
            // hasPendingBindings stays true until that reset has run.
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
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
