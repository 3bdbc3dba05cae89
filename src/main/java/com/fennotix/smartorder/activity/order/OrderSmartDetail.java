/*
 * Shows one table's order and runs settle, confirm, cancel, change-table, return-food, add-food
 * and receipt printing through the presenter. The order is loaded by table number or trade number
 * taken from the intent. Presenter callbacks land mostly in showOrderInfo, which copies the
 * order's trade numbers, table, area and total into fields that the click handlers and printer
 * read later. Result callbacks and the food buttons go through handleOperationResult, which
 * reloads the order by tradeNo and posts "tableUpdate" on EventBus. For return and add food it
 * stores pendingAction, so the reload decides whether the next screen opens. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and reloads on any "orderRefresh"
 * string event.
 */
package com.fennotix.smartorder.activity.order;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.diancan.ChooseFoodActivity;
import com.fennotix.smartorder.adapter.OrderFoodPriceAdapter;
import com.fennotix.smartorder.adapter.TableSelectAdapter;
import com.fennotix.smartorder.bean.ConfirmBean;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.smartorder.databinding.OrdersmartDetailBinding;
import com.fennotix.smartorder.databinding.PopChangeTableBinding;
import com.fennotix.smartorder.mvp.order.OrderDetailContract;
import com.fennotix.smartorder.mvp.order.OrderDetailPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.bluetooth.printer.OrderDetailBean;
import com.fennotix.uiwidgetutillib.bluetooth.printer.ShopOrderBean;
import com.fennotix.uiwidgetutillib.bluetooth.config.DeviceInfo;
import com.fennotix.uiwidgetutillib.bluetooth.config.OrderReceiptFormatter;
import com.fennotix.uiwidgetutillib.bluetooth.connection.BluetoothPrinterManager;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.DialogHelper;
import com.fennotix.uiwidgetutillib.widget.PopupWindowHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderSmartDetail extends BaseActivity implements OrderDetailContract.OrderDetailView {

    private OrderFoodPriceAdapter foodAdapter;
    private PopupWindowHelper changeTablePopup;
    private TableSelectAdapter tableAdapter;
    /**
     * tradeNo and tableNo start from the intent extras and are overwritten by every showOrderInfo.
     * selectedTableNo holds the grid pick until OK sends it. totalPriceText is the total with a
     * "￥" prefix, shown in the settle dialog.
     */
    private String tradeNo, tableNo, selectedTableNo, areaName, totalPriceText;
    /**
     * Sub trade numbers of the loaded order; confirm and cancel send nothing while this is null or
     * empty.
     */
    private List<String> tradeNos;
    private OrderDcInfoBean orderInfo;
    /**
     * Holds "returnFood" or "addFood" from the button press until the following reload reaches
     * showOrderInfo, which acts on it and then clears it.
     */
    private String pendingAction;
    /**
     * getDefaultAdapter returns null on devices without Bluetooth; printReceipt then returns
     * without printing.
     */
    private BluetoothAdapter bluetoothAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("订单详情");
    }

    protected OrderDetailPresenterImpl newPresenter() {
        return new OrderDetailPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_ordersmart_detail);
        EventBus.getDefault().register(this);

        //1获取蓝牙管理类的实例
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Either extra may be absent, and nothing is loaded for an empty one; when both are
        // present, both requests are sent.
        tableNo = getIntent().getStringExtra("DATA");
        tradeNo = getIntent().getStringExtra("ExtraID");
        if (!StringUtils.isEmpty(tableNo)) {
            ((OrderDetailPresenterImpl) presenter).loadOrderInfo(AppConfig.currentShopId, tableNo);
        }
        if (!StringUtils.isEmpty(tradeNo)) {
            ((OrderDetailPresenterImpl) presenter).loadOrderDetail(tradeNo);
        }

        foodAdapter = new OrderFoodPriceAdapter(activity);
        ((OrdersmartDetailBinding) binding).orderListView.setAdapter(foodAdapter);

        // Cached on DeviceInfo so printReceipt can check for a saved printer without reading
        // preferences again.
        DeviceInfo.defaultDeviceAddress = DefaultDevicePrefs.getDefaultAddress(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.btn_print) {
            // Only prints once showOrderInfo has stored orderInfo; otherwise printReceipt shows a
            // retry toast.
            printReceipt();
        } else if (id == ResourceIds.Id.btn_settle) {
            // The positive listener has to be set before showColoredDialog so that the dialog's
            // confirm button runs the checkout for the current tradeNo.
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((OrderDetailPresenterImpl) presenter).checkoutOrder(tradeNo);
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, "结算金额", totalPriceText, "确认结算", "取消");

        } else if (id == ResourceIds.Id.btn_confirm) {
            // Confirm needs no dialog; it sends the first trade number together with all sub trade
            // numbers in one ConfirmBean.
            if (tradeNos != null && tradeNos.size() > 0) {
                ConfirmBean confirmBean = new ConfirmBean(tradeNo, tradeNos);
                ((OrderDetailPresenterImpl) presenter).confirmPayment(tradeNo, confirmBean);
            }
        } else if (id == ResourceIds.Id.btn_cancel) {
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel builds the same ConfirmBean as confirm but sends it through
                    // submitPayment, and only after the user agrees in the dialog.
                    if (tradeNos != null && tradeNos.size() > 0) {
                        ConfirmBean confirmBean = new ConfirmBean(tradeNo, tradeNos);
                        ((OrderDetailPresenterImpl) presenter).submitPayment(tradeNo, confirmBean);
                    }
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, "", "取消" + areaName + tableNo + "号桌订单", "确认", "取消");

        } else if (id == ResourceIds.Id.btn_change) {
            ((OrderDetailPresenterImpl) presenter).loadTables(AppConfig.currentShopId, 0);
        } else if (id == ResourceIds.Id.btn_return) {
            // Return and add food open no screen here. handleOperationResult stores the action and
            // reloads, and showOrderInfo opens the screen only if the reloaded order is not in
            // status 3; the loading indicator stays up until then.
            showLoading();
            handleOperationResult("returnFood");
        } else if (id == ResourceIds.Id.btn_add) {
            showLoading();
            handleOperationResult("addFood");
        }

    }


    /**
     * Called from every showOrderInfo, so the popup, its adapter and its listeners are rebuilt on
     * each reload with the latest areaName and tableNo.
     */
    private void initChangeTablePopup() {
        //换桌弹框
        View contentView = View.inflate(activity, ResourceIds.Layout.pop_change_table, null);
        PopChangeTableBinding popBinding = (PopChangeTableBinding) DataBindingUtil.bind(contentView);
        popBinding.executePendingBindings();
        popBinding.tableCurrent.setText("当前桌位：" + areaName);
        popBinding.tableCurrent2.setText(tableNo + "号桌");

        tableAdapter = new TableSelectAdapter(this);
        popBinding.gridView.setAdapter(tableAdapter);

        popBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tableAdapter.setSelectedPosition(position);
                // Picking a cell only records the table number and highlights it; nothing is sent
                // until OK is pressed.
                selectedTableNo = ((TableBean) tableAdapter.getBean(position)).getTableNo();
                tableAdapter.notifyDataSetChanged();

            }
        });

        popBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTablePopup.dismiss();
            }
        });
        popBinding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a pick, a toast is shown and the popup stays open. After a send,
                // selectedTableNo is reset, so the next opening needs a new pick.
                if (!StringUtils.isEmpty(selectedTableNo)) {
                    ((OrderDetailPresenterImpl) presenter).changeTable(tradeNo, AppConfig.currentShopId, tableNo, selectedTableNo);
                    changeTablePopup.dismiss();
                    selectedTableNo = "";
                } else {
                    showToast("请选择要换的桌位");
                }
            }
        });

        // Sized to the full screen; a tap on rootLayout outside the content dismisses it.
        changeTablePopup = new PopupWindowHelper(this, titleCenterText,
                contentView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);

    }

    @Override
    public void showOrderInfo(OrderDcInfoBean dcInfo) {
        if (dcInfo != null) {
            // Kept for printReceipt, which formats the receipt from this bean.
            orderInfo = dcInfo;
            ((OrdersmartDetailBinding) binding).setOrderDcInfo(dcInfo);
            // These values replace the intent extras, so later actions use the loaded order's
            // numbers even when the screen was opened by table number.
            tradeNo = dcInfo.getFirstTradeNo();
            tableNo = dcInfo.getTableNo();
            tradeNos = dcInfo.getSubTradeNos();
            areaName = dcInfo.getAreaName();
            totalPriceText = "￥" + dcInfo.getTotalPrice();
            // Status 3 is handled as settled: the toast below says the order has been settled.
            // Here it only changes the pay button background.
            if (dcInfo.getTradeStatus() == 3) {
                ((OrdersmartDetailBinding) binding).btnPay.setBackgroundResource(ResourceIds.Mipmap.btn_purple_long);
            }
            initChangeTablePopup();

            List<OrderFoodBean> foodList = dcInfo.getTradeFoodShows();
            // A null or empty food list leaves the previous rows in the adapter.
            if (foodList != null && foodList.size() > 0) {
                foodAdapter.clearItems();
                foodAdapter.appendItems(foodList);
            }
            // When the order is settled, pendingAction is cleared and the loading shown by
            // onClick is hidden without opening a screen.
            if (!StringUtils.isEmpty(pendingAction) && pendingAction.contains("Food")) {
                // Example: after btn_add, pendingAction is "addFood". If the reloaded order is not
                // in status 3, ChooseFoodActivity opens with ExtraType true, DATA set to tradeNo
                // and request code 62. For a return, ReturnFoodActivity gets tableNo with request
                // code 60.
                if (dcInfo.getTradeStatus() == 3) {
                    hideLoading();
                    pendingAction = "";
                    showToast("订单已结算");
                } else {
                    if (pendingAction.contains("returnFood")) {
                        hideLoading();
                        // onActivityResult compares the result code with 60 or 62, and
                        // ReturnFoodActivity sets result 60 after each returned item.
                        UiUtils.startActivityForResultWithExtra(this, ReturnFoodActivity.class, "DATA", tableNo, 60);
                    } else if (pendingAction.contains("addFood")) {
                        hideLoading();
                        Intent intent = new Intent(this, ChooseFoodActivity.class);
                        intent.putExtra("ExtraType", true);
                        intent.putExtra("DATA", tradeNo);
                        startActivityForResult(intent, 62);
                    }
                    pendingAction = "";
                }
            }
        }

    }

    @Override
    public void showPaymentResult(String msg) {
        handleOperationResult(msg);
    }


    @Override
    public void showMessage(String msg) {
        handleOperationResult(msg);
        printReceipt();
    }

    /**
     * Checks run in this order: a saved printer address, an adapter, the power state and the bond
     * state. Only then is orderInfo formatted into byte chunks and queued on
     * BluetoothPrinterManager.
     */
    private void printReceipt() {
        if (TextUtils.isEmpty(DeviceInfo.defaultDeviceAddress)) {
            showToast("请先连接蓝牙小票机");
            return;
        }

        //如果蓝牙没有打开
        if (bluetoothAdapter == null) {
            return;
        }
        // When the radio is off, it is only switched on and nothing is printed; a later press of
        // print does the printing.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        } else {
            BluetoothDevice defaultDevice = bluetoothAdapter.getRemoteDevice(DeviceInfo.defaultDeviceAddress);
            if (defaultDevice == null ||
                    defaultDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                showToast("请先连接蓝牙小票机");
                return;
            }
            //打印
            if (orderInfo != null) {
                DialogHelper.showLoading(this);
                OrderReceiptFormatter littlePriceFormat = new OrderReceiptFormatter(300, 255);
                OrderDetailBean shopOrder = new OrderDetailBean();
                shopOrder.setShopName(AppConfig. currentShopName);
                shopOrder.setRegtime(DateUtils.convertDateFormat(orderInfo.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                // setRamadhin takes the text currently shown in tvTotalPrice, while setPrimemoney
                // takes the numeric total from orderInfo.
                shopOrder.setRamadhin(((OrdersmartDetailBinding) binding).tvTotalPrice.getText().toString());
                shopOrder.setPrimemoney(String.valueOf(orderInfo.getTotalPrice()));
                shopOrder.setNote(orderInfo.getRemark());
                List<ShopOrderBean> shopOrderBeans = new ArrayList<>();
                // One receipt line per food, with its name, count and line total converted to
                // strings.
                for (OrderFoodBean foodBean : orderInfo.getTradeFoodShows()) {
                    ShopOrderBean shopOrderBean = new ShopOrderBean(foodBean.getFoodName(), "" + foodBean.getFoodNum(), String.valueOf(foodBean.getFoodTotalPrice()));
                    shopOrderBeans.add(shopOrderBean);
                }
                shopOrder.setShopOrderBeans(shopOrderBeans);
                // Printing happens inside BluetoothPrinterManager from this queue; this method
                // only hands the chunks over and reports progress.
                List<byte[]> data = littlePriceFormat.format2(shopOrder);
                BluetoothPrinterManager.getInstance().addAllData(data);
                showToast("正在打印...");
            } else {
                showToast("获取订单数据失败，请重试");
            }


        }
    }

    @Override
    public void showPaymentSuccess(String msg) {
        handleOperationResult(msg);
    }


    /**
     * A message without "Food", such as a server reply to checkout, is shown as a toast.
     * "returnFood" and "addFood" are stored silently instead. In both cases the order reloads by
     * tradeNo and "tableUpdate" is posted; this activity's own handler ignores that event because
     * it lacks "orderRefresh".
     */
    private void handleOperationResult(String op) {
        if (!op.contains("Food")) {
            showToast(op);
        } else {
            pendingAction = op;
        }
        ((OrderDetailPresenterImpl) presenter).loadOrderDetail(tradeNo);
        EventBus.getDefault().post("tableUpdate");
    }

    @Override
    public void showChangeTableError(String msg) {
        // The retry button reopens the change-table popup if it is not already showing, so the
        // user can pick again.
        setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (changeTablePopup != null && !changeTablePopup.isPopupShowing()) {
                    changeTablePopup.showAtAnchor();
                }
                dialog.dismiss();
            }
        });
        showColoredDialog(activity, "", msg, "重新换桌", "取消");

    }

    @Override
    public void showChangeTableSuccess(String msg) {
        handleOperationResult(msg);
    }

    /**
     * Called after loadTables; tableAdapter is only created in initChangeTablePopup, so this
     * does nothing until an order has loaded.
     */
    @Override
    public void showTables(List<TableBean> tables) {
        if (tableAdapter == null) {
            return;
        }
        tableAdapter.clearItems();
        tableAdapter.appendItems(tables);
        // The popup opens only after the table list has been filled, so btn_change shows it
        // through this callback rather than directly.
        if (changeTablePopup != null && !changeTablePopup.isPopupShowing()) {
            changeTablePopup.showAtAnchor();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result codes cause the same reload, so totals and food rows reflect returned or
        // added items.
        if (resultCode == 60) {
            ((OrderDetailPresenterImpl) presenter).loadOrderDetail(tradeNo);
        } else if (resultCode == 62) {
            ((OrderDetailPresenterImpl) presenter).loadOrderDetail(tradeNo);
        }
    }

    /**
     * EventBus calls this on the main thread for every posted String; any event containing
     * "orderRefresh" reloads the order by the current tradeNo.
     */
    public void onEventMainThread(String event) {
        if (!StringUtils.isEmpty(event) && event.contains("orderRefresh")) {
            ((OrderDetailPresenterImpl) presenter).loadOrderDetail(tradeNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
