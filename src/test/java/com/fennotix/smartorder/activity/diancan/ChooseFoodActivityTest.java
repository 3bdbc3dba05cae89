/*
 * Drives the dish-choosing screen in its two modes. Opened with a table number, it places a new
 * order and hands over to OrderSmartDetail. Opened with ExtraType and a trade number, it adds
 * dishes to that open trade and returns a result. Dishes are found and added through the Menus
 * helpers, the clear-cart dialog is answered through Boards.confirm, and the outcome is read from
 * the screen's texts and from the trades in State.
 */
package com.fennotix.smartorder.activity.diancan;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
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

import de.greenrobot.event.EventBus;

import static com.fennotix.smartorder.Boards.confirm;
import static com.fennotix.smartorder.Menus.add;
import static com.fennotix.smartorder.Menus.dish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseFoodActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
        // The shop name set here is what the screen shows as its title.
        AppConfig.currentShopName = "示例小馆";
    }

    @Test
    public void choosesDishesFromTheMenuAndTheSearchAndPlacesTheOrder() throws Exception {
        // DATA carries the table number A1, which becomes the new trade's tableNo.
        ChooseFoodActivity activity = Robolectric.buildActivity(ChooseFoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseFoodActivity.class).putExtra("DATA", "A1")).setup().get();
        assertEquals("示例小馆", text(activity, R.id.title_tv_center));
        StandInRule.waitUntil(() -> dish(activity, "宫保鸡丁") != null);
        // The menu loads asynchronously, and 酸梅汤 is not on it at first.
        assertNull(dish(activity, "酸梅汤"));

        add(activity, "宫保鸡丁");
        add(activity, "宫保鸡丁");
        add(activity, "鱼香肉丝");
        assertEquals("3", text(activity, R.id.car_badge));
        // Two 宫保鸡丁 and one 鱼香肉丝 make 3 items totalling ￥82.00.
        assertEquals("￥82.00", text(activity, R.id.tv_amount));

        activity.findViewById(R.id.title_right_layout).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        EventBus.getDefault().post("search");
        // The result code is 61, the one SearchActivity sets, and the keyword 黄瓜 travels in DATA.
        // The screen then lists matches such as 拍黄瓜.
        shadowOf(activity).receiveResult(search, 61, new Intent().putExtra("DATA", "黄瓜"));
        StandInRule.waitUntil(() -> dish(activity, "拍黄瓜") != null);
        add(activity, "拍黄瓜");
        assertEquals("4", text(activity, R.id.car_badge));
        // 拍黄瓜 raises the total from ￥82.00 to ￥94.00, so it costs ￥12.00.
        assertEquals("￥94.00", text(activity, R.id.tv_amount));

        // Placing the order creates the trade, opens OrderSmartDetail with its firstTradeNo as
        // ExtraID, and finishes this screen. The two 宫保鸡丁 form one line with foodNum 2, giving 3
        // lines for 4 items.
        activity.findViewById(R.id.car_limit).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSmartDetail.class.getName(), detail.getComponent().getClassName());
        State.Trade trade = backend.standIn().state().trades.get(0);
        assertEquals(trade.firstTradeNo, detail.getStringExtra("ExtraID"));
        assertEquals("A1", trade.tableNo);
        assertEquals(3, trade.subTrades.get(0).foods.size());
        assertEquals(2, trade.subTrades.get(0).foods.get(0).foodNum);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addsDishesToAnOpenOrder() throws Exception {
        // ExtraType true with trade number DC1 in DATA switches the screen to adding to that
        // trade, and the submit button reads 确认添加.
        ChooseFoodActivity activity = Robolectric.buildActivity(ChooseFoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseFoodActivity.class)
                        .putExtra("ExtraType", true).putExtra("DATA", "DC1")).setup().get();
        assertEquals("确认添加", text(activity, R.id.car_limit));
        StandInRule.waitUntil(() -> dish(activity, "鱼香肉丝") != null);

        add(activity, "鱼香肉丝");
        add(activity, "宫保鸡丁");
        activity.findViewById(R.id.car_rl).performClick();
        // Opening the cart posts work to the main looper, and idling runs it before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选择(2)", text(activity, R.id.select_num));
        RecyclerView cart = (RecyclerView) activity.findViewById(R.id.car_recyclerview);
        assertEquals(2, cart.getAdapter().getItemCount());
        ((android.view.ViewGroup) activity.findViewById(R.id.select_num).getParent()).getChildAt(1).performClick();
        confirm("清空购物车？");
        // Once the confirm dialog is accepted, the badge hides and the cart empties.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.car_badge).getVisibility() == View.GONE);
        assertEquals(0, cart.getAdapter().getItemCount());

        add(activity, "鱼香肉丝");
        activity.findViewById(R.id.car_limit).performClick();

        StandInRule.waitUntil(activity::isFinishing);
        // Adding ends with result code 62 and appends a third sub-trade to DC1, which held 2. It
        // contains only f2, the 鱼香肉丝 chosen after clearing.
        assertEquals(62, shadowOf(activity).getResultCode());
        State.Trade trade = backend.standIn().state().trades.get(0);
        assertEquals(3, trade.subTrades.size());
        assertEquals(1, trade.subTrades.get(2).foods.size());
        assertEquals("f2", trade.subTrades.get(2).foods.get(0).foodId);
    }

    /**
     * Every id passed here must belong to a TextView, or the cast fails.
     */
    private static String text(ChooseFoodActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
