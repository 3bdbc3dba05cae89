/*
 * Fills the market center item from a MarketCenterBean: content and title go into the two text
 * views and the icon is applied to the image through ImageUtils.bindBackground. Setting the bean
 * marks bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll resets the flags to 0x2.
 * executeBindings later copies and clears those flags under a lock and rewrites all three views if
 * either bit is set. The constructor maps the views from the inflated root and calls
 * invalidateAll, so the views are filled on the first pass even before any bean is set.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.fennotix.uiwidgetutillib.utils.ImageUtils;

public class AdapterMarketCenterBindingImpl extends AdapterMarketCenterBinding {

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

    public AdapterMarketCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for four views; slot 0 is the RelativeLayout root, 1 the image, 2
        // textView2 and 3 textView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterMarketCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (XImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each mapped view's tag once it has been located, so the binding tags stay out of
        // the views afterwards.
        this.textView.setTag(null);
        this.imageView.setTag(null);
        this.textView2.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views are filled even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; a pending 0x1 is dropped safely because 0x2
                // alone already triggers the full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen;
            // executeBindings clears the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1, which is also the id announced by the setter; any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setMarketCenterBean((MarketCenterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketCenterBean(@Nullable MarketCenterBean MarketCenterBean) {
        this.mMarketCenterBean = MarketCenterBean;
        synchronized(this) {
            // Sets bit 0x1 under the lock that executeBindings uses to copy and clear the flags,
            // so a change made while binding runs stays set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a bit set after this point survives and
        // causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String MarketCenterBeantitle = null;
        int MarketCenterBeanicon = 0;
        java.lang.String MarketCenterBeancontent = null;

        MarketCenterBean marketCenterBean = mMarketCenterBean;

        // Mask 0x3 covers both the bean bit and the full-rebind bit; with a null bean the defaults
        // remain, so both texts become null and the icon becomes 0.
        if ((dirtyFlags & 0x3L) != 0 && marketCenterBean != null) {
            MarketCenterBeantitle = marketCenterBean.getTitle();
            MarketCenterBeanicon = marketCenterBean.getIcon();
            MarketCenterBeancontent = marketCenterBean.getContent();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textView, MarketCenterBeancontent);
                ImageUtils.bindBackground(this.imageView, MarketCenterBeanicon);
                TextViewBindingAdapter.setText(this.textView2, MarketCenterBeantitle);
                }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0x1: bean changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
