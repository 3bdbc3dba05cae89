/*
 * Concrete head_search binding that finds its views once, at construction, and tracks pending
 * rebinds in a 64-bit dirty mask. The public constructor maps the view tree into a four-slot
 * array. The private one passes slots 1 to 3 to the parent's typed fields and keeps slot 0 as the
 * root LinearLayout. It then tags the root with this binding and marks it dirty. There are no
 * variables and no observed fields, so executeBindings just clears the mask and changes no view.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotix.smartorder.ResourceIds;

public class HeadSearchBindingImpl extends HeadSearchBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id here fixes the slot its view lands in: search_keywords_input goes to 1,
        // tv_return to 2 and clear_search_history to 3. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.search_keywords_input, 1);
        sViewsWithIds.put(ResourceIds.Id.tv_return, 2);
        sViewsWithIds.put(ResourceIds.Id.clear_search_history, 3);

    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public HeadSearchBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Four slots, for the root plus three id-mapped views. The count must be larger than the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeadSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so slots go in as 3, 1, 2. Each cast
        // must match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.fennotix.uiwidgetutillib.widget.ClearEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding and later bind calls find this binding from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to bit 0, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it at once.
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
            // Reading and resetting under the same lock means an invalidateAll is either consumed
            // here or stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
