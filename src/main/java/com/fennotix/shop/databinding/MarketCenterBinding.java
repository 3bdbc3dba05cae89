/*
 * Exposes the grid and image views of the market center layout plus one bindable String,
 * channelName, and supplies factories that inflate or bind that layout. Reads of channelName go
 * through the getter here, but writing is abstract, so the subclass decides how a new value is
 * stored. The inflate overloads fill in DataBindingUtil's default component when none is given,
 * and all of them end in DataBindingUtil with R.layout.activity_market_center. The bind overloads
 * wrap a tree that is already inflated.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.fennotix.shop.R;

public abstract class MarketCenterBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final com.fennotix.uiwidgetutillib.widget.MyGridView gridView;
    @android.support.annotation.NonNull
    public final com.fennotix.shop.widget.XImageView imageView;
    @android.databinding.Bindable
    protected String channelName;
    /**
     * Only the two views with ids are passed here; the subclass keeps any root container itself.
     */
    protected MarketCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.fennotix.uiwidgetutillib.widget.MyGridView gridView
        , com.fennotix.shop.widget.XImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
        this.imageView = imageView;
    }
    //getters and setters
    public abstract void setChannelName(@android.support.annotation.Nullable String channelName);
    /**
     * Returns the value the last setter call stored, and null before any call.
     */
    @android.support.annotation.Nullable
    public String getChannelName() {
        return channelName;
    }
    //binder methods
    @android.support.annotation.NonNull
    public static MarketCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // The default component may be null, which the nullable overload below accepts.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MarketCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and not attached, so the caller must add the returned root to a hierarchy
        // itself.
        return (MarketCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_market_center,null,false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MarketCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater,  @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MarketCenterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil builds a binding of another type
        // for this layout id.
        return (MarketCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_market_center, root, attachToRoot, bindingComponent);
    }
    public static MarketCenterBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MarketCenterBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a tree inflated elsewhere; the view should be the root of an activity_market_center
        // layout.
        return (MarketCenterBinding)bind(bindingComponent, view, R.layout.activity_market_center);
    }
}
