/*
 * Declares the binding for the adapter_table layout and exposes a LinearLayout named container and
 * two TextViews, tableIcon and title. The class name and the layout name differ, but every factory
 * here uses R.layout.adapter_table. Inflate overloads create a new tree from that layout, and bind
 * overloads wrap an existing one. All go through DataBindingUtil, using the default
 * DataBindingComponent when none is given, and cast the result to this type.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;

public abstract class TableItemBinding extends ViewDataBinding {

    /**
     * container is a view inside the layout, not its root. TableItemBindingImpl keeps the root
     * separately.
     */
    @android.support.annotation.NonNull
    public final LinearLayout container;
    @android.support.annotation.NonNull
    public final TextView tableIcon;
    @android.support.annotation.NonNull
    public final TextView title;

    /**
     * tableIcon and title are both TextViews, so only their position tells them apart.
     */
    protected TableItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TextView tableIcon
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tableIcon = tableIcon;
        this.title = title;
    }

    @android.support.annotation.NonNull
    public static TableItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static TableItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Each call inflates a fresh tree. With a parent and attachToRoot false, the parent only
        // supplies layout params.
        return (TableItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_table, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static TableItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static TableItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root view is detached and must be added by the
        // caller.
        return (TableItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_table, null, false, bindingComponent);
    }

    public static TableItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TableItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Uses R.layout.adapter_table, so the library creates the binding for that layout over the
        // given view.
        return (TableItemBinding) bind(bindingComponent, view, R.layout.adapter_table);
    }
}
