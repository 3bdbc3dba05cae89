/*
 * Binds a layout whose CoordinatorLayout root contains three included layouts (view_black,
 * view_carpop and view_car) and eight views with ids, filling the fields of ChooseFoodBinding. The
 * constructor maps the tree into twelve slots and passes them on. onFieldChange treats local field
 * ids 0 to 2 as the three included bindings, so a whole-binding change from one of them sets its
 * bit in mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings also forward to the
 * included bindings, so parent and includes are invalidated, checked and rebound together.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.BindingVariables;

public class OrderBindingImpl extends ChooseFoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 3 hold the bindings created for the includes inside
        // slot 0, and 4 to 11 hold the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The first argument names slot 0 as the parent of the includes. The three arrays line up
        // by position; for example, view_carpop is placed in slot 2 and inflated from its own
        // layout.
        sIncludes.setIncludes(0, new String[] {"view_black", "view_carpop", "view_car"},
                new int[] {1, 2, 3},
                new int[] {com.fennotix.smartorder.ResourceIds.Layout.view_black, com.fennotix.smartorder.ResourceIds.Layout.view_carpop, com.fennotix.smartorder.ResourceIds.Layout.view_car});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.container, 4);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.titlebar, 5);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_left_layout, 6);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_left_image, 7);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_tv_center, 8);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_edit_center, 9);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_right_layout, 10);
        sViewsWithIds.put(com.fennotix.smartorder.ResourceIds.Id.title_right1_image, 11);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public OrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3, one per included binding. The arguments follow the superclass
        // constructor order, not slot order; for example, slot 9 (title_edit_center) is passed as
        // a ClearEditText before slot 7.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (com.fennotix.smartorder.databinding.ViewBlackBinding) bindings[1]
            , (com.fennotix.smartorder.databinding.ShopCarPopBinding) bindings[2]
            , (com.fennotix.smartorder.databinding.ShopCarBinding) bindings[3]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (com.fennotix.uiwidgetutillib.widget.ClearEditText) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // coordinatorLayout is the superclass field for slot 0. Its mapping tag is cleared before
        // this binding is recorded on the root.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3 (0x8L) and drops flags 0 to 2, because the included bindings
                // are invalidated directly below instead.
                mDirtyFlags = 0x8L;
        }
        topBinding.invalidateAll();
        shopCarPopBinding.invalidateAll();
        shopCarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are set or if any included binding reports pending work.
        // The checks stop at the first true.
        if (topBinding.hasPendingBindings()) {
            return true;
        }
        if (shopCarPopBinding.hasPendingBindings()) {
            return true;
        }
        if (shopCarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map in this order: 0 is view_black, 1 is view_car and 2 is view_carpop.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBlack((com.fennotix.smartorder.databinding.ViewBlackBinding) object, fieldId);
            case 1 :
                return onChangeViewCar((com.fennotix.smartorder.databinding.ShopCarBinding) object, fieldId);
            case 2 :
                return onChangeViewCarpop((com.fennotix.smartorder.databinding.ShopCarPopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBlack(com.fennotix.smartorder.databinding.ViewBlackBinding ViewBlack, int fieldId) {
        // Only a change to ALL counts; any other field id leaves the flags alone and returns
        // false. For example, with mDirtyFlags at 0x0, an ALL change from view_black makes it 0x1,
        // and hasPendingBindings turns true.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewCar(com.fennotix.smartorder.databinding.ShopCarBinding ViewCar, int fieldId) {
        // Sets flag 1 (0x2L). The OR keeps bits already set, so 0x1 becomes 0x3.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewCarpop(com.fennotix.smartorder.databinding.ShopCarPopBinding ViewCarpop, int fieldId) {
        // Sets flag 2 (0x4L), leaving flags 0, 1 and 3 as they were.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock, then asks each included binding to run its
        // own pending bindings, in the same order invalidateAll touched them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBinding);
        executeBindingsOn(shopCarPopBinding);
        executeBindingsOn(shopCarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; the flag mapping lists only the three
        // includes and no variables.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): viewBlack
        flag 1 (0x2L): viewCar
        flag 2 (0x4L): viewCarpop
        flag 3 (0x8L): null
    flag mapping end*/
}
