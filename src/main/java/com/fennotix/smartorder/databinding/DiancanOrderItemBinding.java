/*
 * Shows one order in a list row: its status, creation time and a table label each go into a text
 * view. The private constructor takes four slots from mapBindings without an id map, and the
 * parent stores the slots as statusText, rootLayout, timeText and tableText. setOrder() marks bit
 * 0x2 and requests a rebind. executeBindings() snapshots and clears the flags, reads the three
 * order fields once and writes all three texts. The listener variable is accepted and stored but
 * never shown.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.BindingVariables;

public class DiancanOrderItemBinding extends DiancanOrderListBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * With a null id map, every slot is filled from a view that carries a binding or from the root
     * itself.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    public DiancanOrderItemBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DiancanOrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 0, the root, also serves as the parent's rootLayout. Slot 1 is the table view, slot
        // 2 the time view and slot 3 the status view, and all four tags are cleared below.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.tableText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this binding, bit 0x4 is the full refresh and bit 0x2 is the order.
            // executeBindings() masks with 0x6.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // BindingVariables.WINDOW routes to setListener() and VIEW_MODEL routes to setOrder(). Any
        // other id returns false.
        if (BindingVariables.WINDOW == variableId) {
            setListener((com.fennotix.uiwidgetutillib.config.AppConfig) variable);
        } else if (BindingVariables.VIEW_MODEL == variableId) {
            setOrder((com.fennotix.smartorder.bean.OrderDiancanListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@android.support.annotation.Nullable com.fennotix.uiwidgetutillib.config.AppConfig Listener) {
        // This only stores the value: it sets no dirty bit and requests no rebind, and
        // executeBindings() reads nothing from it.
        this.listener = Listener;
    }

    @Override
    public void setOrder(@android.support.annotation.Nullable com.fennotix.smartorder.bean.OrderDiancanListBean Order) {
        this.order = Order;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.fennotix.smartorder.bean.OrderDiancanListBean order = this.order;
        java.lang.String orderStatusName = null;
        java.lang.String orderTableNo = null;
        java.lang.String orderGmtCreate = null;
        java.lang.String orderTableNoLabel = null;

        // For example, after setOrder() the flags are 0x2, and 0x2 & 0x6 = 0x2, so the order is
        // read. After invalidateAll() the flags are 0x4, which also passes.
        if ((dirtyFlags & 0x6L) != 0) {


            if (order != null) {
                // read order.statusName
                orderStatusName = order.getStatusName();
                // read Order.tableNo
                orderTableNo = order.getTableNo();
                // read order.gmtCreate
                orderGmtCreate = order.getGmtCreate();
            }


            // table number followed by its suffix
            orderTableNoLabel = (orderTableNo) + "\u53f7\u684c";
        }
        // All three texts are written together. A null order therefore sets the status and time
        // views to null.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, orderStatusName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, orderGmtCreate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableText, orderTableNoLabel);
        }
    }
}
