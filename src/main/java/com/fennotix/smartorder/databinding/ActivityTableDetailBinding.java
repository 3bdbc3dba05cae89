/*
 * Typed handle on the activity_table_detail layout, holding thirteen views in final fields: three
 * edit boxes, a button, three text views, four linear layouts, a relative layout and an image
 * view. The constructor stores them once. Inflate overloads create the layout and bind overloads
 * wrap an existing view tree, and the overloads without a DataBindingComponent reuse the default
 * one and forward to the full form. No bindable variables are declared, so screen code reads and
 * writes the views through these fields directly.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;

public abstract class ActivityTableDetailBinding extends ViewDataBinding {

  // views
  @NonNull
  public final EditText editText;
  @NonNull
  public final Button button;
  @NonNull
  public final TextView deleteTable;
  @NonNull
  public final LinearLayout layout1;
  @NonNull
  public final LinearLayout layout2;
  @NonNull
  public final LinearLayout layout3;
  @NonNull
  public final RelativeLayout layoutQrcode;
  @NonNull
  public final LinearLayout layoutScan;
  @NonNull
  public final EditText peopleNum;
  @NonNull
  public final TextView saveQrcode;
  @NonNull
  public final EditText tableCode;
  @NonNull
  public final ImageView tableQrcode;
  @NonNull
  public final TextView tvQrcode;

  /**
   * The thirteen view parameters are positional and match the field order. A subclass that passes
   * two same-typed views in swapped order, such as peopleNum and tableCode, binds each field to
   * the wrong view without any type error.
   */
  protected ActivityTableDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , EditText editText
    , Button button
    , TextView deleteTable
    , LinearLayout layout1
    , LinearLayout layout2
    , LinearLayout layout3
    , RelativeLayout layoutQrcode
    , LinearLayout layoutScan
    , EditText peopleNum
    , TextView saveQrcode
    , EditText tableCode
    , ImageView tableQrcode
    , TextView tvQrcode
  ) {
    super(bindingComponent, root, localFieldCount);
    this.editText = editText;
    this.button = button;
    this.deleteTable = deleteTable;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutQrcode = layoutQrcode;
    this.layoutScan = layoutScan;
    this.peopleNum = peopleNum;
    this.saveQrcode = saveQrcode;
    this.tableCode = tableCode;
    this.tableQrcode = tableQrcode;
    this.tvQrcode = tvQrcode;
  }

  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Each shorter overload forwards to a full one with the default component from
    // DataBindingUtil, so only the overloads that take an explicit component can change it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTableDetailBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_table_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment: the returned binding's root stays detached until the caller
    // adds it.
    return (ActivityTableDetailBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_table_detail, null, false, bindingComponent);
  }
  public static ActivityTableDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTableDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTableDetailBinding)bind(bindingComponent, view, ResourceIds.Layout.activity_table_detail);
  }
}
