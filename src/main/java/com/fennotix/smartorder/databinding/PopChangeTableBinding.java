/*
 * Gives callers typed handles on the seven views of the pop_change_table layout. These are an OK
 * button, a MyGridView2, a bottom LinearLayout, the root RelativeLayout, two current-table
 * TextViews and a cancel TextView. Unlike a binding that keeps its root private, this one exposes
 * the root as the public field rootLayout. The inflate overloads pass
 * ResourceIds.Layout.pop_change_table to DataBindingUtil.inflate, and the bind overloads pass it
 * to ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). All seven fields are final and set once by the
 * constructor.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.MyGridView2;

public abstract class PopChangeTableBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final Button okButton;
    @android.support.annotation.NonNull
    public final MyGridView2 gridView;
    @android.support.annotation.NonNull
    public final LinearLayout layoutBottom;
    @android.support.annotation.NonNull
    public final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView tableCurrent;
    @android.support.annotation.NonNull
    public final TextView tableCurrent2;
    @android.support.annotation.NonNull
    public final TextView cancelText;

    /**
     * Parameter order is fixed and a subclass must pass its views in exactly this order. Swapping
     * two views of the same type, such as the three TextViews, would compile but leave the fields
     * pointing at the wrong views.
     */
    protected PopChangeTableBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button okButton
        , MyGridView2 gridView
        , LinearLayout layoutBottom
        , RelativeLayout rootLayout
        , TextView tableCurrent
        , TextView tableCurrent2
        , TextView cancelText
        ) {
        // The base constructor must run first, as Java requires, before any view field can be
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.gridView = gridView;
        this.layoutBottom = layoutBottom;
        this.rootLayout = rootLayout;
        this.tableCurrent = tableCurrent;
        this.tableCurrent2 = tableCurrent2;
        this.cancelText = cancelText;
    }

    @android.support.annotation.NonNull
    public static PopChangeTableBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and keeps LayoutInflater's meaning of root and attachToRoot.
        // When attachToRoot is false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PopChangeTableBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if pop_change_table is bound to a different
        // binding type.
        return (PopChangeTableBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.pop_change_table, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PopChangeTableBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PopChangeTableBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the inflated root gets no parent layout params and is not attached
        // anywhere. The caller has to place getRoot() itself.
        return (PopChangeTableBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.pop_change_table, null, false, bindingComponent);
    }
    public static PopChangeTableBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopChangeTableBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view tree. The view passed in must be the root of a pop_change_table
        // layout, or the cast fails.
        return (PopChangeTableBinding)bind(bindingComponent, view, ResourceIds.Layout.pop_change_table);
    }
}
