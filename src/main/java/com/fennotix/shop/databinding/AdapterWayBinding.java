/*
 * Exposes the views of the adapter_way item layout: two text views, an XImageView from the shop
 * widget package, a RelativeLayout and a plain ImageView, plus a bindable LocateDataBean. The
 * static inflate overloads build the layout through DataBindingUtil and the bind overloads wrap an
 * existing view, using the default component when none is passed. The abstract setLocateDataBean
 * is implemented by AdapterWayBindingImpl, which binds the bean's description and title and uses
 * its arrow flag to show or hide imageView2.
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

import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public abstract class AdapterWayBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;
  /**
   * Declared with com.fennotix.shop.widget.XImageView, not the uiwidgetutillib type used by the
   * market center bindings.
   */
  @NonNull
  public final XImageView imageView;
  @NonNull
  public final android.widget.RelativeLayout relativeLayout;
  @NonNull
  public final android.widget.ImageView imageView2;
  @NonNull
  public final android.widget.TextView textView2;
  /**
   * Set by the subclass setter and read when the views are bound; it holds null until a bean is
   * set.
   */
  @Bindable
  protected LocateDataBean mLocateDataBean;

  /**
   * Takes the views in the order textView, imageView, relativeLayout, imageView2, textView2 and
   * stores each unchanged.
   */
  protected AdapterWayBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.TextView textView
    , XImageView imageView
    , android.widget.RelativeLayout relativeLayout
    , android.widget.ImageView imageView2
    , android.widget.TextView textView2
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
  }
  public abstract void setLocateDataBean(@Nullable LocateDataBean locateDataBean);
  @Nullable
  public LocateDataBean getLocateDataBean() {
    return mLocateDataBean;
  }
  @NonNull
  public static AdapterWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterWayBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_way, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterWayBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_way, null, false, bindingComponent);
  }
  public static AdapterWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from adapter_way.
   */
  public static AdapterWayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterWayBinding)bind(bindingComponent, view, com.fennotix.shop.R.layout.adapter_way);
  }
}
