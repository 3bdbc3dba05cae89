/*
 * Holds one RFCOMM connection to a printer, with socket, out and state guarded by the object lock
 * and shared by the caller's thread, the connect thread and write. connect() sets state 2 at once
 * and connects off the calling thread. On success it publishes the stream and state 3 before
 * asking BluetoothPrinterManager to flush queued data, so that flush finds an open stream. Every
 * failure goes through stop() and then hides the loading dialog on the main thread.
 */
package com.fennotix.uiwidgetutillib.bluetooth.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fennotix.uiwidgetutillib.bluetooth.connection.BluetoothPrinterManager;
import com.fennotix.uiwidgetutillib.widget.DialogHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The serial (SPP) connection to a Bluetooth receipt printer. connect() opens it on its own
 * thread; once connected (state 3) the printer manager sends what it has queued, and write()
 * sends bytes. A failed connection or write closes it (state 0) and ends the loading dialog.
 */
public class BluetoothPrintService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothSocket socket;
    private OutputStream out;
    private int state = STATE_NONE;

    public synchronized int getState() {
        return state;
    }

    public synchronized void connect(final BluetoothDevice device) {
        // Only an attempt already in progress blocks a new one.
        if (state == STATE_CONNECTING) {
            return;
        }
        state = STATE_CONNECTING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // connect() blocks until the link is up or fails, which is why it runs on its
                    // own thread.
                    newSocket.connect();
                    synchronized (BluetoothPrintService.this) {
                        socket = newSocket;
                        out = newSocket.getOutputStream();
                        state = STATE_CONNECTED;
                    }
                    // Runs after the lock is released and after state is 3, so queued data goes
                    // out through write() on the open stream.
                    BluetoothPrinterManager.getInstance().flushData();
                } catch (IOException | SecurityException e) {
                    Log.e("BtService", "连接打印机失败", e);
                    failed();
                }
            }
        }, "BluetoothPrintService").start();
    }

    public void write(byte[] data) {
        try {
            OutputStream stream;
            synchronized (this) {
                // Takes the stream reference under the lock and writes outside it, so a slow write
                // does not block stop() or getState().
                stream = out;
            }
            if (stream == null) {
                // When not connected the bytes are dropped silently and the loading dialog stays
                // as it is.
                return;
            }
            stream.write(data);
            stream.flush();
            // Every successful write hides the loading dialog.
            hideLoading();
        } catch (IOException e) {
            Log.e("BtService", "打印失败", e);
            failed();
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // A failed close is only logged; the fields below are reset anyway.
                Log.e("BtService", "关闭连接失败", e);
            }
        }
        socket = null;
        out = null;
        state = STATE_NONE;
    }

    private void failed() {
        stop();
        hideLoading();
    }

    private void hideLoading() {
        // Posted to the main looper, because failures and writes can happen on the connect thread
        // while the dialog is UI.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogHelper.hideLoading();
            }
        });
    }
}
