/*
 * Exposes the food-selection screen: its views, plus three child bindings for the layouts included
 * in activity_choose_food. The static factories inflate or bind that layout through
 * DataBindingUtil or ViewDataBinding.bind and cast the result to this type. The constructor stores
 * each child binding and registers it as contained in this one, which ties the children's
 * rebinding to this binding instead of leaving each to run alone.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public abstract class ChooseFoodBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * topBinding, shopCarPopBinding and shopCarBinding are bindings of included layouts, not
     * views; their widgets are reached through their own fields, for example
     * shopCarBinding.badgeText.
     */
    @NonNull
    public final ViewBlackBinding topBinding;

    @NonNull
    public final ShopCarPopBinding shopCarPopBinding;

    @NonNull
    public final ShopCarBinding shopCarBinding;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ClearEditText searchEdit;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView cartImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout toolbarLayout;


    /**
     * The three child bindings must already exist when this constructor runs, because each is
     * registered immediately after it is stored.
     */
    protected ChooseFoodBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, 
                                FrameLayout rootFrame, ViewBlackBinding topBinding, ShopCarPopBinding shopCarPopBinding, ShopCarBinding shopCarBinding, CoordinatorLayout coordinatorLayout, ClearEditText searchEdit, ImageView headerImage, LinearLayout contentLayout, ImageView cartImage, LinearLayout bottomLayout, TextView titleText, RelativeLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.topBinding = topBinding;
        // setContainedBinding marks this binding as the child's container, so a rebind the child
        // requests is routed through this binding rather than scheduled separately.
        setContainedBinding(this.topBinding);
        this.shopCarPopBinding = shopCarPopBinding;
        setContainedBinding(this.shopCarPopBinding);
        this.shopCarBinding = shopCarBinding;
        setContainedBinding(this.shopCarBinding);
        this.coordinatorLayout = coordinatorLayout;
        this.searchEdit = searchEdit;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.cartImage = cartImage;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ChooseFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChooseFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null parent supplies layout parameters, and the root is added to it only when
        // attachToRoot is true.
        return (ChooseFoodBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_choose_food, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChooseFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChooseFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is neither attached nor given container layout
        // parameters.
        return (ChooseFoodBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_choose_food, null, false, bindingComponent);
    }

    public static ChooseFoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseFoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a tree inflated from activity_choose_food; the cast assumes the library's
        // binding for that layout id extends this class.
        return (ChooseFoodBinding) bind(bindingComponent, view, ResourceIds.Layout.activity_choose_food);
    }
}
