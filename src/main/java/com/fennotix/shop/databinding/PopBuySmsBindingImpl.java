/*
 * Concrete binding for pop_buy_sms. viewsWithIds gives each of ten ids a slot, and mapBindings
 * fills an 11-element array from the inflated tree with the root LinearLayout at slot 0. The
 * private constructor then casts slots into the parent's fields. The dirty-flag word is read and
 * written under the object's lock; with no variables, a rebind clears it and touches no view.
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
import android.widget.TextView;

import com.fennotix.shop.R;

public class PopBuySmsBindingImpl extends PopBuySmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Ids and fields do not share names, so follow the slot: R.id.caomeidou is slot 5 and
        // becomes pointsCheck, R.id.weixin is slot 6 and becomes weixinCheck, and R.id.alipay is
        // slot 7 and becomes alipayCheck.
        viewsWithIds.put(R.id.ll_hide, 1);
        viewsWithIds.put(R.id.pop_ll, 2);
        viewsWithIds.put(R.id.ticket_tip, 3);
        viewsWithIds.put(R.id.ticket_tip2, 4);
        viewsWithIds.put(R.id.caomeidou, 5);
        viewsWithIds.put(R.id.weixin, 6);
        viewsWithIds.put(R.id.alipay, 7);
        viewsWithIds.put(R.id.tv_cancel, 8);
        viewsWithIds.put(R.id.tv_ok, 9);
        viewsWithIds.put(R.id.ll_hide2, 10);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public PopBuySmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private PopBuySmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (RadioButton) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag read during mapping is cleared before the root is tagged with this binding on
        // the next line.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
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
        // Any variable id is reported as set; the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears pending flags in the same locked step as the read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
