/*
 * Typed binding for the goods list item layout. It holds references to eight of that layout's
 * views and to the bound FoodBean. Its static inflate and bind overloads all end in
 * DataBindingUtil with R.layout.adapter_putaway_goods_list, and the concrete subclass returned
 * there fills in the view fields. Callers inflate or bind once, then push a bean in with setItem.
 * getItem returns the last value set, or null before any.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class GoodsListItemBinding extends ViewDataBinding {
  /**
   * The concrete subclass's setItem stores the bean here, and its rebind pass reads it back to
   * fill the texts.
   */
  @Bindable
  protected FoodBean item;

  @NonNull
    public final CheckBox checkAll;
  @NonNull
    public final TextView goodsName;
  @NonNull
    public final TextView goodsFoodPrice;
  @NonNull
    public final XImageView goodsImage;
  @NonNull
    public final TextView remark;
  @NonNull
    public final LinearLayout itemGoodsLayout;
  @NonNull
    public final LinearLayout itemMyshopGray;
  @NonNull
    public final RelativeLayout memberRootLayout;
  /**
   * Receives the views the subclass has already found in the inflated hierarchy. localFieldCount
   * goes to the base class as the number of observed fields.
   */
  protected GoodsListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CheckBox checkAll
      , TextView goodsName
      , TextView goodsFoodPrice
      , XImageView goodsImage
      , TextView remark
      , LinearLayout itemGoodsLayout
      , LinearLayout itemMyshopGray
      , RelativeLayout memberRootLayout
      ) {
    super(bindingComponent, root, localFieldCount);
    this.checkAll = checkAll;
    this.goodsName = goodsName;
    this.goodsFoodPrice = goodsFoodPrice;
    this.goodsImage = goodsImage;
    this.remark = remark;
    this.itemGoodsLayout = itemGoodsLayout;
    this.itemMyshopGray = itemMyshopGray;
    this.memberRootLayout = memberRootLayout;
  }
  /**
   * Implemented by the subclass, which stores the bean, marks it dirty and requests a rebind. Null
   * is allowed and leaves the bound texts empty.
   */
  public abstract void setItem(@Nullable FoodBean Food);
  @Nullable
  public FoodBean getItem() {
    return item;
  }


    @NonNull
    public static GoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and no parent, so the returned root is attached to no
        // ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static GoodsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached root. The cast relies on
        // DataBindingUtil mapping this layout to this binding type.
        return (GoodsListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_putaway_goods_list, null, false, bindingComponent);
    }
    @NonNull
    public static GoodsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root. In either case the
        // binding for it is returned.
        return (GoodsListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_putaway_goods_list, root, attachToRoot, bindingComponent);
    }
    public static GoodsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GoodsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (GoodsListItemBinding)bind(bindingComponent, view, R.layout.adapter_putaway_goods_list);
    }
}
