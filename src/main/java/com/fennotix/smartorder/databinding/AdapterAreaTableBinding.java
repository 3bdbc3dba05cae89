/*
 * Typed handle on the adapter_area_table item layout, with a LinearLayout, a MyGridView2 and a
 * TextView in final fields and one bindable AreaTableBean. The bean goes in through the abstract
 * setAreaTable, which the subclass implements by storing it and requesting a rebind. getAreaTable
 * returns the last stored bean or null. Inflate overloads create the item and bind overloads wrap
 * an existing view, with the shorter ones forwarding the default DataBindingComponent.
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

import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.MyGridView2;

public abstract class AdapterAreaTableBinding extends ViewDataBinding {

  // views
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final MyGridView2 gridView;
  @NonNull
  public final TextView textView;
  // variables
  @Bindable
  protected AreaTableBean areaTable;

  protected AdapterAreaTableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , LinearLayout linearLayout
    , MyGridView2 gridView
    , TextView textView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout = linearLayout;
    this.gridView = gridView;
    this.textView = textView;
  }
  /**
   * The only way the bound area name changes. Setting null leaves the text view with null text on
   * the next rebind.
   */
  public abstract void setAreaTable(@Nullable AreaTableBean areaTable);
  @Nullable
  public AreaTableBean getAreaTable() {
    return areaTable;
  }

  @NonNull
  public static AdapterAreaTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterAreaTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAreaTableBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_area_table, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterAreaTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterAreaTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Creates the item with no parent, so the caller attaches the returned root itself.
    return (AdapterAreaTableBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_area_table, null, false, bindingComponent);
  }
  public static AdapterAreaTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static AdapterAreaTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAreaTableBinding)bind(bindingComponent, view, ResourceIds.Layout.adapter_area_table);
  }
}
