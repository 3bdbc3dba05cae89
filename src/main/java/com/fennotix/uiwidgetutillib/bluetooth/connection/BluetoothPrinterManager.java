/*
 * Process-wide queue for print data bound for the saved default Bluetooth printer. addData and
 * addAllData append to the queue and then call flushData. flushData lazily creates the adapter and
 * BluetoothPrintService, starts a connection when needed, and otherwise writes every queued chunk
 * in order. release stops the service but keeps the queue.
 */
package com.fennotix.uiwidgetutillib.bluetooth.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.fennotix.uiwidgetutillib.bluetooth.printer.BluetoothPrintService;
import com.fennotix.uiwidgetutillib.bluetooth.config.DeviceInfo;
import com.fennotix.uiwidgetutillib.widget.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机
 */

public class BluetoothPrinterManager {
    private static BluetoothPrinterManager instance;
    private BluetoothPrintService printer;
    /**
     * FIFO of chunks not yet written. Entries survive a connection attempt and release, and are
     * written by a later flushData.
     */
    private ArrayList<byte[]> pendingData;
    private BluetoothAdapter bluetoothAdapter;

    public static BluetoothPrinterManager getInstance() {
        if (instance == null) {
            instance = new BluetoothPrinterManager();
        }
        return instance;
    }

    private BluetoothPrinterManager() {
    }

    public synchronized void addData(byte[] data) {
        if (pendingData == null) {
            pendingData = new ArrayList<>();
        }
        if (data != null) {
            pendingData.add(data);
        }
        flushData();
    }

    public synchronized void addAllData(List<byte[]> datas) {
        if (pendingData == null) {
            pendingData = new ArrayList<>();
        }
        if (datas != null) {
            pendingData.addAll(datas);
        }
        flushData();
    }

    public synchronized void flushData() {
        try {
            if (pendingData == null || pendingData.size() <= 0) {
                return;
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (printer == null) {
                printer = new BluetoothPrintService();
            }
            // 未处于状态3时先连接默认设备，待发送数据保留在队列中
            if (printer.getState() != BluetoothPrintService.STATE_CONNECTED && !TextUtils.isEmpty(DeviceInfo.defaultDeviceAddress)) {
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(DeviceInfo.defaultDeviceAddress);
                printer.connect(device);
                // Nothing is written during this call; the queue is drained only by a later
                // flushData, such as the one run by the next addData.
                return;
            }
            // Reached when connected, or when no default address is saved, in which case writing
            // goes ahead whatever the state.
            while (pendingData.size() > 0) {
                printer.write(pendingData.remove(0));
            }
        } catch (Exception e) {
            // Any failure also hides the loading dialog so it does not stay up; chunks not yet
            // removed stay queued.
            DialogHelper.hideLoading();
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (printer != null) {
                printer.stop();
                printer = null;
            }
            if (bluetoothAdapter != null) {
                bluetoothAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
