/*
 * Concrete binding for the return row that fills four text views from an OrderFoodBean: name,
 * count, a prefixed suborder label and the trade status detail. setItem and invalidateAll set
 * dirty bits and request a rebind. executeBindings snapshots and clears the flags under the lock,
 * then reads all four bean values at once and writes them. The unit text, return image and
 * suborder layout are found by id only and get no values here.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BR;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;

public class OrderFoodReturnItemBindingImpl extends OrderFoodReturnItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 7 are id-only views. Slots 1 to 4 are the tagged suborder, status, name and
        // count views, and slot 0 is the root, for an array of 8.
        sViewsWithIds.put(R.id.layout_suborder, 5);
        sViewsWithIds.put(R.id.food_num_unit, 6);
        sViewsWithIds.put(R.id.food_return, 7);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * 0x1 means a new item and 0x2 means a full invalidation. The field starts with all bits set
     * until invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = -1L;

    public OrderFoodReturnItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderFoodReturnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the constructor as name=3, count=4, unit=6, image=7, layout=5, suborder=1,
        // status=2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        // Tags are reset only on the four expression-bound text views and the root.
        this.foodName.setTag(null);
        this.foodNum.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.suborder.setTag(null);
        this.tradeStatusDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites a pending 0x1, but 0x2 still passes the 0x3 mask, so all four texts
            // are refreshed.
            mDirtyFlags = 0x2L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false. A value that is not an OrderFoodBean makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setItem((OrderFoodBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(@Nullable OrderFoodBean OrderFood) {
        // The bean is stored before the dirty bit and the rebind request, so executeBindings reads
        // the new value.
        this.item = OrderFood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setItem racing with this pass sets a fresh bit after the clear and gets its own
            // rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OrderFoodBean item = this.item;
        // viewModel.tradeStatusDetail
        String itemTradeStatusDetail = null;
        // viewModel.suborder
        String itemSuborder = null;
        // viewModel.foodNum
        int itemFoodNum = 0;
        // viewModel.foodName
        String itemFoodName = null;
        // "订单" + viewModel.suborder
        String itemSuborderJavaLangStringItemFoodNum = null;
        // "" + viewModel.foodNum
        String itemSuborderJavaLangStringViewModelSuborder = null;

        // Either flag bit causes all four values to be reread together.
        if ((dirtyFlags & 0x3L) != 0) {



                // viewModel
                item = this.item;
            // When the item is null every read is skipped: the strings stay null and the count
            // stays 0.
            if (item != null) {
                // read viewModel.tradeStatusDetail
                itemTradeStatusDetail = item.getTradeStatusDetail();
                // read viewModel.suborder
                itemSuborder = item.getSuborder();
                // read viewModel.foodNum
                itemFoodNum = item.getFoodNum();
                // read viewModel.foodName
                itemFoodName = item.getFoodName();
            }


                // "订单" + viewModel.suborder
                itemSuborderJavaLangStringItemFoodNum = "订单" + itemSuborder;
                // "" + viewModel.foodNum
                itemSuborderJavaLangStringViewModelSuborder = "" + itemFoodNum;
            }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.foodName, itemFoodName);
            // Despite its name, this variable holds the count as text. A foodNum of 2 gives "2",
            // and a null item gives "0".
            TextViewBindingAdapter.setText(this.foodNum, itemSuborderJavaLangStringViewModelSuborder);
            // This variable holds the suborder with the literal prefix. A null suborder or a null
            // item yields the prefix followed by "null", because Java string concatenation renders
            // null that way.
            TextViewBindingAdapter.setText(this.suborder, itemSuborderJavaLangStringItemFoodNum);
            // A null status detail shows as empty text.
            TextViewBindingAdapter.setText(this.tradeStatusDetail, itemTradeStatusDetail);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
