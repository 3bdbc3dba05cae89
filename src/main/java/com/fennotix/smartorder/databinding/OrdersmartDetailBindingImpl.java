/*
 * Fills the order detail binding: it finds the layout's views, keeps one dirty bit for a new order
 * bean and one for a full refresh, and on each pass turns the bean into texts and visibilities.
 * setOrderDcInfo and invalidateAll set a bit and request a rebind. executeBindings later takes and
 * clears the bits under the object lock and writes all views together. The bean's trade status
 * number decides which of submit, print, pay, refund, pay status and the footer show.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.uiwidgetutillib.widget.MyListView;

/**
 * 扫码点餐-订单详情
 */

public class OrdersmartDetailBindingImpl extends OrdersmartDetailBinding {

  /**
   * No included layouts, so mapBindings finds every view within this one layout.
   */
  @android.support.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 16 to 22 of the bindings array; slots 0 to 15 hold the root and the
   * views that executeBindings writes.
   */
  @android.support.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The item list sits in slot 16 under the id recyclerView.
    sViewsWithIds.put(ResourceIds.Id.recyclerView, 16);
    sViewsWithIds.put(ResourceIds.Id.layout_order_no, 17);
    sViewsWithIds.put(ResourceIds.Id.layout_order_time, 18);
    sViewsWithIds.put(ResourceIds.Id.btn_cancel, 19);
    sViewsWithIds.put(ResourceIds.Id.btn_change, 20);
    sViewsWithIds.put(ResourceIds.Id.btn_return, 21);
    sViewsWithIds.put(ResourceIds.Id.btn_add, 22);
  }

  // views
  @android.support.annotation.NonNull
  private final RelativeLayout rootLayout;
  /**
   * Bit 0x1 marks a new order bean and bit 0x2 a full refresh. The starting value of all ones is
   * replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;
  @android.support.annotation.NonNull
  private final LinearLayout layoutFooter;

  /**
   * mapBindings walks the root view into an array of 23 slots, matching the highest index used
   * below plus one.
   */
  public OrdersmartDetailBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent,
      @android.support.annotation.NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to the type of the superclass parameter in that parameter order. For example,
   * slot 4 goes to tvTableInfo and slot 1 to tvTotalPrice.
   */
  private OrdersmartDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[22]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (Button) bindings[14]
        , (Button) bindings[12]
        , (TextView) bindings[21]
        , (Button) bindings[13]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (MyListView) bindings[16]);
    // Clears the tag on each view from slots 1 to 15 once it is held in a field.
    this.btnPrint.setTag(null);
    this.btnPay.setTag(null);
    this.btnSubmit.setTag(null);
    this.tvGoodsCount.setTag(null);
    this.layoutRefund.setTag(null);
    this.layoutRemark.setTag(null);
    this.layoutPayStatus.setTag(null);
    // The root and the footer are not superclass fields, so this class keeps them itself.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutFooter = (LinearLayout) bindings[15];
    this.layoutFooter.setTag(null);
    this.tvTableInfo.setTag(null);
    this.tvFirstTradeNo.setTag(null);
    this.tvRemark.setTag(null);
    this.tvPayStatus.setTag(null);
    this.tvTradeStatus.setTag(null);
    this.tvTotalPrice.setTag(null);
    this.tvCreateTime.setTag(null);
    // Marks the root as belonging to this binding, so later bind calls on the same view can find
    // it.
    setRootTag(root);
    // rebind events.
    invalidateAll();
  }

  /**
   * Replaces any pending bits with the refresh bit only. Since executeBindings tests the mask 0x3,
   * 0x2 alone makes every view be rewritten on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True from a setter or invalidateAll call until the next executeBindings clears the bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only BindingVariables.VIEW_MODEL, which maps to the order bean; any other id returns
   * false and changes nothing. The cast throws ClassCastException for a value that is not an
   * OrderDcInfoBean, while null passes.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.VIEW_MODEL == variableId) {
      setOrderDcInfo((com.fennotix.smartorder.bean.OrderDcInfoBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the bean, sets bit 0x1 and notifies property listeners before requesting the rebind
   * that writes the views.
   */
  @Override
  public void setOrderDcInfo(@android.support.annotation.Nullable OrderDcInfoBean OrderDcInfo) {
    this.mOrderDcInfo = OrderDcInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding that the VIEW_MODEL property changed.
    notifyPropertyChanged(BindingVariables.VIEW_MODEL);
    super.requestRebind();
  }

  /**
   * Copies and clears the dirty bits under the lock, so a setter called during this pass sets
   * fresh bits and requests another pass rather than being lost. All views are written only when
   * bit 0x1 or 0x2 was set.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading the field once keeps the whole pass on one bean even if setOrderDcInfo runs
    // meanwhile.
    OrderDcInfoBean OrderDcInfo = mOrderDcInfo;
    String tradeStatusDetail = null;
    String remark = null;
    int totalNum = 0;
    String firstTradeNo = null;
    String payStatusDetail = null;
    int tradeStatus = 0;
    String gmtCreate = null;
    boolean orderDcInfoNull = false;
    boolean remarkEmpty = false;
    boolean tradeStatusIs1 = false;
    boolean tradeStatusIs2 = false;
    boolean tradeStatusNot3 = false;
    boolean tradeStatusNot4 = false;
    String totalGoodsNum = null;
    int remarkVisibility = 0;
    int submitVisibility = 0;
    int refundVisibility = 0;
    int printVisibility = 0;

    // All text and visibility work needs a new bean or a full refresh; with neither, the pass
    // writes nothing.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null bean the locals keep their defaults: status 0, count 0 and null texts.
      if (OrderDcInfo != null) {
        // read data.model
        tradeStatusDetail = OrderDcInfo.getTradeStatusDetail();
        remark = OrderDcInfo.getRemark();
        totalNum = OrderDcInfo.getTotalNum();
        firstTradeNo = OrderDcInfo.getFirstTradeNo();
        payStatusDetail = OrderDcInfo.getPayStatusDetail();
        tradeStatus = OrderDcInfo.getTradeStatus();
        gmtCreate = OrderDcInfo.getGmtCreate();
      }

      // Bits 0x10 and 0x40 are set only for a non-null bean and later gate building the table and
      // price strings.
      orderDcInfoNull = OrderDcInfo == null;
      if ((dirtyFlags & 0x3L) != 0) {
        if (orderDcInfoNull) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        } else {
          // the table and price texts are only built for a non-null bean
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        }
      }

      // A null remark counts as not empty, so the remark row stays visible; only "" hides it.
      if (remark != null) {
        remarkEmpty = remark.equals("");
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (remarkEmpty) {
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }
      }

      // read "共" + data.model.totalNum + "份商品"
      totalGoodsNum = "共" + totalNum;

      // Trade status meanings as used below: 1 shows submit, 2 shows print and pay, 3 shows pay
      // and the pay status row, and any value but 4 shows the refund row.
      tradeStatusIs2 = tradeStatus == 2;
      // Example: status 3 gives is1 false, not4 true and not3 false, so submit hides, the refund
      // row shows and the pay status row may show. Status 4 hides the refund row.
      tradeStatusIs1 = tradeStatus == 1;
      tradeStatusNot4 = tradeStatus != 4;
      tradeStatusNot3 = tradeStatus != 3;

      // Bit 0x400 marks a status other than 2; the pay check after this block reads it.
      if ((dirtyFlags & 0x3L) != 0) {
        if (tradeStatusIs2) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x400L;
        }
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (tradeStatusIs1) {
          dirtyFlags |= 0x80000L;
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x40000L;
          dirtyFlags |= 0x400000L;
        }
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (tradeStatusNot4) {
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x10000L;
        }
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (tradeStatusNot3) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }

      remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
      // Completes the count text: 3 items give 共3份商品, and a null bean gives 共0份商品.
      totalGoodsNum += "份商品";
      submitVisibility = tradeStatusIs1 ? View.VISIBLE : View.GONE;
      refundVisibility = tradeStatusNot4 ? View.VISIBLE : View.GONE;
      printVisibility = tradeStatusIs2 ? View.VISIBLE : View.GONE;
    }

    // the pay button shows for trade status 3 here, and for 2 below
    boolean showPay = (dirtyFlags & 0x400L) != 0 && tradeStatus == 3;

    // The footer shows only for status 1 or 2, so for status 3 the pay button can show while the
    // footer is gone.
    int footerVisibility = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      boolean tradeStatusIs1Or2 = tradeStatusIs1 ? true : tradeStatusIs2;
      if ((dirtyFlags & 0x3L) != 0) {
        if (tradeStatusIs1Or2) {
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x1000000L;
        }
      }
      footerVisibility = tradeStatusIs1Or2 ? View.VISIBLE : View.GONE;
    }

    // read "￥" + data.model.totalPrice
    String totalPrice = (dirtyFlags & 0x40L) != 0
        ? "￥" + String.valueOf(OrderDcInfo != null ? OrderDcInfo.getTotalPrice() : null) : null;

    String tableInfo = null;
    // Built only for a non-null bean. String concatenation writes a null part as "null"; area "A"
    // with table "3" gives A3号桌.
    if ((dirtyFlags & 0x10L) != 0) {
      String areaName = null;
      String tableNo = null;
      if (OrderDcInfo != null) {
        areaName = OrderDcInfo.getAreaName();
        tableNo = OrderDcInfo.getTableNo();
      }
      // read data.model.areaName + data.model.tableNo + "号桌"
      tableInfo = areaName + tableNo + "号桌";
    }

    // Bit 0x100 is set only for status 3, so here the pay status row is marked hidden just when
    // status is 3 and the detail is "".
    boolean hidePayStatus = false;
    if ((dirtyFlags & 0x100L) != 0 && payStatusDetail != null) {
      hidePayStatus = payStatusDetail.equals("");
    }

    // priceText holds the ￥ string and tableText the area and table string. They are written to
    // tvTableInfo and tvTotalPrice respectively below.
    String priceText = null;
    String tableText = null;
    int payStatusVisibility = 0;
    int payVisibility = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null bean shows "" in both the table and price views instead of the built strings, which
      // are null then.
      tableText = orderDcInfoNull ? "" : tableInfo;
      priceText = orderDcInfoNull ? "" : totalPrice;
      // the pay status row only shows for trade status 3 with a non-empty detail
      if (tradeStatusNot3) {
        // Any status other than 3 hides the pay status row, whatever its detail.
        hidePayStatus = true;
      }
      // Status 2 turns the pay button on here, since the earlier check covered only status 3; pay
      // therefore shows for status 2 or 3.
      if (tradeStatusIs2) {
        showPay = true;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (hidePayStatus) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (showPay) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      payStatusVisibility = hidePayStatus ? View.GONE : View.VISIBLE;
      payVisibility = showPay ? View.VISIBLE : View.GONE;
    }

    // Writes every bound view in one go. The text setter adapter skips a write when the new text
    // matches the current one.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnPrint.setVisibility(printVisibility);
      this.btnPay.setVisibility(payVisibility);
      this.btnSubmit.setVisibility(submitVisibility);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsCount, totalGoodsNum);
      this.layoutRefund.setVisibility(refundVisibility);
      this.layoutRemark.setVisibility(remarkVisibility);
      this.layoutPayStatus.setVisibility(payStatusVisibility);
      this.layoutFooter.setVisibility(footerVisibility);
      // The price text goes into tvTableInfo, and further down the table text goes into
      // tvTotalPrice.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTableInfo, priceText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstTradeNo, firstTradeNo);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, remark);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayStatus, payStatusDetail);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradeStatus, tradeStatusDetail);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, tableText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, gmtCreate);
    }
  }

  /**
   * No observable fields are watched, since the count passed up is 0, so no field change requests
   * a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
