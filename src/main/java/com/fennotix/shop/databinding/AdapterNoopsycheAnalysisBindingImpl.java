/*
 * Shows the icon of a MarketCenterBean on the item's XImageView through ImageUtils.bindBackground;
 * no other bean value is read. Setting the bean ORs bit 0x1 into mDirtyFlags and requests a
 * rebind, invalidateAll resets the flags to 0x2, and executeBindings copies and clears them under
 * a lock before updating the image when either bit is set. The constructor calls invalidateAll, so
 * the image is set once even without a bean.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.fennotix.uiwidgetutillib.utils.ImageUtils;

public class AdapterNoopsycheAnalysisBindingImpl extends AdapterNoopsycheAnalysisBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Kept private here because the parent class declares no view fields; only the image is used
     * when binding.
     */
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final XImageView imageView;

    public AdapterNoopsycheAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 the XImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterNoopsycheAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate the two views once mapping is done.
        this.linearLayout.setTag(null);
        this.imageView = (XImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x2 only, which already selects every update in
                // executeBindings.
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
        // Only id 1 is accepted; for any other id the method returns false and leaves the bean
        // untouched.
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
            // Marked under the lock so the flag copy and clear in executeBindings cannot lose this
            // bit.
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
        int MarketCenterBeanicon = 0;

        MarketCenterBean marketCenterBean = mMarketCenterBean;

        // Either bit selects the update; with a null bean the icon stays 0 and 0 is still passed
        // to bindBackground.
        if ((dirtyFlags & 0x3L) != 0 && marketCenterBean != null) {
            MarketCenterBeanicon = marketCenterBean.getIcon();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                ImageUtils.bindBackground(this.imageView, MarketCenterBeanicon);
                }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0x1: bean changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
