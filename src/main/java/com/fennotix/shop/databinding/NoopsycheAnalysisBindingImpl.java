/*
 * Fills NoopsycheAnalysisBinding's one list view from a LinearLayout-rooted layout and runs a
 * rebind cycle with nothing to bind. mapBindings builds a two-slot array: slot 0 becomes the
 * private root field and slot 1 becomes the list view. The constructor then attaches this binding
 * to the root and calls invalidateAll. mDirtyFlags, read and written under the instance lock,
 * tells hasPendingBindings whether executeBindings has run since the last invalidation.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.MyListView;

public class NoopsycheAnalysisBindingImpl extends NoopsycheAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is the only id entry. Its slot 1 plus the root at slot 0 gives the array size of 2
        // used below.
        sViewsWithIds.put(R.id.noopsyche_listview, 1);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public NoopsycheAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoopsycheAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyListView) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Empties the root's tag once mapping is done, ahead of setRootTag storing this binding on
        // the root.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer here. invalidateAll sets it to 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Any id and value, null included, produce true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a concurrent invalidateAll either
            // lands before the clear or survives it for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
