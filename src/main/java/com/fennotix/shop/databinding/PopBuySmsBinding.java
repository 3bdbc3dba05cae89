/*
 * Exposes ten final view references of the pop_buy_sms layout, with factories that inflate that
 * layout or bind an already inflated root. All are routed through DataBindingUtil with
 * R.layout.pop_buy_sms and cast to this type. Passing no DataBindingComponent uses the default
 * one. The subclass fills the fields once through the protected constructor.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennotix.shop.R;

public abstract class PopBuySmsBinding extends ViewDataBinding {
    /**
     * alipayCheck, pointsCheck and weixinCheck are separate RadioButton fields. Whether selecting
     * one clears the others depends on the layout placing them in one RadioGroup.
     */
    @NonNull
    public final RadioButton alipayCheck;
    @NonNull
    public final RadioButton pointsCheck;
    @NonNull
    public final LinearLayout hideLayout;
    @NonNull
    public final LinearLayout hideLayout2;
    @NonNull
    public final LinearLayout popLayout;
    @NonNull
    public final TextView ticketTipText;
    @NonNull
    public final TextView ticketTipText2;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView okText;
    @NonNull
    public final RadioButton weixinCheck;

    /**
     * The three RadioButton and three LinearLayout parameters each share a type, so the subclass
     * must keep this exact order; a swap among them still compiles.
     */
    protected PopBuySmsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioButton alipayCheck
        , RadioButton pointsCheck
        , LinearLayout hideLayout
        , LinearLayout hideLayout2
        , LinearLayout popLayout
        , TextView ticketTipText
        , TextView ticketTipText2
        , TextView cancelText
        , TextView okText
        , RadioButton weixinCheck
    ) {
        super(bindingComponent, root, localFieldCount);
        this.alipayCheck = alipayCheck;
        this.pointsCheck = pointsCheck;
        this.hideLayout = hideLayout;
        this.hideLayout2 = hideLayout2;
        this.popLayout = popLayout;
        this.ticketTipText = ticketTipText;
        this.ticketTipText2 = ticketTipText2;
        this.cancelText = cancelText;
        this.okText = okText;
        this.weixinCheck = weixinCheck;
    }

    @NonNull
    public static PopBuySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing group with attachToRoot false still lets the root take layout parameters from group
     * without being added to it.
     */
    @NonNull
    public static PopBuySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopBuySmsBinding) DataBindingUtil.inflate(inflater, R.layout.pop_buy_sms, group, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopBuySmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBuySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's declared layout parameters are not applied until it is added
        // to a container.
        return (PopBuySmsBinding) DataBindingUtil.inflate(inflater, R.layout.pop_buy_sms, null, false, bindingComponent);
    }

    public static PopBuySmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a pop_buy_sms inflation.
     */
    public static PopBuySmsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PopBuySmsBinding) bind(bindingComponent, view, R.layout.pop_buy_sms);
    }
}
