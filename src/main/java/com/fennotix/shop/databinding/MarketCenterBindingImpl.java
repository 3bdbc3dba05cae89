/*
 * Builds the market center holder by putting the two views with ids into slots 1 and 2 and keeping
 * the root LinearLayout in slot 0. Its one variable, channelName, is accepted through setVariable
 * by numeric id and stored in the parent's field. The binding pass only clears the dirty flags, so
 * it changes no view.
 */
package com.fennotix.shop.databinding;

import android.view.View;

import com.fennotix.shop.R;

public class MarketCenterBindingImpl extends MarketCenterBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The constructor casts the same indexes back: slot 1 to the image view and slot 2 to the
        // grid.
        sViewsWithIds.put(R.id.market_image, 1);
        sViewsWithIds.put(R.id.market_channel, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public MarketCenterBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Array length 3 covers the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MarketCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fennotix.uiwidgetutillib.widget.MyGridView) bindings[2]
            , (com.fennotix.shop.widget.XImageView) bindings[1]
            );
        // Slot 0 holds the root because it has no entry in sViewsWithIds.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only. Any non-zero value keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // 3 is the numeric id this binding uses for channelName. Any other id leaves the state
        // untouched and returns false, which tells the caller the variable does not belong to this
        // binding. A non-String value throws ClassCastException.
        if (3 == variableId) {
            setChannelName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelName(@android.support.annotation.Nullable String ChannelName) {
        this.channelName = ChannelName;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together under the lock, so a flag set during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
