/*
 * Wraps the view_black layout, whose only bound view is its root, exposed as the public field
 * rootView. The inflate overloads hand ResourceIds.Layout.view_black to DataBindingUtil.inflate,
 * and the bind overloads hand it to ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Casting the library's result to this type fails if the
 * layout is bound to a different binding class.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.smartorder.ResourceIds;

public abstract class ViewBlackBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final View rootView;

    /**
     * A subclass passes the root it found as rootView. The parent class stores the same tree
     * through _root.
     */
    protected ViewBlackBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View rootView
        ) {
        // The base class must be constructed before rootView can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @android.support.annotation.NonNull
    public static ViewBlackBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewBlackBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws ClassCastException if view_black maps to another binding type.
        return (ViewBlackBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_black, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewBlackBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewBlackBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent layout params. The caller must add getRoot() to a
        // container itself.
        return (ViewBlackBinding) android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_black, null, false, bindingComponent);
    }
    public static ViewBlackBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewBlackBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view_black root instead of inflating a new one.
        return (ViewBlackBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.view_black);
    }
}
