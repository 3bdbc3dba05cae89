/*
 * Declares the binding for the adapter_noopsyche_analysis item layout, which exposes no public
 * view fields and only carries a bindable MarketCenterBean. The static inflate overloads inflate
 * that layout through DataBindingUtil and the bind overloads wrap an already inflated view, using
 * the default component when none is passed. The abstract setMarketCenterBean is implemented by
 * AdapterNoopsycheAnalysisBindingImpl, which keeps its views private and binds only the bean's
 * icon.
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

public abstract class AdapterNoopsycheAnalysisBinding extends android.databinding.ViewDataBinding {
  /**
   * Stored by the subclass setter and returned by getMarketCenterBean; it holds null until a bean
   * is set.
   */
  @Bindable
  protected MarketCenterBean mMarketCenterBean;

  /**
   * Receives no views, so every view reference lives in the subclass.
   */
  protected AdapterNoopsycheAnalysisBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
  ) {
    super(bindingComponent, root_, localFieldCount);
  }
  public abstract void setMarketCenterBean(@Nullable MarketCenterBean marketCenterBean);
  @Nullable
  public MarketCenterBean getMarketCenterBean() {
    return mMarketCenterBean;
  }
  @NonNull
  public static AdapterNoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterNoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterNoopsycheAnalysisBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_noopsyche_analysis, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterNoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterNoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterNoopsycheAnalysisBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_noopsyche_analysis, null, false, bindingComponent);
  }
  public static AdapterNoopsycheAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from adapter_noopsyche_analysis.
   */
  public static AdapterNoopsycheAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterNoopsycheAnalysisBinding)bind(bindingComponent, view, com.fennotix.shop.R.layout.adapter_noopsyche_analysis);
  }
}
