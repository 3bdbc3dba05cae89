/*
 * Binds one AreaSmartBean to a list row: the area name goes into the inherited text view, while
 * the image and the channel layout are only located and exposed. The public constructor has
 * mapBindings collect the row's views into a four-slot array, and the private constructor hands
 * that array to the parent, then tags the root and invalidates. Setters and invalidateAll() record
 * what changed as bits in dirtyFlags and ask for a rebind. executeBindings() later takes and
 * clears those bits under the object lock and writes the text.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.ResourceIds;

public class AreaItemBinding extends AdapterChooseAreaBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers index the array mapBindings returns, so they must stay below the count of 4
        // passed in the constructor. Slots 0 and 1, the root and the text view, have no entry
        // here.
        viewsWithIds.put(ResourceIds.Id.re_channel, 2);
        viewsWithIds.put(ResourceIds.Id.item_image, 3);
    }

    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before any variable is assigned.
     */
    private long dirtyFlags = -1;

    public AreaItemBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AreaItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fennotix.uiwidgetutillib.widget.XImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        // Slot 1 and slot 0 are the two views without an id entry, and their tags are cleared once
        // the array has been built.
        this.textView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root before invalidateAll(), so the rebind that invalidateAll() requests can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full refresh. It replaces the flags rather than ORing into
            // them, which is harmless because the 0x3 mask in executeBindings() still reaches
            // every binding.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setAreaSmart((com.fennotix.smartorder.bean.AreaSmartBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAreaSmart(@android.support.annotation.Nullable com.fennotix.smartorder.bean.AreaSmartBean AreaSmart) {
        // The field is written before the flag is set, so an executeBindings() that sees bit 0x1 also sees the
        // new bean.
        this.areaSmart = AreaSmart;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the parent receives a local field count of
        // 0. So every id returns false and no field change triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String areaSmartAreaName = null;
        com.fennotix.smartorder.bean.AreaSmartBean areaSmart = this.areaSmart;

        // Bit 0x1 (new bean) or 0x2 (invalidateAll) makes this test pass, for example 0x2 & 0x3 =
        // 0x2. A null bean leaves the name null, so the text view is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (areaSmart != null) {
                // read AreaSmart.areaName
                areaSmartAreaName = areaSmart.getAreaName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, areaSmartAreaName);
        }
    }
}
