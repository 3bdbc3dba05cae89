/*
 * Declares the binding base for the adapter_menu layout: a bindable MenuBean plus final references
 * to a recycler list, a frame container and a name text view. setMenu() is abstract, so how the
 * bean reaches the views is left to a subclass. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given, then delegate and cast the result to
 * MenuBinding.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.uiwidgetutillib.widget.MyRecyclerView;

public abstract class MenuBinding extends ViewDataBinding {

    /**
     * Marked bindable so that property-change notifications can name it. It is returned as stored
     * by getMenu().
     */
    @android.databinding.Bindable
    protected MenuBean menu;

    @android.support.annotation.NonNull
    public final MyRecyclerView menuList;
    @android.support.annotation.NonNull
    public final FrameLayout menuContainer;
    @android.support.annotation.NonNull
    public final TextView menuName;

    /**
     * A subclass passes the three views in this order. localFieldCount is the number of observable
     * fields it tracks.
     */
    protected MenuBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                          int localFieldCount, MyRecyclerView menuList
            , FrameLayout menuContainer
            , TextView menuName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.menuList = menuList;
        this.menuContainer = menuContainer;
        this.menuName = menuName;
    }

    @android.support.annotation.Nullable
    public MenuBean getMenu() {
        return menu;
    }

    /**
     * Implementations decide whether storing the menu marks the binding dirty. A null menu is
     * allowed by the annotation.
     */
    public abstract void setMenu(@android.support.annotation.Nullable MenuBean menu);

    @android.support.annotation.NonNull
    public static MenuBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static MenuBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent. The cast throws ClassCastException if the layout
        // resolves to another binding type.
        return (MenuBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_menu, null, false, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static MenuBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static MenuBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MenuBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_menu, root, attachToRoot, bindingComponent);
    }

    public static MenuBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MenuBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from adapter_menu rather than inflating a new one.
        return (MenuBinding) bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.adapter_menu);
    }
}
