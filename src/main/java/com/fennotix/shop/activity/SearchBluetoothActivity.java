/*
 * Scans for nearby Bluetooth devices, lists the named ones, lets the user pair one as the default
 * receipt printer and sends a sample receipt to it. A broadcast receiver is registered in onStart
 * and unregistered in onStop, and it passes adapter and device actions to the PrintEventListener
 * methods. onResume starts a scan or turns the radio on, and a state change to on starts the scan
 * again. Tapping a row asks for confirmation and then pairs the device. Once it is bonded, its
 * address and name are saved in DefaultDevicePrefs. loadDefaultDevice copies the saved address
 * into the static DeviceInfo.defaultDeviceAddress, which the commit button reads before formatting
 * a sample order and queuing its bytes on BluetoothPrinterManager.
 */
package com.fennotix.shop.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.BluetoothDeviceAdapter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.bluetooth.config.DeviceInfo;
import com.fennotix.uiwidgetutillib.bluetooth.config.OrderReceiptFormatter;
import com.fennotix.uiwidgetutillib.bluetooth.connection.BluetoothPrinterManager;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;
import com.fennotix.uiwidgetutillib.bluetooth.printer.BluetoothSupport;
import com.fennotix.uiwidgetutillib.bluetooth.printer.OrderDetailBean;
import com.fennotix.uiwidgetutillib.bluetooth.printer.PrintEventListener;
import com.fennotix.uiwidgetutillib.bluetooth.printer.ShopOrderBean;
import com.fennotix.uiwidgetutillib.widget.DialogHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述/功能：蓝牙连接
 */
@Route(path = "/home/SearchBluetoothActivity")
public class SearchBluetoothActivity extends BaseActivity implements AdapterView.OnItemClickListener, PrintEventListener {
    /**
     * Null when the hardware has no Bluetooth, since getDefaultAdapter returns null in that case.
     */
    private BluetoothAdapter bluetoothAdapter;//蓝牙适配器
    private BluetoothDeviceAdapter deviceAdapter;

