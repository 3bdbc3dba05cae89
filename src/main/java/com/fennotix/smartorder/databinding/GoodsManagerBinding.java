/*
 * Holds the XListView of the activity_goods_manager layout and offers static factories that return
 * this abstract type. The inflate overloads pass the layout id to DataBindingUtil, which builds
 * the concrete binding. The bind overloads wrap a view that is already that layout's root.
 * Omitting the component means DataBindingUtil.getDefaultComponent() is used instead.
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

import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class GoodsManagerBinding extends ViewDataBinding {
    @NonNull
    public final XListView listView;

    /**
     * The subclass calls this after it has located the list view, and the field stays fixed for
     * the life of the binding.
     */
    protected GoodsManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , XListView listView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    @NonNull
    public static GoodsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot true adds the inflated tree to root. False with a non-null root only borrows
     * the parent's layout parameters.
     */
    @NonNull
    public static GoodsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsManagerBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_goods_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to passing a null parent and attachToRoot false.
     */
    @NonNull
    public static GoodsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsManagerBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_goods_manager, null, false, bindingComponent);
    }
    public static GoodsManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root inflated from activity_goods_manager, because that id decides
     * which binding is built.
     */
    public static GoodsManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsManagerBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.activity_goods_manager);
    }
}
