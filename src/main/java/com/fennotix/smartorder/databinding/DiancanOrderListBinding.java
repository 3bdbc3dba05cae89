/*
 * Declares the base of the order list row: a bindable OrderDiancanListBean, a bindable AppConfig
 * listener, and the four text and layout views of the adapter_dc_order_list layout. Both setters
 * are abstract, so a subclass chooses which of them triggers a rebind. The static inflate and bind
 * overloads fill in DataBindingUtil's default component when none is given, then delegate and cast
 * the result.
 */
package com.fennotix.smartorder.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

public abstract class DiancanOrderListBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the order whose fields a subclass copies into the text views. It is read back through
     * getOrder().
     */
    @android.databinding.Bindable
    protected OrderDiancanListBean order;
    /**
     * Kept bindable alongside the order. Whether a change to it updates any view depends on the
     * subclass's setListener().
     */
    @android.databinding.Bindable
    protected AppConfig listener;

    @android.support.annotation.NonNull
    public final TextView statusText;
    @android.support.annotation.NonNull
    public final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView timeText;
    @android.support.annotation.NonNull
    public final TextView tableText;

    /**
     * The subclass passes the views in this order. Swapping two arguments of the same type would
     * compile but put values in the wrong views.
     */
    protected DiancanOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                      int localFieldCount, android.widget.TextView statusText
            , android.widget.RelativeLayout rootLayout
            , android.widget.TextView timeText
            , android.widget.TextView tableText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.tableText = tableText;
    }

    @android.support.annotation.Nullable
    public OrderDiancanListBean getOrder() {
        return order;
    }

    public abstract void setOrder(@android.support.annotation.Nullable OrderDiancanListBean order);

    @android.support.annotation.Nullable
    public AppConfig getListener() {
        return listener;
    }

    /**
     * The annotation allows null. Implementations decide whether this marks the binding dirty.
     */
    public abstract void setListener(@android.support.annotation.Nullable AppConfig listener);

    @android.support.annotation.NonNull
    public static DiancanOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DiancanOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent. The cast fails with ClassCastException if the layout
        // maps to a different binding type.
        return (DiancanOrderListBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list, null, false, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static DiancanOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DiancanOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing root with attachToRoot false uses the parent's layout parameters without adding
        // the row to it.
        return (DiancanOrderListBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list, root, attachToRoot, bindingComponent);
    }

    public static DiancanOrderListBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DiancanOrderListBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from adapter_dc_order_list rather than creating one.
        return (DiancanOrderListBinding) bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list);
    }
}
