/*
 * Maps the member manager layout's two views with ids into slots 1 and 2, keeps the RelativeLayout
 * root in slot 0, and passes the views to the parent. It has no variables and observes no fields,
 * so a binding pass has nothing to update. The pass only resets the dirty flag that invalidateAll
 * set.
 */
package com.fennotix.shop.databinding;

import android.view.View;

import com.fennotix.shop.R;

public class MemberManagerBindingImpl extends MemberManagerBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_image, 1);
        // The constructor reads slot 1 as the image view and slot 2 as the RecyclerView, so the
        // two places must stay in step.
        sViewsWithIds.put(R.id.recycler, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MemberManagerBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Array length 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fennotix.shop.widget.XImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        // The root sits in slot 0 because it has no entry in sViewsWithIds; its tag is cleared
        // after the lookup.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits initial value with this binding's single flag. It stays
                // non-zero, and hasPendingBindings true, until executeBindings runs.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a flag set during the pass is
            // kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
