/*
 * Stores the default Bluetooth printer's address and name in the private "bt" preferences file.
 * Each save is mirrored into DeviceInfo's static fields, so BluetoothPrinterManager uses a new
 * address at once. isDefaultDeviceBonded checks the stored address against the adapter's paired
 * devices.
 */
package com.fennotix.uiwidgetutillib.bluetooth.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennotix.uiwidgetutillib.bluetooth.printer.BluetoothSupport;
import com.fennotix.uiwidgetutillib.bluetooth.config.DeviceInfo;

import java.util.Set;

/**
 * 持久化数据
 * <p/>
 * 反复使用sharedPreference辅助类，可以封装SharePreferences操作方法
 */
public class DefaultDevicePrefs {

    private static final String PREFS_NAME = "bt";

    private static final String KEY_ADDRESS = "default_bluetooth_device_address";

    private static final String KEY_NAME = "default_bluetooth_device_name";

    public static void saveDefaultAddress(Context context, String address) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ADDRESS, address);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        editor.apply();
        DeviceInfo.defaultDeviceAddress = address;
    }

    public static void saveDefaultName(Context context, String deviceName) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_NAME, deviceName);
        editor.apply();
        DeviceInfo.defaultDeviceName = deviceName;
    }

    public static boolean isDefaultDeviceBonded(Context context, BluetoothAdapter adapter) {
        // An adapter that BluetoothSupport rejects reports not bonded instead of failing.
        if (!BluetoothSupport.isSupported(adapter)) {
            return false;
        }
        // Reads from preferences rather than DeviceInfo, so it works before DeviceInfo.init has
        // run.
        String defaultAddress = getDefaultAddress(context);
        if (TextUtils.isEmpty(defaultAddress)) {
            return false;
        }
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices == null || bondedDevices.isEmpty()) {
            return false;
        }
        for (BluetoothDevice bluetoothDevice : bondedDevices) {
            // Each paired device's address must match the stored string exactly, case included,
            // and the first match returns true.
            if (bluetoothDevice.getAddress().equals(defaultAddress)) {
                return true;
            }
        }
        return false;
    }

    public static String getDefaultAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved, which callers test with
        // TextUtils.isEmpty.
        return sp.getString(KEY_ADDRESS, "");
    }

    public static String getDefaultName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_NAME, "");
    }
}
