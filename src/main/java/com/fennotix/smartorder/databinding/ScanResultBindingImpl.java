/*
 * Concrete scan_result_activity binding that finds its views once, at construction, through a
 * five-slot array. It passes four id-mapped views to the parent's fields and keeps slot 0 as a
 * private root LinearLayout. It then clears the root's tag, stores this binding there and marks a
 * 64-bit dirty mask. With no variables or observed fields, a rebind only resets that mask.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotix.smartorder.ResourceIds;

public class ScanResultBindingImpl extends ScanResultBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot assignment: img_result 1, text_tip 2, text_term 3, btn_ok 4. Slot 0 is the root.
        sViewsWithIds.put(ResourceIds.Id.img_result, 1);
        sViewsWithIds.put(ResourceIds.Id.text_tip, 2);
        sViewsWithIds.put(ResourceIds.Id.text_term, 3);
        sViewsWithIds.put(ResourceIds.Id.btn_ok, 4);

    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public ScanResultBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScanResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 1, 3, 2. Note that text_term in slot 3 comes before text_tip in
        // slot 2, to match the parent's termText and tipText parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag so it can hold this binding.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with bit 0, so a rebind is pending.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the same lock as the read means a concurrent invalidateAll cannot
            // be lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts and ignores any variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change triggers a rebind. The local field count is 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
