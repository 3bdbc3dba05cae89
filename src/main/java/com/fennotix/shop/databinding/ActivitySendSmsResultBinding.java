/*
 * Holds the views of the activity_send_sms_result layout: a commit button, the root LinearLayout,
 * a template info text and four numbered texts. It also provides static inflate and bind factories
 * for that layout id. Overloads without a component argument use DataBindingUtil's default
 * component, and every result is cast to this type. No bound variable is declared.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;

public abstract class ActivitySendSmsResultBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  /**
   * Filled from slot 0 of the bindings array, which holds the layout's root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView templateInfo;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Receives the views in this parameter order from the subclass, which picks each one from its
   * slot in the bindings array.
   */
  protected ActivitySendSmsResultBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button commitButton, LinearLayout rootLayout, TextView templateInfo,
      TextView text1, TextView text2, TextView text3, TextView text4) {
    super(bindingComponent, root, localFieldCount);
    this.commitButton = commitButton;
    this.rootLayout = rootLayout;
    this.templateInfo = templateInfo;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @NonNull
  public static ActivitySendSmsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendSmsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only lends layout parameters and the caller adds the root
    // itself.
    return (ActivitySendSmsResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_send_sms_result, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendSmsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendSmsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false give a detached root with no parent layout parameters.
    return (ActivitySendSmsResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_send_sms_result, null, false, bindingComponent);
  }

  public static ActivitySendSmsResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendSmsResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from activity_send_sms_result.
    return (ActivitySendSmsResultBinding)bind(bindingComponent, view, R.layout.activity_send_sms_result);
  }
}
