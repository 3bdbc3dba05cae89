/*
 * Fills MyWelfareMoneyBinding's nine view references from a LinearLayout-rooted layout and keeps a
 * rebind cycle with no expressions. mapBindings gathers the root and nine id-tagged views into a
 * ten-slot array. The private constructor casts them into the superclass, keeps slot 0 as the
 * root, attaches itself to the root and invalidates. mDirtyFlags, read and written under the
 * instance lock, is what links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public class MyWelfareMoneyBindingImpl extends MyWelfareMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of this table, not the order of the fields: radio_expire is at 5
        // here but is the sixth constructor argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.radio_all, 2);
        sViewsWithIds.put(R.id.radio_public_ing, 3);
        sViewsWithIds.put(R.id.radio_un_public, 4);
        sViewsWithIds.put(R.id.radio_expire, 5);
        sViewsWithIds.put(R.id.mywelfare_money_xlv, 6);
        sViewsWithIds.put(R.id.re_inner_nodata, 7);
        sViewsWithIds.put(R.id.inner_nodata_image, 8);
        sViewsWithIds.put(R.id.home_nodata_des, 9);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public MyWelfareMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus nine ids. Each extra view added to the table above needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyWelfareMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, homeNodataDes comes second
        // but is read from bindings[9].
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (TextView) bindings[9]
            , (XImageView) bindings[8]
            , (XListView) bindings[6]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RelativeLayout) bindings[7]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's tag is emptied after mapping. setRootTag then stores this binding on the root
        // view.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point, and invalidateAll cuts it to
        // 1 before asking for a rebind.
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
        // No variable exists to store, yet every id and value, null included, is reported as set.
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
            // Clearing the flags inside the lock keeps hasPendingBindings from seeing a
            // half-finished update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
