/*
 * Concrete binding that maps the root and nine id-bearing views of its layout into a ten-slot
 * array. It passes the nine views to the FragmentMenuOrderBinding constructor and keeps slot 0 as
 * a private root LinearLayout. Construction ends by tagging the root with this binding and marking
 * it dirty. There are no variables or observed fields, so a rebind just clears the dirty mask. The
 * view types and argument order must line up with that parent constructor, or construction fails.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotix.smartorder.ResourceIds;

public class OrderDetailBindingImpl extends FragmentMenuOrderBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot assignment: order_detail_ll 1, order_time 2, order_start_time 3, order_end_time 4,
        // order_icon 5, recyclerView 6, re_inner_nodata 7, inner_nodata_image 8, home_nodata_des
        // 9. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.order_detail_ll, 1);
        sViewsWithIds.put(ResourceIds.Id.order_time, 2);
        sViewsWithIds.put(ResourceIds.Id.order_start_time, 3);
        sViewsWithIds.put(ResourceIds.Id.order_end_time, 4);
        sViewsWithIds.put(ResourceIds.Id.order_icon, 5);
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 6);
        sViewsWithIds.put(ResourceIds.Id.re_inner_nodata, 7);
        sViewsWithIds.put(ResourceIds.Id.inner_nodata_image, 8);
        sViewsWithIds.put(ResourceIds.Id.home_nodata_des, 9);

    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public OrderDetailBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Ten slots, for the root plus nine mapped views. Raising an index in sViewsWithIds means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 9, 8, 1, 4, 5, 3, 2, 7, 6, following its parameter
        // list and not the slot numbers. For example, the first argument is the home_nodata_des
        // TextView from slot 9. Any cast that does not match the layout's view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.fennotix.uiwidgetutillib.widget.XImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.fennotix.uiwidgetutillib.widget.XRecycleView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag so that setRootTag can store this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any previous mask is replaced with bit 0, so hasPendingBindings returns true
                // until executeBindings has run.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings on a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A non-zero mask means an invalidateAll has not yet been consumed by
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it in one locked step keeps a concurrent invalidateAll
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variable id and value, and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change triggers a rebind. The constructor passed 0 as the
        // local field count.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
