/*
 * Exposes the cart pop-up layout view_carpop, which ChooseFoodBinding holds as an included child:
 * its root container, its cart list, whose type is MaxHeightRecyclerView, and the selected-count
 * text. Static factories inflate or bind view_carpop through DataBindingUtil or
 * ViewDataBinding.bind and cast the result, and a subclass constructor sets the three fields once.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.view.MaxHeightRecyclerView;

public abstract class ShopCarPopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MaxHeightRecyclerView carRecyclerView;
    @NonNull
    public final TextView selectNumText;

    /**
     * rootLayout is the root of view_carpop itself; the subclass takes it from slot 0 and the
     * other two views from slots 2 and 1.
     */
    protected ShopCarPopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, MaxHeightRecyclerView carRecyclerView, TextView selectNumText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.carRecyclerView = carRecyclerView;
        this.selectNumText = selectNumText;
    }

    @NonNull
    public static ShopCarPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCarPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null parent supplies layout parameters, and the root is added to it only when
        // attachToRoot is true.
        return (ShopCarPopBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_carpop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopCarPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCarPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent: the root stays detached and takes no container layout parameters.
        return (ShopCarPopBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_carpop, null, false, bindingComponent);
    }

    public static ShopCarPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShopCarPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a tree inflated from view_carpop; the cast assumes the library maps that layout
        // id to a subclass of this type.
        return (ShopCarPopBinding) bind(bindingComponent, view, ResourceIds.Layout.view_carpop);
    }
}
