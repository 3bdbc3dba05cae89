/*
 * Declares the binding for the fragment_menu_order layout with nine public final views. They are
 * three TextViews (titleText, subtitleText, countText), an XImageView, an ImageView, a
 * LinearLayout, two RelativeLayouts and an XRecycleView. Callers reach these views through the
 * fields instead of looking them up. Static inflate overloads build the tree from
 * R.layout.fragment_menu_order, and bind overloads wrap an existing view. Each delegates to
 * DataBindingUtil, uses the default DataBindingComponent when none is passed, and casts the result
 * to this type.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.XRecycleView;

public abstract class FragmentMenuOrderBinding extends ViewDataBinding {
    /**
     * No field is assigned outside the constructor, so the set of views is fixed once the binding
     * exists.
     */
    @android.support.annotation.NonNull
    public final TextView titleText;
    @android.support.annotation.NonNull
    public final XImageView headerImage;
    @android.support.annotation.NonNull
    public final LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final TextView subtitleText;
    @android.support.annotation.NonNull
    public final ImageView arrowImage;
    @android.support.annotation.NonNull
    public final TextView countText;
    @android.support.annotation.NonNull
    public final RelativeLayout emptyLayout;
    @android.support.annotation.NonNull
    public final RelativeLayout listLayout;
    @android.support.annotation.NonNull
    public final XRecycleView recycleList;

    /**
     * Three TextViews and two RelativeLayouts share types, so the compiler accepts swapped
     * positions. A subclass must pass each view in the declared order.
     */
    protected FragmentMenuOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , XImageView headerImage
            , LinearLayout contentLayout
            , TextView subtitleText
            , ImageView arrowImage
            , TextView countText
            , RelativeLayout emptyLayout
            , RelativeLayout listLayout
            , XRecycleView recycleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.countText = countText;
        this.emptyLayout = emptyLayout;
        this.listLayout = listLayout;
        this.recycleList = recycleList;
    }

    @android.support.annotation.NonNull
    public static FragmentMenuOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. In that case attachToRoot has no effect in LayoutInflater, and the
        // view is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for the new tree, and with attachToRoot true the tree is also added
        // to root.
        return (FragmentMenuOrderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_order, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentMenuOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout params of the layout's root element are not applied until the
        // view is added to one.
        return (FragmentMenuOrderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_order, null, false, bindingComponent);
    }

    public static FragmentMenuOrderBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMenuOrderBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Builds the binding over an existing view rather than inflating, and the layout id tells
        // the library which binding to create.
        return (FragmentMenuOrderBinding) bind(bindingComponent, view, R.layout.fragment_menu_order);
    }
}
