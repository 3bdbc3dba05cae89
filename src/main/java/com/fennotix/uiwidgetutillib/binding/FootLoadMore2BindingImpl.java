/*
 * A data-binding class for a footer with a root LinearLayout and nothing to bind, so the footer
 * can still be inflated through the binding machinery. Its only state is the dirty flag:
 * invalidateAll sets it, and executeBindings clears it and does no other work.
 */
package com.fennotix.uiwidgetutillib.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for the foot_recycleview_loadmore2 footer, a plain loading row with no variables.
 */
public class FootLoadMore2BindingImpl extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FootLoadMore2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: the root view only, with no included layouts and no views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FootLoadMore2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that the layout put on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
