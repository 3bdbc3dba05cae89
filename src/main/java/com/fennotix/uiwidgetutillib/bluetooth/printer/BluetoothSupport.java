/*
 * Static helpers that wrap BluetoothAdapter calls with null checks, so on a device without
 * Bluetooth (a null adapter) they do nothing or return false. registerReceiver subscribes one
 * receiver to the six broadcasts that PrintEventListener has callbacks for. unregisterReceiver
 * must get the same receiver and context that were registered.
 */
package com.fennotix.uiwidgetutillib.bluetooth.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * The Bluetooth adapter calls of the printer screens.
 */
public class BluetoothSupport {

    /** Whether the device has Bluetooth. */
    public static boolean isSupported(BluetoothAdapter adapter) {
        return adapter != null;
    }

    /** Whether the adapter is on, so that a scan can run (the callers ask this before a scan). */
    public static boolean isEnabled(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    /** Starts a new scan; found devices come as ACTION_FOUND broadcasts. */
    public static void startDiscovery(BluetoothAdapter adapter) {
        if (adapter == null) {
            return;
        }
        if (adapter.isDiscovering()) {
            // Cancels a running scan first, so the scan starts again from the beginning.
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /** Registers the receiver for the adapter's state and scan broadcasts and the devices' bond and pairing ones. */
    public static void registerReceiver(BroadcastReceiver receiver, Context context) {
        // One filter for every action, so a single receiver gets both the adapter's events and the
        // devices' events.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver, Context context) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        context.unregisterReceiver(receiver);
    }
}
