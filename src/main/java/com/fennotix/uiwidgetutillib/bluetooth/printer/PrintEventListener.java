/*
 * One callback per action that BluetoothSupport.registerReceiver subscribes to; each gets the raw
 * broadcast Intent, and the implementer reads its extras (device, new state) itself.
 */
package com.fennotix.uiwidgetutillib.bluetooth.printer;

import android.content.Intent;

/**
 * Receives the Bluetooth broadcasts a printer screen listens to (see
 * {@link BluetoothSupport#registerReceiver}); each screen routes the actions onto these.
 */
public interface PrintEventListener {
    void onStateChanged(Intent intent);

    void onDiscoveryStarted(Intent intent);

    void onDiscoveryFinished(Intent intent);

    void onDeviceFound(Intent intent);

    void onBondStateChanged(Intent intent);

    void onPairingRequest(Intent intent);
}
