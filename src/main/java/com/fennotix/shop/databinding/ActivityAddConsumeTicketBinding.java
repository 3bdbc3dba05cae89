/*
 * Holds direct references to the seventeen views of the activity_add_consume_ticket layout and a
 * bindable SendTicketBean, so screen code can reach the form's fields without lookups by id. The
 * static inflate overloads build the layout through DataBindingUtil, and the bind overloads attach
 * to a view that is already inflated. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(). The bean setter is abstract, so a concrete subclass
 * decides how a new bean reaches the views, while getSendTicketBean only reads the protected field
 * that subclass fills.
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

import com.fennotix.shop.bean.SendTicketBean;

public abstract class ActivityAddConsumeTicketBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button button;
  @NonNull
  public final android.widget.EditText editText;
  @NonNull
  public final android.widget.TextView textView;
  @NonNull
  public final android.widget.LinearLayout linearLayout;
  @NonNull
  public final android.widget.LinearLayout linearLayout2;
  @NonNull
  public final android.widget.EditText editText2;
  @NonNull
  public final android.widget.EditText editText3;
  @NonNull
  public final android.widget.EditText editText4;
  @NonNull
  public final android.widget.EditText editText5;
  @NonNull
  public final android.widget.EditText editText6;
  @NonNull
  public final android.widget.EditText editText7;
  @NonNull
  public final android.widget.TextView textView2;
  @NonNull
  public final android.widget.EditText editText8;
  @NonNull
  public final android.widget.TextView textView3;
  @NonNull
  public final android.widget.EditText editText9;
  @NonNull
  public final android.widget.TextView textView4;
  @NonNull
  public final android.widget.TextView textView5;
  @Bindable
  protected SendTicketBean mSendTicketBean;

  /**
   * Receives views the caller has already located and stores each in its final field;
   * localFieldCount goes to ViewDataBinding unchanged and sets how many observable local fields
   * the subclass tracks.
   */
  protected ActivityAddConsumeTicketBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.Button button
    , android.widget.EditText editText
    , android.widget.TextView textView
    , android.widget.LinearLayout linearLayout
    , android.widget.LinearLayout linearLayout2
    , android.widget.EditText editText2
    , android.widget.EditText editText3
    , android.widget.EditText editText4
    , android.widget.EditText editText5
    , android.widget.EditText editText6
    , android.widget.EditText editText7
    , android.widget.TextView textView2
    , android.widget.EditText editText8
    , android.widget.TextView textView3
    , android.widget.EditText editText9
    , android.widget.TextView textView4
    , android.widget.TextView textView5
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.button = button;
    this.editText = editText;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.textView2 = textView2;
    this.editText8 = editText8;
    this.textView3 = textView3;
    this.editText9 = editText9;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }
  /**
   * Abstract so the subclass decides how a new bean is stored and when the views refresh; null is
   * accepted.
   */
  public abstract void setSendTicketBean(@Nullable SendTicketBean sendTicketBean);
  @Nullable
  public SendTicketBean getSendTicketBean() {
    return mSendTicketBean;
  }
  @NonNull
  public static ActivityAddConsumeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddConsumeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddConsumeTicketBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.activity_add_consume_ticket, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddConsumeTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddConsumeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddConsumeTicketBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.activity_add_consume_ticket, null, false, bindingComponent);
  }
  /**
   * Wraps a view already inflated from activity_add_consume_ticket, using the default component,
   * instead of inflating a new one.
   */
  public static ActivityAddConsumeTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityAddConsumeTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddConsumeTicketBinding)bind(bindingComponent, view, com.fennotix.shop.R.layout.activity_add_consume_ticket);
  }
}
