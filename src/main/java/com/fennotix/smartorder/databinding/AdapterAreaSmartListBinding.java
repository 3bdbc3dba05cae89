/*
 * Typed handle on the adapter_areasmart_list item layout, holding a RelativeLayout, an ImageView
 * and two TextViews, plus one bindable AreaSmartBean. Screen code sets the bean through the
 * abstract setAreaSmart, which the subclass implements by storing it and scheduling a rebind.
 * getAreaSmart returns whatever was last stored, or null before any set. Inflate overloads create
 * the item view and bind overloads wrap an existing one, with overloads lacking a
 * DataBindingComponent forwarding the default component.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.ResourceIds;

public abstract class AdapterAreaSmartListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  // variables
  @Bindable
  protected AreaSmartBean areaSmart;

  protected AdapterAreaSmartListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , RelativeLayout relativeLayout
    , ImageView imageView
    , TextView titleText
    , TextView subtitleText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  /**
   * The implementation below stores the bean, marks it dirty and requests a rebind. Null is
   * accepted and leaves the title text null on the next rebind.
   */
  public abstract void setAreaSmart(@Nullable AreaSmartBean areaSmart);
  @Nullable
  public AreaSmartBean getAreaSmart() {
    return areaSmart;
  }

  @NonNull
  public static AdapterAreaSmartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterAreaSmartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAreaSmartListBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_areasmart_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterAreaSmartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterAreaSmartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Creates a detached item view; no parent is used to compute its layout params.
    return (AdapterAreaSmartListBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_areasmart_list, null, false, bindingComponent);
  }
  public static AdapterAreaSmartListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static AdapterAreaSmartListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAreaSmartListBinding)bind(bindingComponent, view, ResourceIds.Layout.adapter_areasmart_list);
  }
}
