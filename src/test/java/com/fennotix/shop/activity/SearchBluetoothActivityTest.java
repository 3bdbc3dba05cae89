/*
 * Runs the printer setup flow on Robolectric's Bluetooth shadows. With permissions granted and the
 * adapter enabled, opening the screen starts discovery, and a found-device broadcast adds an
 * unpaired row. Confirming the bind dialog stops discovery. A bond-state broadcast then marks the
 * row connected and saves the device as the default printer. Committing prints a test receipt,
 * which is read back as GBK text from the shadow socket's output sink.
 */
package com.fennotix.shop.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Robolectric's Bluetooth shadows stand for the adapter and the printer. */
@RunWith(RobolectricTestRunner.class)
public class SearchBluetoothActivityTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void findsPairsAndPrintsATestReceiptOnThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the activity is built, so its scan and connect calls
        // are allowed from the start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        DefaultDevicePrefs.saveDefaultAddress(app, "");

        SearchBluetoothActivity activity = Robolectric.buildActivity(SearchBluetoothActivity.class).setup().get();
        assertTrue(adapter.isDiscovering());

        BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("Printer-58");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        // Broadcasts are delivered on the main looper, so each is followed by idle() before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.lv_searchblt);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("未匹配", row(list, R.id.btn_adapter_bt_has_bond));

        // Clicking row 0 first asks to bind the device by name; nothing is paired yet.
        list.performItemClick(null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("绑定Printer-58?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isDiscovering());

        // the printer accepts the pairing
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The shadow adapter also lists the printer as bonded, so the bonded set agrees with the
        // bond-state broadcast sent next.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        shadowOf(Looper.getMainLooper()).idle();
        // Handling the bond broadcast is what stores the printer's address and name in
        // DefaultDevicePrefs.
        assertEquals(ADDRESS, DefaultDevicePrefs.getDefaultAddress(app));
        assertEquals("Printer-58", DefaultDevicePrefs.getDefaultName(app));
        assertEquals("已连接", row(list, R.id.btn_adapter_bt_has_bond));

        activity.findViewById(R.id.btn_commit).performClick();
        // The app writes the receipt to the socket for this UUID; the bytes may arrive later, so
        // they are polled until the receipt's last line appears.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        String printed = readUntil(shadowOf(socket).getOutputStreamSink(), "联系电话：400-000-0000");
        assertTrue(printed.startsWith("\u001B@"));
        assertTrue(printed.contains("测试打印小票"));
        assertTrue(printed.contains("大厦01号桌"));
        assertTrue(printed.contains("测试4"));
        assertTrue(printed.contains("订单金额"));
    }

    /**
     * Builds row 0 afresh on each call, so the text reflects the adapter's current data.
     */
    private static String row(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    /** What the printer received (GBK), read until the text has come. */
    private static String readUntil(InputStream in, String end) throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Gives up after ten seconds and reports what arrived, instead of hanging the test.
        long deadline = System.currentTimeMillis() + 10000;
        String text = "";
        while (!text.contains(end)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("printer received: " + text);
            }
            // Drains only the bytes already available, so the loop never blocks; the whole buffer
            // is decoded again each round, so a multi-byte character split between reads still
            // comes out right.
            while (in.available() > 0) {
                received.write(in.read());
            }
            text = new String(received.toByteArray(), Charset.forName("GBK"));
            // Idling the main looper between polls lets work posted there move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return text;
    }
}
