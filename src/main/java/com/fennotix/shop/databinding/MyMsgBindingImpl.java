/*
 * Connects the views of a RelativeLayout-rooted screen to the view references held by
 * MyMessageBinding, and runs a rebind cycle that has nothing to bind. The public constructor has
 * mapBindings fill an array indexed through sViewsWithIds. The private constructor casts those
 * entries into the superclass and then calls invalidateAll. mDirtyFlags is the only mutable state
 * and is guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public class MyMsgBindingImpl extends MyMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the bindings array, and slot 0 is the root. For
        // example, R.id.bt_ok sits at 6, so the superclass gets it as the Button cast from
        // bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 1);
        sViewsWithIds.put(R.id.mymsg_xlv, 2);
        sViewsWithIds.put(R.id.re_inner_nodata, 3);
        sViewsWithIds.put(R.id.inner_nodata_image, 4);
        sViewsWithIds.put(R.id.home_nodata_des, 5);
        sViewsWithIds.put(R.id.bt_ok, 6);
        sViewsWithIds.put(R.id.text_page, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public MyMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root slot plus the seven ids above. An index of 8 or more in
        // sViewsWithIds would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[5]
            , (XImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (XListView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root view's tag after mapping, before setRootTag attaches this binding to the
        // root view.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // Field initializers have already run at this point, so mDirtyFlags holds all ones.
        // invalidateAll narrows it to 1 and requests a rebind.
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
        // Stores nothing. Any id with any value, including null, is reported as set.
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
            // Copying and clearing under one lock means an invalidateAll from another thread
            // either happens before the clear or leaves its flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
