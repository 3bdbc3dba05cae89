/*
 * Concrete binding for the goods item that copies a FoodBean's food name and remark into two text
 * views. setItem and invalidateAll record a change as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the object lock. If any bit was set, it
 * reads the bean and writes both texts. The price, image, checkbox and layouts are only located
 * here and are exposed as fields; they get no values.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BR;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public class GoodsListItemBindingImpl extends GoodsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the array that mapBindings builds. Slot 0 is the root. Slots 1
        // and 2, not listed here, are the tagged name and remark views. Slots 3 to 8 are views
        // found only by id.
        sViewsWithIds.put(R.id.member_root_layout, 3);
        sViewsWithIds.put(R.id.check_all, 4);
        sViewsWithIds.put(R.id.goods_image, 5);
        sViewsWithIds.put(R.id.item_myshop_gray, 6);
        sViewsWithIds.put(R.id.item_goods_layout, 7);
        sViewsWithIds.put(R.id.goods_food_price, 8);
    }
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Bit 0x1 means a new item and bit 0x2 means a full invalidation. The field starts with every
     * bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = -1L;

    public GoodsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 covers slot 0 plus slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoodsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass constructor as checkbox=4, name=1, price=8, image=5,
        // remark=2, goods layout=7, gray layout=6, member root=3.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (XImageView) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[3]
        );
        // Only the expression-bound views and the root have their tags reset after mapping.
        this.goodsName.setTag(null);
        this.remark.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the texts reflect the item, which is initially null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites the flags rather than ORing into them, so a pending 0x1
            // is dropped. The 0x2 bit alone still passes the 0x3 mask, so the item is reread
            // anyway.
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
        // Only the viewModel id is accepted; any other id returns false. A value that is not a
        // FoodBean makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setItem((FoodBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(@Nullable FoodBean Food) {
        this.item = Food;
        synchronized(this) {
            // Example: after construction the flags are 0x2. setItem makes them 0x3, and
            // executeBindings clears them to 0.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under the viewModel id, the same id setVariable routes here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setItem that arrives during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        FoodBean item = this.item;
        // viewModel.remark
        String itemRemark = null;
        // viewModel != null
        boolean boolviewModelJavaLangObjectNull = false;


        // viewModel.foodName
        String itemFoodName = null;

        // Both flag bits lead to the same work, so any change rereads the whole item.
        if ((dirtyFlags & 0x3L) != 0) {



                // viewModel
                item = this.item;

                // viewModel.remark
                itemRemark = ((item) != null) ? item.getRemark() : null;


                boolviewModelJavaLangObjectNull = (item) != (null);
            // When the item is null, both strings stay null and the two views show empty text.
            if (boolviewModelJavaLangObjectNull) {


                itemFoodName = item.getFoodName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.goodsName, itemFoodName);
            TextViewBindingAdapter.setText(this.remark, itemRemark);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
