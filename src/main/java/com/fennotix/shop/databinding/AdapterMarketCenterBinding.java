/*
 * Exposes the two text views and the XImageView of the adapter_market_center item layout and keeps
 * a bindable MarketCenterBean for them. The static inflate and bind overloads create or attach the
 * binding for that layout through DataBindingUtil, using the default component when none is given.
 * setMarketCenterBean is abstract; AdapterMarketCenterBindingImpl implements it by storing the
 * bean in mMarketCenterBean and scheduling a rebind that copies the bean's values into these
 * views.
 */
package com.fennotix.shop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class AdapterMarketCenterBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;
  @NonNull
  public final XImageView imageView;
  @NonNull
  public final android.widget.TextView textView2;
  /**
   * Written by the subclass setter and read back by getMarketCenterBean and by the subclass when
   * it binds.
   */
  @Bindable
  protected MarketCenterBean mMarketCenterBean;

  /**
   * Takes the item's views in the order textView, imageView, textView2 and stores them unchanged.
   */
  protected AdapterMarketCenterBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.TextView textView
    , XImageView imageView
    , android.widget.TextView textView2
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
    this.textView2 = textView2;
  }
  public abstract void setMarketCenterBean(@Nullable MarketCenterBean marketCenterBean);
  @Nullable
  public MarketCenterBean getMarketCenterBean() {
    return mMarketCenterBean;
  }
  @NonNull
  public static AdapterMarketCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterMarketCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterMarketCenterBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_market_center, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterMarketCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterMarketCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterMarketCenterBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_market_center, null, false, bindingComponent);
  }
  public static AdapterMarketCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps an existing adapter_market_center view.
   */
  public static AdapterMarketCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterMarketCenterBinding)bind(bindingComponent, view, com.fennotix.shop.R.layout.adapter_market_center);
  }
}
