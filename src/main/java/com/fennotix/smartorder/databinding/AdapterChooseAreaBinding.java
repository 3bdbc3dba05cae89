/*
 * Typed handle on the adapter_choose_area item layout, with an XImageView, a TextView and a
 * LinearLayout in final fields and one bindable AreaSmartBean, the same bean type the area list
 * item binds. The bean is set through the abstract setAreaSmart of a subclass, and getAreaSmart
 * returns the last stored value or null. Inflate overloads create the item view and bind overloads
 * wrap an existing one, each shorter overload forwarding the default DataBindingComponent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class AdapterChooseAreaBinding extends ViewDataBinding {

  // views
  @NonNull
  public final XImageView imageView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final LinearLayout linearLayout;
  // variables
  @Bindable
  protected AreaSmartBean areaSmart;

  /**
   * Fields are final, so the views cannot be swapped after construction; localFieldCount goes
   * straight to the parent.
   */
  protected AdapterChooseAreaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , XImageView imageView
    , TextView textView
    , LinearLayout linearLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.linearLayout = linearLayout;
  }
  /**
   * Abstract here; a concrete subclass decides how storing the bean updates the views.
   */
  public abstract void setAreaSmart(@Nullable AreaSmartBean areaSmart);
  @Nullable
  public AreaSmartBean getAreaSmart() {
    return areaSmart;
  }

  @NonNull
  public static AdapterChooseAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterChooseAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterChooseAreaBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_choose_area, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterChooseAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes null as the parent and false for attachToRoot, so the root comes back detached.
    return (AdapterChooseAreaBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_choose_area, null, false, bindingComponent);
  }
  public static AdapterChooseAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static AdapterChooseAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterChooseAreaBinding)bind(bindingComponent, view, ResourceIds.Layout.adapter_choose_area);
  }
}