    /**
     * Actions are matched by their literal strings, which are the values of the BluetoothAdapter
     * and BluetoothDevice ACTION_ constants. A null intent, an empty action or any other action is
     * ignored.
     */
    protected BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
                onDiscoveryStarted(intent);
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                onDiscoveryFinished(intent);
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                onStateChanged(intent);
            } else if ("android.bluetooth.device.action.FOUND".equals(action)) {
                onDeviceFound(intent);
            } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                onBondStateChanged(intent);
            } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {// 请求配对
                onPairingRequest(intent);
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("可用设备");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Broadcasts are received only between onStart and onStop.
        BluetoothSupport.registerReceiver(this.bluetoothReceiver, this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        BluetoothSupport.unregisterReceiver(this.bluetoothReceiver, this);
        // Stopping the screen also cancels any scan in progress, so discovery does not keep
        // running while the screen is stopped.
        BluetoothSupport.cancelDiscovery(bluetoothAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbooth);
        initDeviceList();
        // The loading indicator shown next is hidden when the first named device is found or when
        // discovery finishes.
        loadDefaultDevice();
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startDiscoveryOrEnable();
    }

    private void initDeviceList() {
        findViewById(R.id.btn_commit).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_searchblt);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        deviceAdapter = new BluetoothDeviceAdapter(this, null);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(this);
    }


    private void loadDefaultDevice() {
        // The saved address is copied only when the radio is on and the saved device is still
        // bonded. Otherwise DeviceInfo.defaultDeviceAddress keeps whatever value it already had.
        if (BluetoothSupport.isEnabled(bluetoothAdapter) && DefaultDevicePrefs.isDefaultDeviceBonded(this, bluetoothAdapter)) {
            DeviceInfo.defaultDeviceAddress = DefaultDevicePrefs.getDefaultAddress(this);
        }
    }

    @Override
    public void onStateChanged(Intent intent) {
        // enable() is asynchronous, so right after it the state is usually still turning on. The
        // STATE_CHANGED broadcast that arrives when the radio reaches on then starts discovery
        // through the second check.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            startDiscoveryOrEnable();
        }
    }

    @Override
    public void onDiscoveryStarted(Intent intent) {

    }

    @Override
    public void onDiscoveryFinished(Intent intent) {
        hideLoading();
    }

    @Override
    public void onDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.d("1", "!");
        // Only devices with a non-empty name are added to the list. Unnamed ones are just logged.
        if (null != bluetoothAdapter && device != null) {
            if (!TextUtils.isEmpty(device.getName())) {
                deviceAdapter.addDevice(device);
                // The spinner is hidden as soon as one named device appears, even though discovery
                // is still running.
                hideLoading();
            }
            Log.d("未知设备", device.getName() == null ? "未知设备" : device.getName());
        }
    }

    private String getDefaultDeviceName() {
        // Falls back to the same unknown-device label as nameOrUnknown when the saved name is null
        // or empty.
        String name = DefaultDevicePrefs.getDefaultName(this);
        return TextUtils.isEmpty(name) ? "未知设备" : name;
    }

    private String nameOrUnknown(String name) {
        return TextUtils.isEmpty(name) ? "未知设备" : name;
    }

    /**
     * Starts a scan or turns Bluetooth on. With no adapter it only
     * shows a toast, and every later Bluetooth call depends on this null check.
     */
    private void startDiscoveryOrEnable() {
        if (null == bluetoothAdapter) {
            Toast.makeText(this, "该设备没有蓝牙模块", Toast.LENGTH_SHORT).show();
            return;
        }
        if (BluetoothSupport.isEnabled(bluetoothAdapter)) {
            BluetoothSupport.startDiscovery(bluetoothAdapter);
        } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
    }

    @Override
    public void onBondStateChanged(Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Reads the bond state carried by the broadcast's device. BOND_BONDED stores the device as
        // the default.
        switch (device.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                Log.d("BlueToothTestActivity", "完成配对");
                onDeviceBonded(device);
                break;
            case BluetoothDevice.BOND_BONDING:
                Log.d("BlueToothTestActivity", "正在配对......");
                break;
            // BOND_NONE only logs a message and then falls through to default, which just breaks.
            case BluetoothDevice.BOND_NONE:
                Log.d("BlueToothTestActivity", "取消配对");
            default:
                break;
        }
    }

    @Override
    public void onPairingRequest(Intent intent) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (deviceAdapter == null) {
            return;
        }
        final BluetoothDevice device = deviceAdapter.getDevice(i);
        if (device == null) {
            return;
        }
        // When the radio is off, a tap only asks to turn it on, and the user has to tap the row
        // again once it is on.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        } else {


            new AlertDialog.Builder(this).
                    setTitle("绑定" + nameOrUnknown(device.getName()) + "?").
                    setMessage("点击确认绑定蓝牙设备").
                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).
                    setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // The scan is cancelled before pairing starts, so discovery is not
                                // running during the bond.
                                BluetoothSupport.cancelDiscovery(bluetoothAdapter);
                                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    onDeviceBonded(device);
                                } else {
                                    // createBond is looked up and called by reflection. Pairing
                                    // finishes asynchronously, and success reaches onDeviceBonded
                                    // through the BOND_STATE_CHANGED broadcast, not through this
                                    // call.
                                    Method creMethod = BluetoothDevice.class.getMethod("createBond");
                                    creMethod.invoke(device);
                                }
                                // Runs after either branch when no exception was thrown, releasing
                                // the printer manager singleton.
                                BluetoothPrinterManager.getInstance().release();
                            } catch (Exception e) {
                                // Any exception clears both saved prefs to empty strings before
                                // the failure toast is shown.
                                e.printStackTrace();
                                DefaultDevicePrefs.saveDefaultAddress(getApplicationContext(), "");
                                DefaultDevicePrefs.saveDefaultName(getApplicationContext(), "");
                                showToast("蓝牙绑定失败,请重试");
                            }
                        }
                    }).create().show();

        }
    }

    /**
     * Stores the device as the connected and saved default. loadDefaultDevice re-reads the saved
     * prefs, so the save order matters for DeviceInfo on the next check.
     */
    private void onDeviceBonded(BluetoothDevice device) {
        // Marks the device as connected in the list, then re-reads the default before the two
        // saves below. As a result, loadDefaultDevice sees the default stored before this device,
        // and the new address reaches DeviceInfo on a later loadDefaultDevice call.
        if (null != deviceAdapter) {
            deviceAdapter.setConnectedAddress(device.getAddress());
        }
        loadDefaultDevice();
        deviceAdapter.notifyDataSetChanged();
        DefaultDevicePrefs.saveDefaultAddress(getApplicationContext(), device.getAddress());
        DefaultDevicePrefs.saveDefaultName(getApplicationContext(), device.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The address comes from DeviceInfo, not from prefs, so it is set only after
                // loadDefaultDevice has copied it over.
                String address = DeviceInfo.defaultDeviceAddress;
                if (TextUtils.isEmpty(address)) {
                    showToast("请先连接蓝牙小票机");
                } else {
                    if (bluetoothAdapter == null) {
                        return;
                    }
                    if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                        bluetoothAdapter.enable();
                    } else {

                        // getRemoteDevice builds a device object for the address. Printing goes
                        // ahead only if that device is currently bonded.
                        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                        if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            DialogHelper.showLoading(SearchBluetoothActivity.this);
                            //打印服务
                            OrderReceiptFormatter formatter = new OrderReceiptFormatter(300, 255);
                            OrderDetailBean orderDetailBean = new OrderDetailBean();
                            orderDetailBean.setShopName("测试打印小票");
                            orderDetailBean.setRegtime("2016-06-06 16:66");
                            orderDetailBean.setRamadhin("大厦01号桌");
                            orderDetailBean.setPrimemoney("4");
                            List<ShopOrderBean> shopOrderBeanList = new ArrayList<>();
                            shopOrderBeanList.add(new ShopOrderBean("测试1", "1", "1"));
                            shopOrderBeanList.add(new ShopOrderBean("测试2", "1", "1"));
                            shopOrderBeanList.add(new ShopOrderBean("测试3", "1", "1"));
                            shopOrderBeanList.add(new ShopOrderBean("测试4", "1", "1"));
                            orderDetailBean.setShopOrderBeans(shopOrderBeanList);
                            List<byte[]> cmds = formatter.format2(orderDetailBean);
                            BluetoothPrinterManager.getInstance().addAllData(cmds);
                        } else {
                            showToast("请先连接蓝牙小票机");
                        }

                    }
                }
                break;

        }
    }

}
