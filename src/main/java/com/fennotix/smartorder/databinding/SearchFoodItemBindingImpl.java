/*
 * Concrete binding for the search food row that writes the SearchFoodBean's keyword into the
 * keyword text view. setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings snapshots and clears the flags under the lock and, if any bit was set, rereads
 * the keyword. The image and the LinearLayout are only located here and get no values.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BR;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public class SearchFoodItemBindingImpl extends SearchFoodItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by id. Slot 1 is the tagged keyword view and slot 0 is the root,
        // giving the array size of 4.
        sViewsWithIds.put(R.id.re_channel, 2);
        sViewsWithIds.put(R.id.item_image, 3);
    }
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * 0x1 means a new item and 0x2 means a full invalidation. The field starts with all bits set
     * until invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = -1L;

    public SearchFoodItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchFoodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the constructor as image=3, keyword=1, layout=2.
        super(bindingComponent, root, 0
            , (XImageView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
        );
        // Only the expression-bound keyword view and the root have their tags reset.
        this.keyword.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites a pending 0x1, but 0x2 still triggers the keyword reread.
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
        // Only the viewModel id is accepted. A value that is not a SearchFoodBean throws
        // ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setItem((SearchFoodBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(@Nullable SearchFoodBean SearchFood) {
        this.item = SearchFood;
        synchronized(this) {
            // Example: flags go from 0x2 after construction to 0x3 after setItem, and back to 0
            // after executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setItem arriving during this pass sets a new bit after the clear and gets another
            // rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SearchFoodBean item = this.item;
        // viewModel.keyword
        String itemKeyword = null;
        // viewModel != null
        boolean boolviewModelJavaLangObjectNull = false;

        // Either flag bit leads to the same reread of the keyword.
        if ((dirtyFlags & 0x3L) != 0) {



                // viewModel
                item = this.item;

                // viewModel != null
                boolviewModelJavaLangObjectNull = (item) != (null);
            // A null item leaves the keyword null.
            if (boolviewModelJavaLangObjectNull) {


                itemKeyword = item.getKeyword();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null keyword shows as empty text.
            TextViewBindingAdapter.setText(this.keyword, itemKeyword);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
