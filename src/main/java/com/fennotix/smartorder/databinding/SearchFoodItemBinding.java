/*
 * Typed binding for the search food row layout. It holds an image view, a keyword text view, a
 * LinearLayout and the bound SearchFoodBean. Its static inflate and bind overloads delegate to
 * DataBindingUtil with R.layout.adapter_search_food, which creates the concrete subclass that
 * fills the view fields. A bean is then supplied through setItem.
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

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class SearchFoodItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem and read during rebinds. getItem returns it, or null before
   * any set.
   */
  @Bindable
  protected SearchFoodBean item;

  @NonNull
    public final XImageView itemImage;
  @NonNull
    public final TextView keyword;
  @NonNull
    public final LinearLayout reChannel;
  /**
   * The subclass passes the looked-up views in this order: image, keyword, LinearLayout.
   */
  protected SearchFoodItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , XImageView itemImage
      , TextView keyword
      , LinearLayout reChannel
      ) {
    super(bindingComponent, root, localFieldCount);
    this.itemImage = itemImage;
    this.keyword = keyword;
    this.reChannel = reChannel;
  }
  /**
   * The implementation stores the bean, sets a dirty bit and requests a rebind. Null clears the
   * keyword text.
   */
  public abstract void setItem(@Nullable SearchFoodBean SearchFood);
  @Nullable
  public SearchFoodBean getItem() {
    return item;
  }


    @NonNull
    public static SearchFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent, so the root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static SearchFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, no parent layout params are applied.
        return (SearchFoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_search_food, null, false, bindingComponent);
    }
    @NonNull
    public static SearchFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the row is also added to root.
        return (SearchFoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_search_food, root, attachToRoot, bindingComponent);
    }
    public static SearchFoodItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchFoodItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating anew.
        return (SearchFoodItemBinding)bind(bindingComponent, view, R.layout.adapter_search_food);
    }
}
