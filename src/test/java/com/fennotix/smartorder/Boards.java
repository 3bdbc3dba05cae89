/*
 * Reads the table board through its adapters, the way the screen would draw it. areas() unwraps
 * the ListView's adapter, and the other readers build a fresh row view from it, run any pending
 * data bindings and look inside. newEventBus() clears EventBus's static default instance by
 * reflection, so the next getDefault() creates a new bus. confirm() and showing() find the latest
 * AlertDialog through Robolectric's dialog shadow.
 */
package com.fennotix.smartorder;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.smartorder.adapter.AreaTableAdapter;
import com.fennotix.testing.StandInRule;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the ordering module: the table board (areas, each with a grid of tables) and
 * the confirm dialogs, seen as a person sees them.
 */
public final class Boards {

    private Boards() {
    }

    /**
     * Screens of earlier tests stay registered on the default event bus (it is static): each test
     * starts with a new one, so only its own screens hear the events it causes.
     */
    public static void newEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // The field is static, so null is passed as the instance. Nulling it makes
        // EventBus.getDefault() build a new bus on its next call.
        field.set(null, null);
    }

    /** The board's rows (areas). */
    public static AreaTableAdapter areas(ListView board) {
        ListAdapter adapter = board.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the inner adapter is unwrapped. Any other adapter must already be an AreaTableAdapter,
        // or the cast fails.
        return (AreaTableAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The area's heading on the board. */
    public static String areaName(ListView board, int position) {
        View row = areas(board).getView(position, null, board);
        // A freshly built row has its bindings pending, so its texts would be empty without this
        // call.
        DataBindingUtil.getBinding(row).executePendingBindings();
        // The area heading is taken as the row's first child.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** The table tile of the area row (its click area), as the grid shows it. */
    public static View table(ListView board, int area, int table) {
        View row = areas(board).getView(area, null, board);
        AdapterView<?> grid = (AdapterView<?>) row.findViewById(R.id.recycler);
        // Both indexes count from 0: area picks the board row and table picks the cell in that
        // row's grid. The returned view is the cell's container.
        return grid.getAdapter().getView(table, null, grid).findViewById(R.id.container);
    }

    /** The texts of the tile: number and seats (with the state on the board). */
    public static String tableText(View tile) {
        // Joins the two texts with one space; for example "B1" and "4" give "B1 4".
        return ((TextView) tile.findViewById(R.id.table_icon)).getText() + " "
                + ((TextView) tile.findViewById(R.id.title)).getText();
    }

    /** Waits for a confirm dialog with this message and presses its positive button. */
    public static void confirm(String message) throws Exception {
        StandInRule.waitUntil(() -> showing(message));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog shows this message. */
    public static boolean showing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is not an AlertDialog, or is no longer showing, never matches. This keeps
        // a closed dialog with the same text from passing for a new one.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return false;
        }
        TextView text = (TextView) dialog.findViewById(android.R.id.message);
        return text != null && message.equals(text.getText().toString());
    }
}
