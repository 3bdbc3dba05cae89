/*
 * Concrete binding for a menu section layout that shows a MenuBean's type name in the menuName
 * text view. It extends MenuBinding and passes it three views found by mapBindings: the
 * MyRecyclerView, the frame under R.id.stick_header and the name view. setMenu and invalidateAll
 * set a dirty bit and request a rebind. executeBindings clears the flags under the lock and
 * refreshes that one text.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BR;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.uiwidgetutillib.widget.MyRecyclerView;

public class MenuListBindingImpl extends MenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by id only. Slot 1 is the tagged name view and slot 0 is the
        // root, which is why the array size below is 4.
        sViewsWithIds.put(R.id.stick_header, 2);
        sViewsWithIds.put(R.id.food_list, 3);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * 0x1 means a new menu and 0x2 means a full invalidation. The initial -1 sets every bit until
     * the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public MenuListBindingImpl(@Nullable
                                       DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MenuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match MenuBinding's constructor: the list (slot 3), the header
        // frame (slot 2), then the name view (slot 1).
        super(bindingComponent, root, 0
                , (MyRecyclerView) bindings[3]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[1]
        );
        // Only the expression-bound name view and the root have their tags reset after mapping.
        this.menuName.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending 0x1. Bit 0x2 still passes the 0x3 mask, so the type name
            // is reread.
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
        // Routes the viewModel id to setMenu; any other id returns false. A value that is not a
        // MenuBean throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setMenu((MenuBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable MenuBean Menu) {
        // menu is a field inherited from MenuBinding. It is written before the flag and the rebind
        // request so that executeBindings sees the new value.
        this.menu = Menu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // A setMenu that arrives during this pass sets a new bit after the clear and triggers
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        MenuBean menu = this.menu;
        // viewModel.typeName
        String menuTypeName = null;
        // viewModel != null
        boolean boolviewModelJavaLangObjectNull = false;

        // Either bit, 0x1 or 0x2, triggers a reread of the type name.
        if ((dirtyFlags & 0x3L) != 0) {


            boolviewModelJavaLangObjectNull = (menu) != (null);
            // A null menu leaves menuTypeName null, which shows as empty text.
            if (boolviewModelJavaLangObjectNull) {


                menuTypeName = menu.getTypeName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.menuName, menuTypeName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
