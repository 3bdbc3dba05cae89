package com.fennotix.smartorder.activity.order;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.databinding.OrderFoodReturnItemBinding;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.fennotix.smartorder.Boards.confirm;
import static com.fennotix.smartorder.Boards.showing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnFoodActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // A static field, so it is set again before every test.
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void takesDishesOffTheOrderOneAtATime() throws Exception {
        ReturnFoodActivity activity = Robolectric.buildActivity(ReturnFoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnFoodActivity.class).putExtra("DATA", "A2")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Rows only appear after the backend answers, so the test polls instead of asserting right
        // after setup. The three rows mix suborder headings and dishes, all read through the same
        // item binding.
        StandInRule.waitUntil(() -> rows(list).size() == 3);
        assertEquals("订单一", rows(list).get(0).suborder.getText().toString());
        assertEquals("米饭", rows(list).get(1).foodName.getText().toString());
        assertEquals("2", rows(list).get(1).foodNum.getText().toString());
        assertEquals("订单二", rows(list).get(2).suborder.getText().toString());
        assertEquals("待确认", rows(list).get(2).tradeStatusDetail.getText().toString());

        // Returning one of two portions lowers the count rather than removing the row: 2 becomes 1
        // in both the backend trade and the row text.
        rows(list).get(1).foodReturn.performClick();
        confirm("米饭");
        StandInRule.waitUntil(() -> shadowOf(activity).getResultCode() == 60);
        assertEquals(1, trade().subTrades.get(0).foods.get(1).foodNum);
        assertEquals("1", rows(list).get(1).foodNum.getText().toString());

        // Returning the second suborder's dish removes its row, leaving 2, and the backend stores
        // tradeStatus 4 for that suborder.
        rows(list).get(2).foodReturn.performClick();
        confirm("拍黄瓜");
        StandInRule.waitUntil(() -> rows(list).size() == 2);
        assertEquals(4, trade().subTrades.get(1).tradeStatus);

        rows(list).get(1).foodReturn.performClick();
        confirm("米饭");
        StandInRule.waitUntil(() -> rows(list).size() == 1);
        // Once the list is down to one row, returning the only remaining dish is refused: a
        // message shows and the backend count stays 1.
        rows(list).get(0).foodReturn.performClick();
        confirm("宫保鸡丁");
        StandInRule.waitUntil(() -> showing("订单内不可无商品"));
        assertEquals(1, trade().subTrades.get(0).foods.get(0).foodNum);
    }

    /**
     * Looked up on every call, so it always reflects the latest backend changes.
     */
    private State.Trade trade() {
        return backend.standIn().state().trades.get(0);
    }

    /**
     * Runs the main looper for 50 ms so pending adapter updates and layout land, then collects the
     * bindings of the laid-out children. Only children bound with the return-item layout are kept,
     * and executePendingBindings brings their text up to date first. Before anything is laid out
     * the result is empty, which is why callers poll with waitUntil.
     */
    private static List<OrderFoodReturnItemBinding> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<OrderFoodReturnItemBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof OrderFoodReturnItemBinding) {
                binding.executePendingBindings();
                rows.add((OrderFoodReturnItemBinding) binding);
            }
        }
        return rows;
    }
}
