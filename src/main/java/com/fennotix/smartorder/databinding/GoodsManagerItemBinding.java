/*
 * Fills a swipeable goods row from a FoodBean: the food name and remark are written, and the
 * image, price, grey overlay and swipe actions are located and passed up. The public constructor
 * maps twelve slots, and the private one hands them to GoodsManagerListBinding in the parent's
 * parameter order, clears the tags, registers on the root and invalidates. setFood() sets bit 0x1
 * and invalidateAll() sets 0x2, and each requests a rebind. executeBindings() swaps the flags for
 * zero under the lock, then reads the bean once and updates both texts.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.ResourceIds;

public class GoodsManagerItemBinding extends GoodsManagerListBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 11 are looked up by id and must stay below the 12 passed to mapBindings.
        // Slots 0, 1 and 2 are the root, the food name view and the remark view.
        viewsWithIds.put(ResourceIds.Id.member_memu, 3);
        viewsWithIds.put(ResourceIds.Id.member_root_layout, 4);
        viewsWithIds.put(ResourceIds.Id.goods_image, 5);
        viewsWithIds.put(ResourceIds.Id.item_myshop_gray, 6);
        viewsWithIds.put(ResourceIds.Id.goods_food_price, 7);
        viewsWithIds.put(ResourceIds.Id.sliding_right, 8);
        viewsWithIds.put(ResourceIds.Id.tv_soldout, 9);
        viewsWithIds.put(ResourceIds.Id.tv_put, 10);
        viewsWithIds.put(ResourceIds.Id.tv_delete, 11);
    }

    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits set mean the binding counts as dirty until the first executeBindings().
     */
    private long dirtyFlags = -1;

    public GoodsManagerItemBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private GoodsManagerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, tvDelete is slot 11, tvPut
        // slot 10 and tvSoldout slot 9, as in the id map.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (com.fennotix.uiwidgetutillib.widget.XImageView) bindings[5]

                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]

                , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
        );
        // Only the two bound text views and the root have their tags cleared. The id-mapped views
        // keep theirs.
        this.foodName.setTag(null);
        this.remark.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the binding on the root before the rebind that invalidateAll() requests.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything, and the 0x3 mask below covers it together with the
            // food bit 0x1.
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
            setFood((com.fennotix.smartorder.bean.FoodBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFood(@android.support.annotation.Nullable com.fennotix.smartorder.bean.FoodBean Food) {
        // Writing the field before the flag lets a rebind that sees bit 0x1 read the new bean.
        this.food = Food;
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
        // An atomic snapshot and clear. Setters that run during executeBindings() mark the binding dirty again.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.fennotix.smartorder.bean.FoodBean food = this.food;
        java.lang.String foodRemark = null;
        java.lang.String foodFoodName = null;

        // For example, the flags are 0x1 after setFood() and 0x2 after invalidateAll(), and both
        // are non-zero under 0x3. A null bean leaves the name and the remark null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (food != null) {
                // read food.remark
                foodRemark = food.getRemark();
                // read food.foodName
                foodFoodName = food.getFoodName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are set on every pass, so a null bean clears both views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.foodName, foodFoodName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remark, foodRemark);
        }
    }
}
