package com.fennotix.smartorder.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.activity.MainActivity;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.databinding.DiancanOrderListBinding;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void listsTodaysOrdersFilteredByStatusAndOpensOne() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Yesterday is the current time minus 86400000 ms (24 hours), kept as a date only. Trade
        // times are then written as "yyyy-MM-dd HH:mm:ss" strings.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        List<State.Trade> trades = backend.standIn().state().trades;
        trades.get(0).gmtCreate = today + " 11:30:00";
        trades.get(1).gmtCreate = today + " 09:00:00";
        // This extra trade, DC9, dates from yesterday evening and reuses a sub-trade of trade 1.
        // Seeing two rows instead of three therefore proves that the date filter left it out.
        State.Trade old = new State.Trade();
        old.firstTradeNo = "DC9";
        old.shopId = "s2001";
        old.tableNo = "A1";
        old.gmtCreate = yesterday + " 20:00:00";
        old.subTrades.add(trades.get(1).subTrades.get(0));
        trades.add(old);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // Idling runs the tab switch's posted work before the RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInRule.waitUntil(() -> rows(list).size() == 2);
        // Each label is the table text and the status text joined by one space, as text() builds
        // it.
        assertEquals("A2号桌 待确认", text(rows(list).get(0)));
        assertEquals("V1号桌 已结算", text(rows(list).get(1)));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        // The status menu is a PopupWindow, so it is found through the application shadow's latest
        // popup rather than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView statuses = (ListView) popup.getContentView().findViewById(R.id.list_menu);
        // Item 3 is clicked with a view from the adapter, position 3 and id 3, and leaves only the
        // settled V1 row. Item 4, clicked later, leaves no rows.
        statuses.performItemClick(statuses.getAdapter().getView(3, null, statuses), 3, 3);
        StandInRule.waitUntil(() -> rows(list).size() == 1);
        assertEquals("V1号桌 已结算", text(rows(list).get(0)));

        rows(list).get(0).rootLayout.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSmartDetail.class.getName(), detail.getComponent().getClassName());
        // DC3 is the trade number behind the one remaining row. It is passed as extra ExtraID, not
        // DATA.
        assertEquals("DC3", detail.getStringExtra("ExtraID"));

        statuses.performItemClick(statuses.getAdapter().getView(4, null, statuses), 4, 4);
        // With no matching orders, the no-data view in the list's parent is shown, so the empty
        // case is checked by that view's visibility and not by a row count.
        StandInRule.waitUntil(() -> ((android.view.View) list.getParent()).findViewById(R.id.re_inner_nodata).isShown());
    }

    @Test
    public void theRangeIsPickedWithItsDatesAndHours() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        List<State.Trade> trades = backend.standIn().state().trades;
        // A trade at 00:30 today falls inside the default range, while the one at 21:00 yesterday
        // does not, so the list starts with exactly one row.
        trades.get(0).gmtCreate = today + " 00:30:00";
        trades.get(1).gmtCreate = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 21:00:00";

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInRule.waitUntil(() -> rows(list).size() == 1);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(activity, tomorrow, 0);
        assertEquals("起始日期不得晚于当前日期", ShadowToast.getTextOfLatestToast());

        // A start of yesterday at hour 20 comes before the 21:00 trade, so the list grows to two
        // rows. The start label shows the picked date followed by "20:00", where 20 is the
        // NumberPicker value.
        pick(activity, yesterday, 20);
        StandInRule.waitUntil(() -> rows(list).size() == 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 20:00",
                ((TextView) activity.findViewById(R.id.order_start_time)).getText().toString());
    }

    /** Opens the range picker, picks the start day and hour (the end as it comes) and confirms. */
    private static void pick(MainActivity activity, Calendar day, int hour) {
        // Idling after the click lets the DialogFragment show, so findFragmentByTag finds it. The
        // pickers live in the dialog window's decor view, not in the activity's own views.
        activity.findViewById(R.id.order_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tagSlideDateByTimeDialogFragment")).getDialog().getWindow().getDecorView();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewById(R.id.timePicker)).setValue(hour);
        // The final idle lets the confirmed range reach the screen before the caller starts
        // polling.
        picker.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order rows the list shows. */
    private static List<DiancanOrderListBinding> rows(RecyclerView list) {
        // Each call idles for 50 ms. Because waitUntil calls rows in its condition, this advances
        // pending updates on every poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<DiancanOrderListBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            // Only shown children bound to DiancanOrderListBinding count, which skips other item
            // types and hidden rows. executePendingBindings makes the text views hold their
            // current values before they are read.
            if (binding instanceof DiancanOrderListBinding && list.getChildAt(i).isShown()) {
                binding.executePendingBindings();
                rows.add((DiancanOrderListBinding) binding);
            }
        }
        return rows;
    }

    private static String text(DiancanOrderListBinding row) {
        // For example, "A2号桌" and "待确认" become "A2号桌 待确认".
        return row.tableText.getText() + " " + row.statusText.getText();
    }
}
