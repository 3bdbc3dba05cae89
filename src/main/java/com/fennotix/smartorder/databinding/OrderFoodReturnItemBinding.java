/*
 * Typed binding for the order food return row layout. It holds references to seven of its views
 * and to the bound OrderFoodBean. Its static inflate and bind overloads delegate to
 * DataBindingUtil with R.layout.adapter_order_food_return, which builds the concrete subclass that
 * fills these fields. A bean is then pushed in with setItem, and getItem returns it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;

public abstract class OrderFoodReturnItemBinding extends ViewDataBinding {
  /**
   * The subclass stores the bean here in setItem and reads it in its rebind pass.
   */
  @Bindable
  protected OrderFoodBean item;

  @NonNull
    public final TextView foodName;
  @NonNull
    public final TextView foodNum;
  @NonNull
    public final TextView foodNumUnit;
  @NonNull
    public final ImageView foodReturn;
  @NonNull
    public final LinearLayout layoutSuborder;
  @NonNull
    public final TextView suborder;
  @NonNull
    public final TextView tradeStatusDetail;
  /**
   * This parameter order fixes the order in which the subclass must pass the views. Swapping two
   * TextViews would still compile but would bind the wrong views.
   */
  protected OrderFoodReturnItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView foodName
      , TextView foodNum
      , TextView foodNumUnit
      , ImageView foodReturn
      , LinearLayout layoutSuborder
      , TextView suborder
      , TextView tradeStatusDetail
      ) {
    super(bindingComponent, root, localFieldCount);
    this.foodName = foodName;
    this.foodNum = foodNum;
    this.foodNumUnit = foodNumUnit;
    this.foodReturn = foodReturn;
    this.layoutSuborder = layoutSuborder;
    this.suborder = suborder;
    this.tradeStatusDetail = tradeStatusDetail;
  }
  /**
   * The implementation stores the bean, sets a dirty bit and requests a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable OrderFoodBean OrderFood);
  @Nullable
  public OrderFoodBean getItem() {
    return item;
  }


    @NonNull
    public static OrderFoodReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static OrderFoodReturnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached.
        return (OrderFoodReturnItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_order_food_return, null, false, bindingComponent);
    }
    @NonNull
    public static OrderFoodReturnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderFoodReturnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated row is also added to root.
        return (OrderFoodReturnItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_order_food_return, root, attachToRoot, bindingComponent);
    }
    public static OrderFoodReturnItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderFoodReturnItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view of this layout rather than inflating a new one.
        return (OrderFoodReturnItemBinding)bind(bindingComponent, view, R.layout.adapter_order_food_return);
    }
}
