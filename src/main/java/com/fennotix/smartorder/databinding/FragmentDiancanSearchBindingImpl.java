/*
 * Concrete binding for the search layout. One mapBindings pass collects the CoordinatorLayout root
 * and four id-tagged views into a five-slot array. The constructor hands them to the superclass in
 * its parameter order. A long of dirty flags is kept under the instance lock: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No
 * variables or observed fields are bound, so a rebind changes no view.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.view.ListSearchContainer;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public class FragmentDiancanSearchBindingImpl extends FragmentDiancanSearchBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchcontainer, 1);
        sViewsWithIds.put(R.id.re_inner_nodata, 2);
        sViewsWithIds.put(R.id.inner_nodata_image, 3);
        sViewsWithIds.put(R.id.home_nodata_des, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentDiancanSearchBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count 5 is the root plus four mapped ids. It must exceed the largest slot number in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDiancanSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the superclass parameters: slot 4 (home_nodata_des) becomes
        // nodataDes, slot 3 nodataImage, slot 2 nodataContainer, slot 0 the root
        // coordinatorLayout, and slot 1 searchContainer.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (XImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (ListSearchContainer) bindings[1]
        );
        // Clears the root's layout tag. setRootTag below then stores this binding on the root.
        this.coordinatorLayout.setTag(null);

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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the same lock invalidateAll uses. A flag set during the swap is
        // either taken here or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
