/*
 * Exposes the widgets of the cart bar layout view_car, which ChooseFoodBinding also holds as an
 * included child. Static factories inflate view_car or bind an existing tree through
 * DataBindingUtil or ViewDataBinding.bind and cast the result, and a subclass constructor sets the
 * eight fields once after resolving the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.view.ShopCarView;

public abstract class ShopCarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout amountContainer;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView limitText;
    /**
     * This is the root of view_car: the subclass takes it from slot 0, so the other seven widgets
     * here all sit inside it.
     */
    @NonNull
    public final ShopCarView shopCarView;
    @NonNull
    public final TextView nonselectText;
    @NonNull
    public final RelativeLayout carLayout;
    @NonNull
    public final ImageView cartIcon;
    @NonNull
    public final TextView amountText;

    /**
     * Parameter order differs from the slot order the subclass uses (amountContainer is slot 3,
     * badgeText slot 7), so any reordering must be mirrored at the subclass's super call.
     */
    protected ShopCarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout amountContainer, TextView badgeText, TextView limitText, ShopCarView shopCarView, TextView nonselectText, RelativeLayout carLayout, ImageView cartIcon, TextView amountText) {
        super(bindingComponent, root, localFieldCount);
        this.amountContainer = amountContainer;
        this.badgeText = badgeText;
        this.limitText = limitText;
        this.shopCarView = shopCarView;
        this.nonselectText = nonselectText;
        this.carLayout = carLayout;
        this.cartIcon = cartIcon;
        this.amountText = amountText;
    }

    @NonNull
    public static ShopCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null parent supplies layout parameters, and the inflated root joins it only when
        // attachToRoot is true.
        return (ShopCarBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root stays detached and gets no container layout parameters.
        return (ShopCarBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.view_car, null, false, bindingComponent);
    }

    public static ShopCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShopCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from view_car; the cast relies on the library returning a
        // subclass of this type for that layout id.
        return (ShopCarBinding) bind(bindingComponent, view, ResourceIds.Layout.view_car);
    }
}
