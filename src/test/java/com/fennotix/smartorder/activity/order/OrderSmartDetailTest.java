/*
 * Drives the order detail screen for the guest order DC1 at table A2. The tests confirm, settle,
 * move, cancel and print that order, and send it on to the return and add screens. The shown
 * helper searches the visible text of the content view for a fragment, and trade looks a trade up
 * in State by its number. The print test pairs a Bluetooth device through Robolectric shadows and
 * reads the bytes written to it until the receipt's last line has arrived.
 */
package com.fennotix.smartorder.activity.order;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.activity.diancan.ChooseFoodActivity;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.bluetooth.connection.BluetoothPrinterManager;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static com.fennotix.smartorder.Boards.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderSmartDetailTest {
    /**
     * Bluetooth address of the printer device that the print test bonds and saves as the default.
     */
    private static final String PRINTER = "00:11:22:33:44:66";

    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
        AppConfig.currentShopName = "示例小馆";
        // realScreenWidth is fixed at 480 for every test.
        AppConfig.realScreenWidth = 480;
        // The saved default address is overwritten before each test, so the print test's PRINTER
        // does not carry over. Confirming in the first test therefore ends with a toast asking for
        // a printer to be connected.
        DefaultDevicePrefs.saveDefaultAddress(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void showsTheTablesOrderConfirmsItsGuestsOrderAndSettlesIt() throws Exception {
        // Opened by table number A2 through DATA, while the next test opens the same order by
        // trade number DC1 through ExtraID.
        OrderSmartDetail activity = open("DATA", "A2");
        StandInRule.waitUntil(() -> "大厅A2号桌".equals(shown(activity, "号桌")));
        // a guest's order awaits the shop: it is confirmed before anything is printed or settled
        assertEquals("待确认", shown(activity, "待"));
        // The guest order holds 4 portions for ￥44.00 in 3 list lines.
        assertEquals("共4份商品", shown(activity, "份商品"));
        assertEquals("￥44.00", shown(activity, "￥44"));
        assertEquals(3, ((ListView) activity.findViewById(R.id.recyclerView)).getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.btn_confirm).isShown());
        assertFalse(activity.findViewById(R.id.btn_print).isShown() || activity.findViewById(R.id.btn_settle).isShown());

        // Confirming sets sub-trade 1 to status 2 and shows 待结算, and print and settle then take
        // the confirm button's place.
        activity.findViewById(R.id.btn_confirm).performClick();
        StandInRule.waitUntil(() -> "请先连接蓝牙小票机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, trade("DC1").subTrades.get(1).tradeStatus);
        StandInRule.waitUntil(() -> "待结算".equals(shown(activity, "待")));
        assertFalse(activity.findViewById(R.id.btn_confirm).isShown());
        assertTrue(activity.findViewById(R.id.btn_print).isShown() && activity.findViewById(R.id.btn_settle).isShown());

        // Settling asks for confirmation showing ￥44.00, then sets sub-trade 0 to status 3 and
        // labels the order 线下结算.
        activity.findViewById(R.id.btn_settle).performClick();
        confirm("￥44.00");
        StandInRule.waitUntil(() -> "已结算".equals(shown(activity, "已结算")));
        assertEquals(3, trade("DC1").subTrades.get(0).tradeStatus);
        assertEquals("线下结算", shown(activity, "线下"));

        // Settling again ends with the toast 订单已结算, and the loading dialog must be closed
        // afterwards.
        activity.findViewById(R.id.btn_settle).performClick();
        confirm("￥44.00");
        StandInRule.waitUntil(() -> "订单已结算".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the loading closes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changesTheTableOpensReturnAndAddAndCancels() throws Exception {
        OrderSmartDetail activity = open("ExtraID", "DC1");
        StandInRule.waitUntil(() -> "大厅A2号桌".equals(shown(activity, "号桌")));

        activity.findViewById(R.id.btn_change).performClick();
        StandInRule.waitUntil(() -> popup() != null && popup().isShowing());
        AdapterView<?> tables = (AdapterView<?>) popup().getContentView().findViewById(R.id.gridview);
        assertEquals(2, tables.getAdapter().getCount());
        // The table popup offers 2 tables, and choosing position 1 then OK moves the trade to V1,
        // shown as 包间V1号桌.
        tables.performItemClick(tables.getAdapter().getView(1, null, tables), 1, 1);
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(() -> "包间V1号桌".equals(shown(activity, "号桌")));
        assertEquals("V1", trade("DC1").tableNo);

        // Return passes the table number, now V1, as DATA. Add passes the trade number DC1 with
        // ExtraType true, the add-to-order mode that ChooseFoodActivityTest drives.
        activity.findViewById(R.id.btn_return).performClick();
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent returning = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReturnFoodActivity.class.getName(), returning.getComponent().getClassName());
        assertEquals("V1", returning.getStringExtra("DATA"));

        activity.findViewById(R.id.btn_add).performClick();
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent adding = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseFoodActivity.class.getName(), adding.getComponent().getClassName());
        assertEquals("DC1", adding.getStringExtra("DATA"));
        assertTrue(adding.getBooleanExtra("ExtraType", false));

        activity.findViewById(R.id.btn_cancel).performClick();
        // The cancel prompt names the new table, and cancelling sets both sub-trades to status 4.
        confirm("取消包间V1号桌订单");
        StandInRule.waitUntil(() -> "已取消".equals(shown(activity, "已取消")));
        assertEquals(4, trade("DC1").subTrades.get(0).tradeStatus);
        assertEquals(4, trade("DC1").subTrades.get(1).tradeStatus);
    }

    @Test
    public void printsTheReceiptOnThePairedPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The order of steps matters: permissions, adapter, bonded device and saved default are
        // all in place before the printer manager singleton is released and the activity is
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        DefaultDevicePrefs.saveDefaultAddress(app, PRINTER);
        BluetoothPrinterManager.getInstance().release();

        OrderSmartDetail activity = open("DATA", "A2");
        StandInRule.waitUntil(() -> "大厅A2号桌".equals(shown(activity, "号桌")));
        activity.findViewById(R.id.btn_print).performClick();

        // The socket is made on the bonded device, and its output stream sink is read for what was
        // written to the printer.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Reading stops once the order remark line arrives, and then the receipt is checked for
        // shop, table, dishes and total.
        String printed = readUntil(shadowOf(socket).getOutputStreamSink(), "备注：少放辣");
        assertTrue(printed.contains("示例小馆"));
        assertTrue(printed.contains("大厅A2号桌"));
        assertTrue(printed.contains("宫保鸡丁"));
        assertTrue(printed.contains("拍黄瓜"));
        assertTrue(printed.contains("44"));
    }

    private OrderSmartDetail open(String key, String value) {
        return Robolectric.buildActivity(OrderSmartDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSmartDetail.class).putExtra(key, value)).setup().get();
    }

    /**
     * An unknown number gives null, and the assertions that call this then fail with a
     * NullPointerException.
     */
    private State.Trade trade(String tradeNo) {
        for (State.Trade trade : backend.standIn().state().trades) {
            if (trade.firstTradeNo.equals(tradeNo)) {
                return trade;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first shown text of the screen holding the part. */
    private static String shown(OrderSmartDetail activity, String part) {
        // Idling first lets posted updates reach the views before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.findViewById(R.id.base_content), part);
    }

    private static String find(View view, String part) {
        // The search is depth-first in child order over shown TextViews only, so the first visible
        // text containing part wins. A short part such as 待 relies on the status text being the
        // first match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String found = find(((android.view.ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the printer received (GBK), read until the text has come. */
    private static String readUntil(InputStream in, String end) throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Fails after 10 seconds and reports what arrived up to then.
        long deadline = System.currentTimeMillis() + 10000;
        String text = "";
        while (!text.contains(end)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("printer received: " + text);
            }
            // Reads only the bytes already reported available, so the loop does not wait on the
            // stream.
            while (in.available() > 0) {
                received.write(in.read());
            }
            // All bytes received so far are decoded on each pass, so a GBK character split across
            // two reads comes out whole once its second byte arrives.
            text = new String(received.toByteArray(), Charset.forName("GBK"));
            // Idling the main looper and sleeping 20 ms gives the printing work time to write more
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return text;
    }
}
