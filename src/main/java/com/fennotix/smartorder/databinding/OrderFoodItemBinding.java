/*
 * Typed binding for the order food row layout. It holds that row's three text views and the bound
 * OrderFoodBean. Its static inflate and bind overloads end in DataBindingUtil with
 * R.layout.adapter_order_food, which returns the concrete subclass. Callers then supply a bean
 * through setItem.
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
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;

public abstract class OrderFoodItemBinding extends ViewDataBinding {
  /**
   * The subclass reads this during rebinds. getItem returns the last value passed to setItem, or
   * null before any.
   */
  @Bindable
  protected OrderFoodBean item;

  @NonNull
    public final TextView foodName;
  @NonNull
    public final TextView foodNum;
  @NonNull
    public final TextView foodPrice;
  /**
   * The subclass passes the views in the order name, count, price, and each is stored as-is.
   */
  protected OrderFoodItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView foodName
      , TextView foodNum
      , TextView foodPrice
      ) {
    super(bindingComponent, root, localFieldCount);
    this.foodName = foodName;
    this.foodNum = foodNum;
    this.foodPrice = foodPrice;
  }
  /**
   * The implementation stores the bean, marks it dirty and requests a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable OrderFoodBean OrderFood);
  @Nullable
  public OrderFoodBean getItem() {
    return item;
  }


    @NonNull
    public static OrderFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls through to the default component, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static OrderFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root comes back detached.
        return (OrderFoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_order_food, null, false, bindingComponent);
    }
    @NonNull
    public static OrderFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the row is added to root as well as returned.
        return (OrderFoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_order_food, root, attachToRoot, bindingComponent);
    }
    public static OrderFoodItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderFoodItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (OrderFoodItemBinding)bind(bindingComponent, view, R.layout.adapter_order_food);
    }
}
