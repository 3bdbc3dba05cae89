/*
 * Concrete pop_change_table binding that finds all seven views once, at construction, through a
 * seven-slot array. Unlike the other bindings here, it keeps no root field of its own. Slot 0 goes
 * to the parent's public rootLayout, which the constructor then uses to clear the root's tag.
 * After that it tags the root with this binding and marks a 64-bit dirty mask. With no variables
 * or observed fields, executeBindings just resets the mask.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.ResourceIds;

public class PopChangeTableBindingImpl extends PopChangeTableBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot assignment: table_current 1, table_current2 2, tv_cancle 3, gridview 4,
        // layout_bottom 5, btn_ok 6. Slot 0 is the root.
        sViewsWithIds.put(ResourceIds.Id.table_current, 1);
        sViewsWithIds.put(ResourceIds.Id.table_current2, 2);
        sViewsWithIds.put(ResourceIds.Id.tv_cancle, 3);
        sViewsWithIds.put(ResourceIds.Id.gridview, 4);
        sViewsWithIds.put(ResourceIds.Id.layout_bottom, 5);
        sViewsWithIds.put(ResourceIds.Id.btn_ok, 6);

    }

    public PopChangeTableBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Seven slots: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopChangeTableBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 6, 4, 5, 0, 1, 2, 3 to match the parent's parameters. For example,
        // btn_ok in slot 6 becomes okButton and tv_cancle in slot 3 becomes cancelText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.fennotix.uiwidgetutillib.widget.MyGridView2) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Uses the inherited rootLayout, which holds slot 0 once super returns, to clear the
        // root's existing tag.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 0, so a rebind counts as pending.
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
            // Swaps the mask to zero under the lock so a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Any id and value are accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
