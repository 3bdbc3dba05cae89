/*
 * Binds a coupon-sending form to a SendTicketBean. The constructor maps 24 view slots, passes the
 * views that have ids to the parent, and keeps six layout sections without ids in local fields.
 * Setting the bean marks bit 0 dirty and schedules a rebind. executeBindings then reads the bean's
 * couponType and sendType and shows or hides the six sections, so only the sections matching the
 * current values are visible. invalidateAll sets bit 1, and either bit triggers the same
 * recompute. All changes to mDirtyFlags happen under the object's lock, so a set made on another
 * thread is not lost.
 */
package com.fennotix.shop.databinding;

import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.SendTicketBean;

/**
 * The parent, ActivityAddConsumeTicketBinding, receives the seventeen views that have ids, in the
 * argument order given in the constructor below.
 */
public class SendTicketBindingImpl extends ActivityAddConsumeTicketBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 7 because slot 0 is the root and slots 1 to 6 are the sections with no
        // entry here. The mapped ids run from 7 to 23.
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.ticket_type, 9);
        sViewsWithIds.put(R.id.request_consume, 10);
        sViewsWithIds.put(R.id.single_money, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.request_cost, 13);
        sViewsWithIds.put(R.id.single_discount, 14);
        sViewsWithIds.put(R.id.max_discount_money, 15);
        sViewsWithIds.put(R.id.layout_discount, 16);
        sViewsWithIds.put(R.id.send_num, 17);
        sViewsWithIds.put(R.id.tv_time, 18);
        sViewsWithIds.put(R.id.tv_start_time, 19);
        sViewsWithIds.put(R.id.tv_receivetime, 20);
        sViewsWithIds.put(R.id.day_type, 21);
        sViewsWithIds.put(R.id.btn_ok, 22);
        sViewsWithIds.put(R.id.float_bg, 23);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * This and the five fields around it hold the sections whose visibility depends on the bean.
     * They are reached only through this class and are not passed to the parent.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutSendType;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutNoLimit;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutNoLimitExtra;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutSingleCoupon;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutSingleCouponExtra;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout layoutDiscount;

    public SendTicketBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 24 slots cover the root, the six sections and the 17 views with ids in slots 7 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SendTicketBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, the first
        // argument is slot 22, the btn_ok view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Slots 0 to 6 have no id entry, so they are read by index here, and each tag is cleared
        // after the lookup.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutSendType = (android.widget.LinearLayout) bindings[1];
        this.layoutSendType.setTag(null);
        this.layoutNoLimit = (android.widget.LinearLayout) bindings[2];
        this.layoutNoLimit.setTag(null);
        this.layoutNoLimitExtra = (android.widget.LinearLayout) bindings[3];
        this.layoutNoLimitExtra.setTag(null);
        this.layoutSingleCoupon = (android.widget.LinearLayout) bindings[4];
        this.layoutSingleCoupon.setTag(null);
        this.layoutSingleCouponExtra = (android.widget.LinearLayout) bindings[5];
        this.layoutSingleCouponExtra.setTag(null);
        this.layoutDiscount = (android.widget.RelativeLayout) bindings[6];
        this.layoutDiscount.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets every section's visibility, even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces a recompute when no bean change is pending; executeBindings tests
                // both bits with 0x3L.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is this binding's id for sendTicketBean, and any other id returns false. A value of
        // another type throws ClassCastException.
        if (1 == variableId) {
            setSendTicketBean((SendTicketBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendTicketBean(@android.support.annotation.Nullable SendTicketBean sendTicketBean) {
        // Stored before the flag is set, so the pass the flag triggers reads the new bean.
        this.mSendTicketBean = sendTicketBean;
        synchronized(this) {
            // The OR keeps bit 1 if a full invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 1 changed. requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a bean set during the pass marks bit 0
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when neither dirty bit is set or when the bean is null.
        int sendTicketBeanCouponType = 0;
        boolean sendTicketBeanCouponTypeEq0 = false;
        boolean sendTicketBeanCouponTypeEq1 = false;
        int sendTicketBeanCouponTypeEq1ViewVISIBLEViewGONE = 0;
        int sendTicketBeanCouponTypeEq0ViewVISIBLEViewGONE = 0;
        SendTicketBean sendTicketBean = mSendTicketBean;
        int sendTicketBeanSendType = 0;
        boolean sendTicketBeanSendTypeEq0 = false;
        boolean sendTicketBeanSendTypeEq1 = false;
        int sendTicketBeanSendTypeEq1ViewVISIBLEViewGONE = 0;
        int sendTicketBeanSendTypeEq0ViewVISIBLEViewGONE = 0;

        // Runs when the bean changed (0x1) or after a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both types stay 0, so both ==0 tests pass. layoutNoLimit,
                // layoutNoLimitExtra and layoutDiscount become visible and the other three
                // sections gone.
                if (sendTicketBean != null) {
                    // read sendTicketBean.couponType
                    sendTicketBeanCouponType = sendTicketBean.getCouponType();
                    // read sendTicketBean.sendType
                    sendTicketBeanSendType = sendTicketBean.getSendType();
                }


                // read sendTicketBean.couponType == 1
                sendTicketBeanCouponTypeEq1 = (sendTicketBeanCouponType) == (1);
                // read sendTicketBean.couponType == 0
                sendTicketBeanCouponTypeEq0 = (sendTicketBeanCouponType) == (0);
                // read sendTicketBean.sendType == 1
                sendTicketBeanSendTypeEq1 = (sendTicketBeanSendType) == (1);
                // read sendTicketBean.sendType == 0
                sendTicketBeanSendTypeEq0 = (sendTicketBeanSendType) == (0);
            // Each test sets one bit, paired by outcome, from 0x4 up to 0x200. These bits go into
            // the local copy, which is discarded when the method returns, so they never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(sendTicketBeanCouponTypeEq1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sendTicketBeanCouponTypeEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sendTicketBeanSendTypeEq1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sendTicketBeanSendTypeEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Any type value other than 0 or 1 makes both matching tests false. For example,
                // couponType 2 hides both the no-limit pair and the single-coupon pair.
                sendTicketBeanCouponTypeEq1ViewVISIBLEViewGONE = sendTicketBeanCouponTypeEq1 ? View.VISIBLE : View.GONE;
                sendTicketBeanCouponTypeEq0ViewVISIBLEViewGONE = sendTicketBeanCouponTypeEq0 ? View.VISIBLE : View.GONE;
                sendTicketBeanSendTypeEq1ViewVISIBLEViewGONE = sendTicketBeanSendTypeEq1 ? View.VISIBLE : View.GONE;
                sendTicketBeanSendTypeEq0ViewVISIBLEViewGONE = sendTicketBeanSendTypeEq0 ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the computation, so views are changed only when the values were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // sendType 1 shows layoutSendType, while sendType 0 shows layoutDiscount instead. For
            // example, couponType 1 with sendType 0 makes layoutSingleCoupon,
            // layoutSingleCouponExtra and layoutDiscount VISIBLE and the other three GONE.
            this.layoutSendType.setVisibility(sendTicketBeanSendTypeEq1ViewVISIBLEViewGONE);
            this.layoutNoLimit.setVisibility(sendTicketBeanCouponTypeEq0ViewVISIBLEViewGONE);
            this.layoutNoLimitExtra.setVisibility(sendTicketBeanCouponTypeEq0ViewVISIBLEViewGONE);
            this.layoutSingleCoupon.setVisibility(sendTicketBeanCouponTypeEq1ViewVISIBLEViewGONE);
            this.layoutSingleCouponExtra.setVisibility(sendTicketBeanCouponTypeEq1ViewVISIBLEViewGONE);
            this.layoutDiscount.setVisibility(sendTicketBeanSendTypeEq0ViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so only a new setSendTicketBean call or invalidateAll leads to a
        // rebind, not changes inside the bean itself.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendTicketBean
        flag 1 (0x2L): null
        flag 2 (0x4L): sendTicketBean.couponType == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): sendTicketBean.couponType == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): sendTicketBean.sendType == 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): sendTicketBean.sendType == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): sendTicketBean.couponType == 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): sendTicketBean.couponType == 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): sendTicketBean.sendType == 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): sendTicketBean.sendType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
