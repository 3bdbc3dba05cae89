/*
 * Typed handle on the views of the activity_add_classify layout: an edit box, a button and a
 * MyGridView, each held in a final field set once by the constructor. The static inflate overloads
 * build the layout and return its binding, while the bind overloads wrap a view tree that already
 * exists. Overloads without a DataBindingComponent fill in the default one and delegate to the
 * full overload. No variables are declared, so the views are reached only through the fields.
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

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

public abstract class ActivityAddClassifyBinding extends ViewDataBinding {

  // views
  @NonNull
  public final EditText editText;
  @NonNull
  public final Button button;
  @NonNull
  public final MyGridView gridView;

  /**
   * Subclasses pass the views they located in the inflated tree. The order of the three view
   * parameters is what ties each field to its view.
   */
  protected ActivityAddClassifyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , EditText editText
    , Button button
    , MyGridView gridView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.editText = editText;
    this.button = button;
    this.gridView = gridView;
  }

  @NonNull
  public static ActivityAddClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddClassifyBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_add_classify, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view to a
    // container itself.
    return (ActivityAddClassifyBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_add_classify, null, false, bindingComponent);
  }
  public static ActivityAddClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityAddClassifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddClassifyBinding)bind(bindingComponent, view, ResourceIds.Layout.activity_add_classify);
  }
}
