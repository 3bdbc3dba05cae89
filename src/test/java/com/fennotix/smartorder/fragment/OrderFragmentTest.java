package com.fennotix.smartorder.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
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
        AppConfig.refreshToken = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void listsTodaysOrdersFilteredByStatusAndOpensOne() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        List<State.Trade> trades = backend.standIn().state().trades;
        trades.get(0).gmtCreate = today + " 11:30:00";
        trades.get(1).gmtCreate = today + " 09:00:00";
        State.Trade old = new State.Trade();
        old.firstTradeNo = "DC9";
        old.shopId = "s2001";
        old.tableNo = "A1";
        old.gmtCreate = yesterday + " 20:00:00";
        old.subTrades.add(trades.get(1).subTrades.get(0));
        trades.add(old);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInRule.waitUntil(() -> rows(list).size() == 2);
        assertEquals("A2号桌 待结算", text(rows(list).get(0)));
        assertEquals("V1号桌 已结算", text(rows(list).get(1)));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView statuses = (ListView) popup.getContentView().findViewById(R.id.list_menu);
        statuses.performItemClick(statuses.getAdapter().getView(3, null, statuses), 3, 3);
        StandInRule.waitUntil(() -> rows(list).size() == 1);
        assertEquals("V1号桌 已结算", text(rows(list).get(0)));

        rows(list).get(0).rootLayout.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSmartDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("DC3", detail.getStringExtra("ExtraID"));

        statuses.performItemClick(statuses.getAdapter().getView(4, null, statuses), 4, 4);
        StandInRule.waitUntil(() -> ((android.view.View) list.getParent()).findViewById(R.id.re_inner_nodata).isShown());
    }

    /** The order rows the list shows. */
    private static List<DiancanOrderListBinding> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<DiancanOrderListBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof DiancanOrderListBinding && list.getChildAt(i).isShown()) {
                binding.executePendingBindings();
                rows.add((DiancanOrderListBinding) binding);
            }
        }
        return rows;
    }

    private static String text(DiancanOrderListBinding row) {
        return row.tableText.getText() + " " + row.statusText.getText();
    }
}
