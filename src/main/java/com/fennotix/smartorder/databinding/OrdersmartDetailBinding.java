/*
 * Holds a final reference to each view of the activity_ordersmart_detail layout that code reads,
 * plus one order bean variable. The static inflate overloads inflate that layout through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from it. Both return this
 * abstract type, whose concrete subclass fills the fields and turns the bean into texts and
 * visibilities. The overloads without a component pass DataBindingUtil's default component.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.uiwidgetutillib.widget.MyListView;

/**
 * 扫码点餐-订单详情
 */

public abstract class OrdersmartDetailBinding extends ViewDataBinding {

  /**
   * Order bean currently shown, written only through setOrderDcInfo in the subclass. It may be
   * null, in which case the subclass writes empty strings to the table and price views.
   */
  @android.databinding.Bindable
  protected OrderDcInfoBean mOrderDcInfo;

  // 加菜
  @android.support.annotation.NonNull
  public final TextView btnAdd;

  // 取消
  @android.support.annotation.NonNull
  public final TextView btnCancel;

  // 换桌
  @android.support.annotation.NonNull
  public final TextView btnChange;

  // 打印
  @android.support.annotation.NonNull
  public final android.widget.Button btnPrint;

  // 支付
  @android.support.annotation.NonNull
  public final android.widget.Button btnPay;

  // 退款
  @android.support.annotation.NonNull
  public final TextView btnReturn;

  // 提交
  @android.support.annotation.NonNull
  public final android.widget.Button btnSubmit;

  // 共几份商品
  @android.support.annotation.NonNull
  public final TextView tvGoodsCount;


  // 是否需要退款
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout layoutRefund;

  // 备注
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout layoutRemark;

  /**
   * Order number row, found by its view id rather than written by the binding pass, so
   * executeBindings never changes it.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout layoutOrderNo;

  // 支付状态
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout layoutPayStatus;

  /**
   * Order time row, found by id like the order number row; executeBindings never changes it.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout layoutOrderTime;

  /**
   * 总价
   */
  @android.support.annotation.NonNull
  public final TextView tvTableInfo;

  /**
   * 订单编号
   */
  @android.support.annotation.NonNull
  public final TextView tvFirstTradeNo;

  /**
   * 备注
   */
  @android.support.annotation.NonNull
  public final TextView tvRemark;

  /**
   * 付款状态
   */
  @android.support.annotation.NonNull
  public final TextView tvPayStatus;

  /**
   * 订单状态
   */
  @android.support.annotation.NonNull
  public final TextView tvTradeStatus;

  /**
   * 位置信息
   */
  @android.support.annotation.NonNull
  public final TextView tvTotalPrice;

  /**
   * 下单时间
   */
  @android.support.annotation.NonNull
  public final TextView tvCreateTime;

  /**
   * Item list, taken from the view whose id is recyclerView in the layout.
   */
  @android.support.annotation.NonNull
  public final MyListView orderListView;

  /**
   * Receives the views already found in the inflated layout and stores each in its final field.
   * localFieldCount is the number of observable fields the binding watches, which the subclass
   * passes as zero.
   */
  protected OrdersmartDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView btnAdd,
      TextView btnCancel, TextView btnChange, android.widget.Button btnPrint,
      android.widget.Button btnPay,
      TextView btnReturn, android.widget.Button btnSubmit,
      TextView tvGoodsCount,
      android.widget.LinearLayout layoutRefund, android.widget.LinearLayout layoutRemark,
      android.widget.LinearLayout layoutOrderNo,
      android.widget.LinearLayout layoutPayStatus,
      android.widget.LinearLayout layoutOrderTime, TextView tvTableInfo, TextView tvFirstTradeNo,
      TextView tvRemark,
      TextView tvPayStatus, TextView tvTradeStatus, TextView tvTotalPrice,
      TextView tvCreateTime,
      MyListView orderListView) {
    super(bindingComponent, root, localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnPrint = btnPrint;
    this.btnPay = btnPay;
    this.btnReturn = btnReturn;
    this.btnSubmit = btnSubmit;
    this.tvGoodsCount = tvGoodsCount;
    this.layoutRefund = layoutRefund;
    this.layoutRemark = layoutRemark;
    this.layoutOrderNo = layoutOrderNo;
    this.layoutPayStatus = layoutPayStatus;
    this.layoutOrderTime = layoutOrderTime;
    this.tvTableInfo = tvTableInfo;
    this.tvFirstTradeNo = tvFirstTradeNo;
    this.tvRemark = tvRemark;
    this.tvPayStatus = tvPayStatus;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTotalPrice = tvTotalPrice;
    this.tvCreateTime = tvCreateTime;
    this.orderListView = orderListView;
  }

  /**
   * The subclass stores the bean, marks it dirty and requests a rebind, so the views change on the
   * next binding pass rather than at once.
   */
  public abstract void setOrderDcInfo(@android.support.annotation.Nullable OrderDcInfoBean OrderDcInfo);

  /**
   * Returns the last bean given to setOrderDcInfo, or null before any was set.
   */
  @android.support.annotation.Nullable
  public OrderDcInfoBean getOrderDcInfo() {
    return mOrderDcInfo;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is added
   * to root.
   */
  @android.support.annotation.NonNull
  public static OrdersmartDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets DataBindingUtil inflate activity_ordersmart_detail and build its binding, then casts the
   * result to this type.
   */
  @android.support.annotation.NonNull
  public static OrdersmartDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
    return (OrdersmartDetailBinding) DataBindingUtil
        .inflate(inflater, ResourceIds.Layout.activity_ordersmart_detail, root, attachToRoot,
            bindingComponent);
  }

  /**
   * Same as the overload below with the default component.
   */
  @android.support.annotation.NonNull
  public static OrdersmartDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root view to
   * its own hierarchy.
   */
  @android.support.annotation.NonNull
  public static OrdersmartDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
    return (OrdersmartDetailBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_ordersmart_detail,
        null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_ordersmart_detail, using the default component.
   */
  public static OrdersmartDetailBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id, so the binding built is the one for
   * activity_ordersmart_detail.
   */
  public static OrdersmartDetailBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
    return (OrdersmartDetailBinding) bind(bindingComponent, view,
        ResourceIds.Layout.activity_ordersmart_detail);
  }
}
