/*
 * Fills the swipeable food-type row from a FoodTypeBean; only the type name is written, and the
 * other views are located and passed up to ClassifyItemBinding. The public constructor maps the
 * layout into ten slots, and the private one distributes them, clears the tags, registers on the
 * root and invalidates. setFoodType() and invalidateAll() set dirty bits and request a rebind.
 * executeBindings() snapshots and clears those bits under the lock, then writes the name. All flag
 * access goes through synchronized blocks, so setters may run on any thread while the rebind runs
 * later.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.ResourceIds;

public class ClassifySwipeItemBinding extends ClassifyItemBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by id and must stay below the 10 passed to mapBindings. Slot 0 is
        // the root and slot 1 is typeName, the only bound view.
        viewsWithIds.put(ResourceIds.Id.member_memu, 2);
        viewsWithIds.put(ResourceIds.Id.layout_root, 3);
        viewsWithIds.put(ResourceIds.Id.classify_des_layout, 4);
        viewsWithIds.put(ResourceIds.Id.classify_des, 5);
        viewsWithIds.put(ResourceIds.Id.right_arrow, 6);
        viewsWithIds.put(ResourceIds.Id.sliding_right, 7);
        viewsWithIds.put(ResourceIds.Id.tv_edit, 8);
        viewsWithIds.put(ResourceIds.Id.tv_delete, 9);
    }

    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView typeName;

    private long dirtyFlags = -1;

    public ClassifySwipeItemBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ClassifySwipeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. tvDelete takes slot 9 and
        // tvEdit takes slot 8, which matches the id map above.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // typeName is kept private because it is written only by executeBindings().
        this.typeName = (android.widget.TextView) bindings[1];
        this.typeName.setTag(null);
        // Attaches the binding to the root before invalidateAll(), so the rebind that invalidateAll() requests has a
        // target.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit and 0x1 is the food-type bit, so together they make
            // the 0x3 mask used in executeBindings().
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
            setFoodType((com.fennotix.smartorder.bean.FoodTypeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFoodType(@android.support.annotation.Nullable com.fennotix.smartorder.bean.FoodTypeBean FoodType) {
        // The field is written before the bit is set, so a rebind that sees 0x1 also reads the new
        // bean.
        this.foodType = FoodType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        java.lang.String foodTypeTypeName = null;
        com.fennotix.smartorder.bean.FoodTypeBean foodType = this.foodType;

        // For example, after setFoodType() the flags are 0x1, and 0x1 & 0x3 is non-zero. A null
        // bean leaves foodTypeTypeName null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (foodType != null) {
                // read FoodType.typeName
                foodTypeTypeName = foodType.getTypeName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeName, foodTypeTypeName);
        }
    }
}
