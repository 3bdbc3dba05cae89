/*
 * Fills the put-away binding from the inflated layout. A static table maps five view ids to slots
 * 1 to 5, mapBindings collects them with the root in slot 0, and the constructor hands them to the
 * superclass. With no variables or expressions, the dirty bit only records a requested refresh,
 * and executeBindings just clears it.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public class PutAwayBindingImpl extends PutAwayBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes layoutEmpty, 2 listView, 3 layoutSend, 4 checkAll and 5 btnOk, matching
        // the casts in the constructor.
        sViewsWithIds.put(ResourceIds.Id.putaway_detail_null, 1);
        sViewsWithIds.put(ResourceIds.Id.list_view, 2);
        sViewsWithIds.put(ResourceIds.Id.layout_send, 3);
        sViewsWithIds.put(ResourceIds.Id.check_all, 4);
        sViewsWithIds.put(ResourceIds.Id.bt_ok, 5);
    }
    // views
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;

    /**
     * All ones at first, replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PutAwayBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PutAwayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[3]
            , (XListView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the root as belonging to this binding so later bind calls can find it.
        setRootTag(root);
        // rebind events.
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
        /**
         * Returns true for every id without storing anything, since the binding declares no
         * variables.
         */
        @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    /**
     * Clearing the bits under the lock makes hasPendingBindings false again; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Nothing is observed, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
