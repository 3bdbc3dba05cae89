/*
 * Writes the title of a LocateDataBean into the day item's text view. Setting the bean ORs bit 0x1
 * into mDirtyFlags and requests a rebind, invalidateAll resets the flags to 0x2, and
 * executeBindings copies and clears the flags under a lock and sets the text when either bit is
 * set. The constructor maps the views and calls invalidateAll, so the text is written once even
 * before a bean arrives.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public class AdapterTicketDayBindingImpl extends AdapterTicketDayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AdapterTicketDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the RelativeLayout root and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterTicketDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that let mapBindings find these views.
        this.textView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 is enough for executeBindings to rewrite the text.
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
        // Id 1 is the only one handled; other ids return false.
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
            // Bit 0x1 is set under the lock so it cannot be lost between the flag copy and clear
            // in executeBindings.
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

        LocateDataBean locateDataBean = mLocateDataBean;

        // With a null bean the title stays null, and setText then receives null for the view.
        if ((dirtyFlags & 0x3L) != 0 && locateDataBean != null) {
            locateDataBeantitle = locateDataBean.getTitle();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textView, locateDataBeantitle);
                }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0x1: bean changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
