/*
 * Declares the binding for the fragment_menu_manager layout and exposes a RelativeLayout and a
 * RecyclerView as public final fields. Static inflate overloads create the tree from
 * R.layout.fragment_menu_manager, and bind overloads wrap a view already inflated from it. All of
 * them delegate to DataBindingUtil, substitute the default DataBindingComponent when none is
 * given, and cast the returned binding to this type.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.R;

public abstract class FragmentMenuManagerBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the two views. ViewDataBinding receives the component, the root view and the number
     * of observable fields to track.
     */
    protected FragmentMenuManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @android.support.annotation.NonNull
    public static FragmentMenuManagerBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuManagerBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // When root is non-null but attachToRoot is false, root only provides layout params, and
        // the view is returned detached.
        return (FragmentMenuManagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_manager, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentMenuManagerBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuManagerBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached.
        return (FragmentMenuManagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_manager, null, false, bindingComponent);
    }

    public static FragmentMenuManagerBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMenuManagerBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because the library's bind returns a general ViewDataBinding. The
        // layout id selects which binding class is created.
        return (FragmentMenuManagerBinding) bind(bindingComponent, view, R.layout.fragment_menu_manager);
    }
}
