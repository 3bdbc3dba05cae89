/*
 * Typed handle on the activity_start_dc layout, exposing its root RelativeLayout and one TextView
 * through final fields. Inflate overloads build the layout and return the binding; bind overloads
 * attach to a view already inflated from that layout. Overloads lacking a DataBindingComponent
 * pass the default component on to the full version, so every path ends in either
 * DataBindingUtil.inflate or the inherited bind with the same layout resource.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;

public abstract class ActivityStartDcBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final TextView textView;

  /**
   * localFieldCount is the number of observable fields the subclass tracks, and goes straight to
   * the parent. The views are stored as given and, being final, are never replaced.
   */
  protected ActivityStartDcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , RelativeLayout relativeLayout
    , TextView textView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityStartDcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStartDcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityStartDcBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_start_dc, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStartDcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStartDcBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller must attach the root.
    return (ActivityStartDcBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_start_dc, null, false, bindingComponent);
  }
  public static ActivityStartDcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityStartDcBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityStartDcBinding)bind(bindingComponent, view, ResourceIds.Layout.activity_start_dc);
  }
}
