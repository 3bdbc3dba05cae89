/*
 * Wraps the adapter_base_text layout, exposing its two text views as fields and offering static
 * factories that inflate the layout or bind a view already inflated from it. Overloads without a
 * component argument use DataBindingUtil's default component, and every result is cast to this
 * type.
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
import android.widget.TextView;

import com.fennotix.shop.R;

public abstract class AdapterBaseTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView headItemText;

  @NonNull
  public final TextView itemTitle;

  /**
   * The subclass passes headItemText and itemTitle after taking them from their slots in the
   * bindings array.
   */
  protected AdapterBaseTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView headItemText, TextView itemTitle) {
    super(bindingComponent, root, localFieldCount);
    this.headItemText = headItemText;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static AdapterBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the caller adds the
    // root.
    return (AdapterBaseTextBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_base_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterBaseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means no parent layout parameters are applied to the root.
    return (AdapterBaseTextBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_base_text, null, false, bindingComponent);
  }

  public static AdapterBaseTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterBaseTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from adapter_base_text.
    return (AdapterBaseTextBinding)bind(bindingComponent, view, R.layout.adapter_base_text);
  }
}
