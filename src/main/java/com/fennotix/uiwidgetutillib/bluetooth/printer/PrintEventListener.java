package com.fennotix.uiwidgetutillib.bluetooth.printer;

import android.content.Intent;

/**
 * Receives the Bluetooth broadcasts a printer screen listens to (see
 * {@link BluetoothSupport#registerReceiver}); each screen routes the actions onto these.
 */
public interface PrintEventListener {
    void onStart2(Intent intent);

    void onStop2(Intent intent);

    void onConnect(Intent intent);

    void onDisconnect(Intent intent);

    void onError(Intent intent);

    void onData(Intent intent);
}
