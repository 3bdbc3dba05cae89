/*
 * Concrete binding for a layout whose root view is itself the ListContainer, so no views are
 * looked up by id. sViewsWithIds is null, and mapBindings fills a one-slot array. The constructor
 * clears the root tag, registers the binding on the root and marks it dirty. With no variables or
 * observed fields, executeBindings only resets the flags.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.view.ListContainer;

public class FragmentDiancanBindingImpl extends FragmentDiancanBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds all bits set until the constructor's invalidateAll replaces it with 1. Zero means no
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiancanBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Size 1 covers only the root, slot 0, which is the ListContainer passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentDiancanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListContainer) bindings[0]
        );
        // The ListContainer is the root view here, so this clears the root's layout tag before
        // setRootTag stores the binding on it.
        this.listContainer.setTag(null);

        setRootTag(root);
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
        // Accepts any variable id and returns true without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll and hasPendingBindings
        // use.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
