/*
 * Declares the views of the activity_send_ticket layout plus one bindable variable, a
 * SendTicketBean kept in mTicket. The views are edit texts, labels, a content layout, a text view
 * used as a background and a confirm button. Callers obtain an instance through the inflate or
 * bind factories, then call setTicket. The subclass stores the bean and uses its coupon type to
 * decide which parts of the form are visible. getTicket returns the last bean set, or null before
 * any call.
 */
package com.fennotix.shop.databinding;

import android.databinding.Bindable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.SendTicketBean;

public abstract class ActivitySendTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText dayTypeInput;

  @NonNull
  public final TextView floatBg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText maxDiscountInput;

  @NonNull
  public final EditText requestCostInput;

  @NonNull
  public final EditText singleDiscountInput;

  @NonNull
  public final EditText singleMoneyInput;

  @NonNull
  public final TextView discountHint;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView receiveTimeText;

  @NonNull
  public final TextView typeText;

  @Bindable
  protected SendTicketBean mTicket;

  protected ActivitySendTicketBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button okButton, EditText dayTypeInput, TextView floatBg,
      LinearLayout contentLayout, EditText maxDiscountInput, EditText requestCostInput,
      EditText singleDiscountInput, EditText singleMoneyInput, TextView discountHint,
      TextView ticketType, TextView receiveTimeText, TextView typeText) {
    super(bindingComponent, root, localFieldCount);
    this.okButton = okButton;
    this.dayTypeInput = dayTypeInput;
    this.floatBg = floatBg;
    this.contentLayout = contentLayout;
    this.maxDiscountInput = maxDiscountInput;
    this.requestCostInput = requestCostInput;
    this.singleDiscountInput = singleDiscountInput;
    this.singleMoneyInput = singleMoneyInput;
    this.discountHint = discountHint;
    this.ticketType = ticketType;
    this.receiveTimeText = receiveTimeText;
    this.typeText = typeText;
  }

  /**
   * Implementations store the bean in mTicket and schedule a rebind; null is accepted and the
   * subclass treats it like coupon type 0.
   */
  public abstract void setTicket(@Nullable SendTicketBean ticket);

  @Nullable
  public SendTicketBean getTicket() {
    return mTicket;
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters.
    return (ActivitySendTicketBinding)DataBindingUtil.inflate(inflater, R.layout.activity_send_ticket, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false leave the root detached for the caller to place.
    return (ActivitySendTicketBinding)DataBindingUtil.inflate(inflater, R.layout.activity_send_ticket, null, false, bindingComponent);
  }

  public static ActivitySendTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendTicketBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view was inflated from activity_send_ticket.
    return (ActivitySendTicketBinding)bind(bindingComponent, view, R.layout.activity_send_ticket);
  }
}
