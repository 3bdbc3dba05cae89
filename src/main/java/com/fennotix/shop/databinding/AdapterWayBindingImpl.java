/*
 * Fills the way item from a LocateDataBean: the description goes to textView, the title to
 * textView2, and the arrow flag decides whether imageView2 is visible or gone. Setting the bean
 * ORs bit 0x1 into mDirtyFlags and requests a rebind, invalidateAll resets the flags to 0x2, and
 * executeBindings copies and clears the flags under a lock and updates the three views when either
 * bit is set. The constructor maps five views and calls invalidateAll, so the views are set once
 * even before any bean is given.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public class AdapterWayBindingImpl extends AdapterWayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view with id iv_img to slot 4, so the XImageView is found by its id rather than
        // by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fennotix.shop.R.id.iv_img, 4);
    }

    public AdapterWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the RelativeLayout root, 1 textView2, 2 textView, 3 imageView2 and 4
        // the XImageView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (XImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tag-located views get their tags cleared; imageView was found by id and keeps
        // its tag.
        this.textView.setTag(null);
        this.relativeLayout.setTag(null);
        this.imageView2.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x2, which selects all three view updates on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 sets the bean; any other id returns false.
        if (1 == variableId) {
            setLocateDataBean((LocateDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocateDataBean(@Nullable LocateDataBean LocateDataBean) {
        this.mLocateDataBean = LocateDataBean;
        synchronized(this) {
            // Bit 0x1 is set under the lock shared with executeBindings, so a change made during
            // binding is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locateDataBeantitle = null;
        java.lang.String locateDataBeandes = null;
        boolean locateDataBeanhasArrow = false;

        LocateDataBean locateDataBean = mLocateDataBean;
        // Starts at 0, which equals View.VISIBLE, so only the case without an arrow has to assign
        // a value.
        int locateDataBeanhasArrowViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both texts null and hasArrow false, so the arrow ends up GONE.
            if (locateDataBean != null) {
                locateDataBeandes = locateDataBean.getDes();
                locateDataBeantitle = locateDataBean.getTitle();
                locateDataBeanhasArrow = locateDataBean.isHasArrow();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (locateDataBeanhasArrow) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the arrow is only shown when the bean asks for it
            if (!locateDataBeanhasArrow) {
                locateDataBeanhasArrowViewVISIBLEViewGONE = View.GONE;
            }
        }

        // For example, a bean with hasArrow true shows imageView2 with value 0, and a bean with
        // hasArrow false sets it to View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textView, locateDataBeandes);
                this.imageView2.setVisibility(locateDataBeanhasArrowViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.textView2, locateDataBeantitle);
                }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0x1: bean changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
