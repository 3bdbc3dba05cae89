/*
 * Concrete layout_savecode binding that finds its views once, through a five-slot array built at
 * construction. Slot 0, the root LinearLayout, goes to the parent's public rootLayout along with
 * the four id-mapped views. The constructor uses that field to clear the root's tag, then stores
 * this binding there and marks a 64-bit dirty mask. No variables or fields are observed, so
 * executeBindings just clears the mask.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.ResourceIds;

public class SaveCodeBindingImpl extends SaveCodeBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot assignment: tv_tableinfo 1, tv_tableinfo2 2, table_qrcode 3, btn_save 4. Slot 0 is
        // the root.
        sViewsWithIds.put(ResourceIds.Id.tv_tableinfo, 1);
        sViewsWithIds.put(ResourceIds.Id.tv_tableinfo2, 2);
        sViewsWithIds.put(ResourceIds.Id.table_qrcode, 3);
        sViewsWithIds.put(ResourceIds.Id.btn_save, 4);

    }

    public SaveCodeBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SaveCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 4, 0, 3, 1, 2 to follow the parent's parameters. For
        // example, btn_save in slot 4 becomes saveButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // By now the inherited rootLayout holds slot 0, so its existing tag can be cleared before
        // setRootTag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind as pending.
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
            // Copies and zeroes the mask together, so a concurrent invalidateAll is either
            // consumed here or kept for next time.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without storing them.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
