/*
 * Holds typed references to the views of the coupon detail layout and offers static factories that
 * build or attach such a holder. Each inflate overload ends in a DataBindingUtil call for
 * R.layout.activity_coupondetail. When no binding component is passed, the overload fills in
 * DataBindingUtil's default one, then casts the result to this type. The bind overloads wrap a
 * view tree that already exists instead of inflating a new one. A subclass supplies the view
 * objects through the protected constructor, and every field is final, so the references never
 * change after construction.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.fennotix.shop.R;

/**
 * Abstract, so callers work with the view fields and factory methods while a subclass does the
 * view lookup and the binding passes.
 */
public abstract class CouponDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Receives binding slot 0 in the subclass, the slot left for the layout's root, so this is the
     * container the other views sit in.
     */
    @android.support.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @android.support.annotation.NonNull
    public final android.widget.TextView conditionCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout conditionTableRow;
    @android.support.annotation.NonNull
    public final com.fennotix.uiwidgetutillib.widget.MyGridView couponChannel;
    @android.support.annotation.NonNull
    public final android.widget.TextView couponDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView couponTv1;
    @android.support.annotation.NonNull
    public final android.widget.TextView couponTv2;
    @android.support.annotation.NonNull
    public final android.widget.TextView limitCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout limitTableRow;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSource;
    @android.support.annotation.NonNull
    public final android.widget.TextView moneyCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout moneyTableRow;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout receiveTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView receiveTimeTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout shopTableRow;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout shopType;
    @android.support.annotation.NonNull
    public final android.widget.TextView statusCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView termCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout termTableRow;
    @android.support.annotation.NonNull
    public final android.widget.TextView ticketSource;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleCouponTv;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout titleTableRow;
    /**
     * localFieldCount goes straight to the base class, and the subclass shown passes 0 because it
     * observes no fields. The view arguments are assigned by name below, so a subclass must pass
     * them in this parameter order, not in the order of the field declarations.
     */
    protected CouponDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ScrollView scrollView
        , android.widget.TextView conditionCouponTv
        , android.widget.LinearLayout conditionTableRow
        , com.fennotix.uiwidgetutillib.widget.MyGridView couponChannel
        , android.widget.TextView couponDetail
        , android.widget.TextView couponTv1
        , android.widget.TextView couponTv2
        , android.widget.TextView limitCouponTv
        , android.widget.LinearLayout limitTableRow
        , android.widget.LinearLayout llSource
        , android.widget.TextView moneyCouponTv
        , android.widget.LinearLayout moneyTableRow
        , android.widget.LinearLayout receiveTime
        , android.widget.TextView receiveTimeTv
        , android.widget.TextView shopCouponTv
        , android.widget.LinearLayout shopTableRow
        , android.widget.LinearLayout shopType
        , android.widget.TextView statusCouponTv
        , android.widget.TextView termCouponTv
        , android.widget.LinearLayout termTableRow
        , android.widget.TextView ticketSource
        , android.widget.TextView titleCouponTv
        , android.widget.LinearLayout titleTableRow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.conditionCouponTv = conditionCouponTv;
        this.conditionTableRow = conditionTableRow;
        this.couponChannel = couponChannel;
        this.couponDetail = couponDetail;
        this.couponTv1 = couponTv1;
        this.couponTv2 = couponTv2;
        this.limitCouponTv = limitCouponTv;
        this.limitTableRow = limitTableRow;
        this.llSource = llSource;
        this.moneyCouponTv = moneyCouponTv;
        this.moneyTableRow = moneyTableRow;
        this.receiveTime = receiveTime;
        this.receiveTimeTv = receiveTimeTv;
        this.shopCouponTv = shopCouponTv;
        this.shopTableRow = shopTableRow;
        this.shopType = shopType;
        this.statusCouponTv = statusCouponTv;
        this.termCouponTv = termCouponTv;
        this.termTableRow = termTableRow;
        this.ticketSource = ticketSource;
        this.titleCouponTv = titleCouponTv;
        this.titleTableRow = titleTableRow;
    }
    //binder methods
    @android.support.annotation.NonNull
    public static CouponDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // The process-wide default component may be null when none was set, which the nullable
        // parameter of the next overload accepts.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CouponDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent, and the caller must add it to a hierarchy itself. Use the four-argument overload
        // when the parent's params matter.
        return (CouponDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_coupondetail,null,false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CouponDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater,  @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same default-component rule as the single-argument overload, but the parent and attach
        // choice are passed through.
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CouponDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast succeeds only if the object DataBindingUtil builds for this layout id is a
        // CouponDetailBinding; otherwise it throws ClassCastException.
        return (CouponDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_coupondetail, root, attachToRoot, bindingComponent);
    }
    /**
     * For a layout inflated elsewhere; the view passed should be the root of an
     * activity_coupondetail tree.
     */
    public static CouponDetailBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CouponDetailBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class method takes the component first and the view second, the reverse of this
        // method's parameter order.
        return (CouponDetailBinding)bind(bindingComponent, view, R.layout.activity_coupondetail);
    }
}
