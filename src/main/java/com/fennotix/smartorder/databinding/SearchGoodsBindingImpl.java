/*
 * Fills the search binding from the inflated layout. A static table maps thirteen view ids to
 * slots 1 to 13, mapBindings collects them with the root in slot 0, and the constructor casts each
 * slot to its superclass field. With no variables or expressions, the dirty bit only records a
 * requested refresh, and executeBindings just clears it.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public class SearchGoodsBindingImpl extends SearchGoodsBinding {

    /**
     * No included layouts in this screen.
     */
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor; for example, slot 3 is the
        // keyword input and slot 6 the clear-history image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.layout_head, 1);
        sViewsWithIds.put(ResourceIds.Id.title_left_layout, 2);
        sViewsWithIds.put(ResourceIds.Id.search_keywords_input, 3);
        sViewsWithIds.put(ResourceIds.Id.tv_return, 4);
        sViewsWithIds.put(ResourceIds.Id.search_history_root, 5);
        sViewsWithIds.put(ResourceIds.Id.clear_search_history, 6);
        sViewsWithIds.put(ResourceIds.Id.recycler, 7);
        sViewsWithIds.put(ResourceIds.Id.search_goods_root, 8);
        sViewsWithIds.put(ResourceIds.Id.putaway_detail_null, 9);
        sViewsWithIds.put(ResourceIds.Id.list_view, 10);
        sViewsWithIds.put(ResourceIds.Id.layout_send, 11);
        sViewsWithIds.put(ResourceIds.Id.check_all, 12);
        sViewsWithIds.put(ResourceIds.Id.bt_ok, 13);
    }

    // views
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;

    /**
     * All ones at first, replaced by 0x1 in the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1;

    public SearchGoodsBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Fourteen slots: the root plus the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SearchGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (CheckBox) bindings[12]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[11]
                , (XListView) bindings[10]
                , (LinearLayout) bindings[9]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (ClearEditText) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
        );
        // The root RelativeLayout is kept only in this class. Its tag is cleared, and the root is
        // then marked as belonging to this binding so later bind calls can find it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind events.
        invalidateAll();
    }

    /**
     * Sets the single refresh bit and requests a pass, which only clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, as there are no variables.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    /**
     * Takes and clears the bits under the lock; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * No fields are observed, so nothing here requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
