/*
 * Exposes the single text view of the adapter_ticket_day item layout and keeps a bindable
 * LocateDataBean for it. The static inflate overloads create the layout through DataBindingUtil
 * and the bind overloads wrap an existing view, using the default component when none is passed.
 * setLocateDataBean is abstract; AdapterTicketDayBindingImpl stores the bean and schedules a
 * rebind that writes the bean's title into textView.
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

import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public abstract class AdapterTicketDayBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;
  /**
   * Filled by the subclass setter and read by getLocateDataBean and by the subclass while binding.
   */
  @Bindable
  protected LocateDataBean mLocateDataBean;

  /**
   * Stores the one located text view; localFieldCount is passed on to ViewDataBinding.
   */
  protected AdapterTicketDayBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.TextView textView
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }
  public abstract void setLocateDataBean(@Nullable LocateDataBean locateDataBean);
  @Nullable
  public LocateDataBean getLocateDataBean() {
    return mLocateDataBean;
  }
  @NonNull
  public static AdapterTicketDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterTicketDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterTicketDayBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_ticket_day, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AdapterTicketDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AdapterTicketDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterTicketDayBinding)DataBindingUtil.inflate(inflater, com.fennotix.shop.R.layout.adapter_ticket_day, null, false, bindingComponent);
  }
  public static AdapterTicketDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from adapter_ticket_day.
   */
  public static AdapterTicketDayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdapterTicketDayBinding)bind(bindingComponent, view, com.fennotix.shop.R.layout.adapter_ticket_day);
  }
}
