/*
 * Concrete binding for fragment_menu_manager. mapBindings fills a two-slot array with the
 * RelativeLayout root in slot 0 and the R.id.recycler view in slot 1, and the constructor passes
 * both to the superclass. It then clears the root tag, stores itself on the root and requests a
 * rebind. The layout has no variables or observed fields, so rebinding only clears the dirty
 * flags.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.R;

public class FragmentMenuManagerBindingImpl extends FragmentMenuManagerBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is looked up, and its slot 1 becomes the recyclerView field.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    private long mDirtyFlags = -1L;

    public FragmentMenuManagerBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The array size of 2 covers slot 0 (the root) and slot 1 (R.id.recycler).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMenuManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        // This is the last step, so the rebind request comes after every field is assigned and the
        // root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the instance lock, so hasPendingBindings reports false
        // until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
