/*
 * Concrete binding for the add-goods screen: it walks the inflated tree once, places each widget
 * in a slot of an array, and passes the slots to the superclass constructor in that constructor's
 * parameter order. Dirty-flag handling follows the ViewDataBinding contract, but this binding
 * holds no variables or observed fields, so a rebind only resets the flag.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

public class AddGoodsBindingImpl extends AddGoodsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ScrollView rootScroll;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
        // mapBindings finds by its layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.add_goods_type_et, 1);
        sViewsWithIds.put(ResourceIds.Id.add_goods_name_et, 2);
        sViewsWithIds.put(ResourceIds.Id.add_goods_money_et, 3);
        sViewsWithIds.put(ResourceIds.Id.add_goods_describe_et, 4);
        sViewsWithIds.put(ResourceIds.Id.add_goods_pic_root, 5);
        sViewsWithIds.put(ResourceIds.Id.add_goods_pic_view, 6);
        sViewsWithIds.put(ResourceIds.Id.btn_ok, 7);
    }

    public AddGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, the root plus the seven ids above; for example the view with id
        // add_goods_describe_et lands in slot 4 and becomes describeEdit, while add_goods_type_et
        // lands in slot 1 and becomes typeText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AddGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ClearEditText) bindings[4], (ClearEditText) bindings[3], (ClearEditText) bindings[2], (LinearLayout) bindings[5], (MyGridView) bindings[6], (TextView) bindings[1], (Button) bindings[7]);
        // All bits set marks everything stale until invalidateAll below narrows the flags to the
        // single bit this binding uses.
        this.mDirtyFlags = -1L;
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, and setRootTag then records
        // this binding on the root view so a later bind call on the same view can find it.
        this.rootScroll.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the object lock because executeBindings reads and resets the same field,
        // and hasPendingBindings reports true until that reset.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
