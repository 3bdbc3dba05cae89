/*
 * Binds a SendTicketBean to the send-ticket form: the bean's coupon type switches four container
 * LinearLayouts between VISIBLE and GONE. setTicket stores the bean and sets dirty bit 0x1;
 * invalidateAll sets bit 0x2. Both request a rebind. executeBindings reads and clears those bits,
 * and when either is set it recomputes the visibilities from the current mTicket. The containers
 * are not in the id map and are kept in private fields filled from slots 1 to 4.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.SendTicketBean;

public class ActivitySendTicketBindingImpl extends ActivitySendTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id map starts at slot 5, because slot 0 is the root and slots 1 to 4 are the
        // containers executeBindings changes; 17 slots in total.
        sViewsWithIds.put(R.id.linearLayout2, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.ticket_type, 7);
        sViewsWithIds.put(R.id.single_money, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.request_cost, 10);
        sViewsWithIds.put(R.id.single_discount, 11);
        sViewsWithIds.put(R.id.max_discount_money, 12);
        sViewsWithIds.put(R.id.tv_receivetime, 13);
        sViewsWithIds.put(R.id.day_type, 14);
        sViewsWithIds.put(R.id.btn_ok, 15);
        sViewsWithIds.put(R.id.float_bg, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;

    public ActivitySendTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 17 slots: the root, four containers and twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySendTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id map, not the parameter order: okButton takes slot 15 because
        // btn_ok maps to 15, and typeText takes slot 6 from tv_type.
        super(bindingComponent, root, 0
            , (Button) bindings[15]
            , (EditText) bindings[14]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[5]
            , (EditText) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (EditText) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            );
        // Tags are cleared once the views are found; mboundView1 to mboundView4 are the only views
        // executeBindings touches.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole layout, apart from setTicket's 0x1; both fall inside the
                // 0x3 mask executeBindings tests.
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
        // Id 1 is the same id setTicket passes to notifyPropertyChanged; any other id returns
        // false and leaves the ticket unchanged.
        if (1 == variableId) {
            setTicket((SendTicketBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable SendTicketBean Ticket) {
        // The bean is stored before the flag is raised, and executeBindings reads mTicket only
        // after taking the flags, so a pass sees this bean or a newer one.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the id setVariable accepts; visibility changes only
        // when executeBindings next runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock; a setTicket after this point sets its
            // bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendTicketBean ticket = mTicket;
        // With a null bean couponType stays 0, so a null ticket shows the same containers as
        // coupon type 0.
        int ticketCouponType = 0;
        boolean ticketCouponTypeZ = false;
        boolean ticketCouponTypeZ1 = false;
        int ticketCouponTypeZ3VIEWVISIBLEViewGONE = 0;
        int ticketCouponTypeZ2VIEWVISIBLEViewGONE = 0;

        // Recomputes only when setTicket or invalidateAll marked the binding dirty; otherwise the
        // containers keep their visibility.
        if ((dirtyFlags & 0x3L) != 0) {



                // Only the coupon type is read; no other value of the bean is bound to a view
                // here.
                if (ticket != null) {
                    // read Ticket.couponType
                    ticketCouponType = ticket.getCouponType();
                }

                // read Ticket.couponType == 1
                ticketCouponTypeZ = (ticketCouponType) == (1);
                // read Ticket.couponType == 0
                ticketCouponTypeZ1 = (ticketCouponType) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(ticketCouponTypeZ) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ticketCouponTypeZ1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Ticket.couponType == 1 ? View.VISIBLE : View.GONE
                ticketCouponTypeZ3VIEWVISIBLEViewGONE = ((ticketCouponTypeZ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Ticket.couponType == 0 ? View.VISIBLE : View.GONE
                ticketCouponTypeZ2VIEWVISIBLEViewGONE = ((ticketCouponTypeZ1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Coupon type 0 shows containers 1 and 2 and hides 3 and 4; type 1 does the reverse. Any
        // other value, such as 2, makes both tests false and hides all four.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(ticketCouponTypeZ2VIEWVISIBLEViewGONE);
            this.mboundView2.setVisibility(ticketCouponTypeZ2VIEWVISIBLEViewGONE);
            this.mboundView3.setVisibility(ticketCouponTypeZ3VIEWVISIBLEViewGONE);
            this.mboundView4.setVisibility(ticketCouponTypeZ3VIEWVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
