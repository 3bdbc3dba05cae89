package com.fennotix.smartorder.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * Base binding for the order list row. It holds the order bean and the listener, and the
 * subclasses apply them.
 */
public abstract class DiancanOrderListBinding extends android.databinding.ViewDataBinding {

    @android.databinding.c
    protected OrderDiancanListBean order;
    @android.databinding.c
    protected AppConfig listener;

    /**
     * These views are fixed at construction. The subclass passes them in from its bindings array.
     */
    @android.support.annotation.ag
    public final TextView statusText;
    @android.support.annotation.ag
    public final RelativeLayout rootLayout;
    @android.support.annotation.ag
    public final TextView timeText;
    @android.support.annotation.ag
    public final TextView tableText;

    /**
     * The parameter order must match the slot casts in the subclass. Three of the views are
     * TextViews, so a swap still compiles.
     */
    protected DiancanOrderListBinding(android.databinding.k bindingComponent, View root,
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

    @android.support.annotation.ah
    public OrderDiancanListBean getOrder() {
        return order;
    }

    /**
     * Implementations set the order's dirty bit and request a rebind.
     */
    public abstract void setOrder(@android.support.annotation.ah OrderDiancanListBean order);

    @android.support.annotation.ah
    public AppConfig getListener() {
        return listener;
    }

    /**
     * Implementations decide whether setting a listener triggers a rebind.
     */
    public abstract void setListener(@android.support.annotation.ah AppConfig listener);

    @android.support.annotation.ag
    public static DiancanOrderListBinding inflate(@android.support.annotation.ag android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.l.a());
    }

    @android.support.annotation.ag
    public static DiancanOrderListBinding inflate(@android.support.annotation.ag android.view.LayoutInflater inflater, @android.support.annotation.ah android.databinding.k bindingComponent) {
        // The inflated view is not attached to a parent, which suits use as an adapter row.
        return (DiancanOrderListBinding) android.databinding.l.a(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list, null, false, bindingComponent);
    }

    @android.support.annotation.ag
    public static DiancanOrderListBinding inflate(@android.support.annotation.ag android.view.LayoutInflater inflater, @android.support.annotation.ah android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.l.a());
    }

    @android.support.annotation.ag
    public static DiancanOrderListBinding inflate(@android.support.annotation.ag android.view.LayoutInflater inflater, @android.support.annotation.ah android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.ah android.databinding.k bindingComponent) {
        return (DiancanOrderListBinding) android.databinding.l.a(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list, root, attachToRoot, bindingComponent);
    }

    /**
     * The default-component overload for a view already inflated from adapter_dc_order_list.
     */
    public static DiancanOrderListBinding bind(@android.support.annotation.ag View view) {
        return bind(view, android.databinding.l.a());
    }

    public static DiancanOrderListBinding bind(@android.support.annotation.ag View view, @android.support.annotation.ah android.databinding.k bindingComponent) {
        // The view must come from adapter_dc_order_list, or the cast to this type fails.
        return (DiancanOrderListBinding) a(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.adapter_dc_order_list);
    }
}
