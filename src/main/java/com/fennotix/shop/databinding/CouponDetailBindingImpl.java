/*
 * Concrete holder for the coupon detail layout. At construction it walks the view tree once, finds
 * each view whose id is listed in sViewsWithIds, and hands the found views to the parent
 * constructor by slot index. It declares no bindable variables and observes nothing, so a binding
 * pass only clears the dirty flags. It still keeps the same lock-guarded dirty-flag protocol, so
 * hasPendingBindings reports true until the first pass has run.
 */
package com.fennotix.shop.databinding;

import android.view.View;

import com.fennotix.shop.R;

public class CouponDetailBindingImpl extends CouponDetailBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coupon_detail, 1);
        sViewsWithIds.put(R.id.title_tableRow, 2);
        sViewsWithIds.put(R.id.title_coupon_tv, 3);
        sViewsWithIds.put(R.id.money_tableRow, 4);
        sViewsWithIds.put(R.id.coupon_tv1, 5);
        sViewsWithIds.put(R.id.money_coupon_tv, 6);
        sViewsWithIds.put(R.id.limit_tableRow, 7);
        sViewsWithIds.put(R.id.coupon_tv2, 8);
        sViewsWithIds.put(R.id.limit_coupon_tv, 9);
        sViewsWithIds.put(R.id.condition_tableRow, 10);
        sViewsWithIds.put(R.id.condition_coupon_tv, 11);
        sViewsWithIds.put(R.id.shop_type, 12);
        sViewsWithIds.put(R.id.status_coupon_tv, 13);
        sViewsWithIds.put(R.id.receive_time, 14);
        sViewsWithIds.put(R.id.receive_time_tv, 15);
        sViewsWithIds.put(R.id.term_tableRow, 16);
        sViewsWithIds.put(R.id.term_coupon_tv, 17);
        sViewsWithIds.put(R.id.ll_source, 18);
        sViewsWithIds.put(R.id.ticket_source, 19);
        sViewsWithIds.put(R.id.shop_tableRow, 20);
        sViewsWithIds.put(R.id.shop_coupon_tv, 21);
        sViewsWithIds.put(R.id.coupon_channel, 22);
    }

    public CouponDetailBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 23 is the array length, one more than the highest slot 22, so every mapped index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CouponDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because no observable fields are tracked. Each cast reads the slot given to
        // that id above; for example, bindings[11] is the view with id condition_coupon_tv, passed
        // as conditionCouponTv.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.fennotix.uiwidgetutillib.widget.MyGridView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the root view's tag after the lookup. setRootTag then stores this binding on the
        // root so it can be found from the view later.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initialiser had set every bit; this narrows it to the one flag this
                // binding defines. Any non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during the pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
