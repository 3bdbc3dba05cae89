/*
 * Concrete binding for the cart bar: it resolves eight slots with mapBindings, passes them to the
 * superclass in that constructor's order, and runs the usual dirty-flag cycle. It binds no
 * variables, so executeBindings only resets the flag.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.view.ShopCarView;

public class ShopCarBindingImpl extends ShopCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root ShopCarView; car_rl fills slot 1, car_nonselect 2, amount_container
        // 3, tv_amount 4, car_limit 5, iv_shop_car 6 and car_badge 7.
        sViewsWithIds.put(ResourceIds.Id.car_rl, 1);
        sViewsWithIds.put(ResourceIds.Id.car_nonselect, 2);
        sViewsWithIds.put(ResourceIds.Id.amount_container, 3);
        sViewsWithIds.put(ResourceIds.Id.tv_amount, 4);
        sViewsWithIds.put(ResourceIds.Id.car_limit, 5);
        sViewsWithIds.put(ResourceIds.Id.iv_shop_car, 6);
        sViewsWithIds.put(ResourceIds.Id.car_badge, 7);
    }

    public ShopCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShopCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: car_badge resolves to slot 7 and becomes badgeText, while tv_amount
        // resolves to slot 4 and becomes amountText, the last constructor argument.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (ShopCarView) bindings[0], (TextView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[6], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // The root tag is cleared through shopCarView because that field holds the root view.
        this.shopCarView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that executeBindings also takes, so hasPendingBindings stays true
            // until the reset has run.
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
