/*
 * Concrete binding for the order food row that writes the bean's food name and a quantity label
 * built from its food count. setItem and invalidateAll set dirty-flag bits and request a rebind.
 * executeBindings takes and clears the flags under the lock, reads the bean if any bit was set and
 * updates the name and count views. The price view is only located here and gets no value.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BR;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;

public class OrderFoodItemBindingImpl extends OrderFoodItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the price view is found by id, in slot 3. Slots 1 and 2 are the tagged name and
        // count views, and slot 0 is the root.
        sViewsWithIds.put(R.id.food_price, 3);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * 0x1 means a new item and 0x2 means a full invalidation. The field starts with every bit set
     * until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OrderFoodItemBindingImpl(@Nullable
                                            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderFoodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass constructor as name=1, count=2, price=3.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.foodName.setTag(null);
        this.foodNum.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending 0x1, but 0x2 alone still passes the 0x3 mask and causes a
            // full reread.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the viewModel id is accepted. A value that is not an OrderFoodBean throws
            // ClassCastException on the cast.
            setItem((OrderFoodBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable OrderFoodBean OrderFood) {
        this.item = OrderFood;
        synchronized (this) {
            // Example: 0x2 after construction, then 0x3 after setItem, then 0 once executeBindings
            // has run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setItem during this pass sets a new bit after the clear and schedules another
            // rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OrderFoodBean item = this.item;
        // viewModel.foodNum
        int itemFoodNum = 0;
        // viewModel.foodName
        String itemFoodName = null;
        // "×" + viewModel.foodNum
        String subStringFoodName = null;
        // viewModel != null
        boolean boolviewModelJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {


            boolviewModelJavaLangObjectNull = (item) != (null);
            // With a null item, the count stays 0 and the name stays null.
            if (boolviewModelJavaLangObjectNull) {


                itemFoodNum = item.getFoodNum();
                itemFoodName = item.getFoodName();
            }

            // This is built even when the item is null: a count of 3 gives "×3", and a null item
            // gives "×0".
            subStringFoodName = "×" + itemFoodNum;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null name shows as empty text.
            TextViewBindingAdapter.setText(this.foodName, itemFoodName);
            TextViewBindingAdapter.setText(this.foodNum, subStringFoodName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
