/*
 * Exposes the root LinearLayout, the content FrameLayout and the BottomNavigationView of the
 * activity_main layout, plus static factories for the binding. The inflate overloads let
 * DataBindingUtil build the concrete type for that layout id. The bind overloads wrap a root
 * already inflated from activity_main. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final BottomNavigationView navigation;

    /**
     * rootView is the inflated root handed to the base class. The field root holds the
     * LinearLayout from slot 0 of the mapped views. MainBindingImpl passes localFieldCount as 0.
     */
    protected MainBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
        , LinearLayout root
        , FrameLayout content
        , BottomNavigationView navigation
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.content = content;
        this.navigation = navigation;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent yields a detached tree. A non-null parent with attachToRoot false only lends
     * its layout parameters.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as passing a null parent and attachToRoot false.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MainBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_main, null, false, bindingComponent);
    }
    public static MainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root inflated from activity_main, since that layout id picks the
     * binding created for it.
     */
    public static MainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MainBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.activity_main);
    }
}
