/*
 * Fills OrangeLightBinding's six view references from a LinearLayout-rooted layout and runs a
 * rebind cycle with no expressions. mapBindings produces a seven-slot array from the id table. The
 * private constructor casts the entries into the superclass, keeps slot 0 as the root, attaches
 * itself to the root view and invalidates. mDirtyFlags is the shared state, set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, all under the instance lock.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public class OrangeLightBindingImpl extends OrangeLightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of this table. For example, R.id.weibo_wv at 3 reaches the
        // superclass as the WebView cast from bindings[3].
        sViewsWithIds.put(R.id.webview_layout, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.weibo_wv, 3);
        sViewsWithIds.put(R.id.re_inner_nodata, 4);
        sViewsWithIds.put(R.id.inner_nodata_image, 5);
        sViewsWithIds.put(R.id.home_nodata_des, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public OrangeLightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root slot plus six ids. A slot number of 7 or more in the table would
        // not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrangeLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows OrangeLightBinding's parameters, so the first argument,
        // homeNodataDes, comes from the last slot, 6.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (XImageView) bindings[5]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (WebView) bindings[3]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping. setRootTag then stores this binding on the root view.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point. invalidateAll sets it to 1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable is held. Any id and value, null included, return true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes the copy and the reset one step, so a concurrent invalidateAll is
            // never lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
