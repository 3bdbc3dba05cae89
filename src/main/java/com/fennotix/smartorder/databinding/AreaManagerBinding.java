/*
 * Exposes the root container, the header row and the list of the area-management screen, and
 * provides static factories that inflate activity_area_manager or attach to an already inflated
 * tree. Every factory delegates to DataBindingUtil or ViewDataBinding.bind with that layout id and
 * casts the result, and a subclass constructor supplies the three views once.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.ResourceIds;

public abstract class AreaManagerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout layoutHead;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Unlike the other screen bindings, rootLayout here is the root view itself, so the public
     * field and the tree's root are the same object.
     */
    protected AreaManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, LinearLayout layoutHead, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.layoutHead = layoutHead;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static AreaManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null parent supplies layout parameters, and the inflated root joins that parent
        // only when attachToRoot is true.
        return (AreaManagerBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_area_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AreaManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the root stays detached and receives no container layout parameters.
        return (AreaManagerBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_area_manager, null, false, bindingComponent);
    }

    public static AreaManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AreaManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Assumes the view came from activity_area_manager, since the cast relies on the library
        // mapping that layout id to a subclass of this type.
        return (AreaManagerBinding) bind(bindingComponent, view, ResourceIds.Layout.activity_area_manager);
    }
}
