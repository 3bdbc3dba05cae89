/*
 * Switches the main screen's bottom navigation to the notifications item and finds the
 * ManagerFragment among the support fragments. It checks that the fragment's RecyclerView shows
 * four tiles with the expected titles, in order. It then checks that tapping each tile starts its
 * matching management activity. The screens and titles arrays are paired by index.
 */
package com.fennotix.smartorder.fragment;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.activity.MainActivity;
import com.fennotix.smartorder.activity.area.AreaManagerActivity;
import com.fennotix.smartorder.activity.classifymanager.ClassifyManagerActivity;
import com.fennotix.smartorder.activity.shopmanager.GoodsManagerActivity;
import com.fennotix.smartorder.activity.table.TableManagerActivity;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void theFourTilesOpenTheManagementScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        // Runs the main-looper work queued by the item switch, including anything delayed by up to
        // 100 ms. That lets the fragment get a view and the tiles get laid out before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View page = null;
        // The loop keeps the last ManagerFragment found. If there is none, page stays null and the
        // findViewById below throws.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ManagerFragment) {
                page = fragment.getView();
            }
        }
        RecyclerView tiles = (RecyclerView) page.findViewById(R.id.recycler);
        // getChildCount counts only laid-out children, so it is 4 only when all four tiles are
        // laid out on screen.
        assertEquals(4, tiles.getChildCount());

        Class<?>[] screens = {GoodsManagerActivity.class, ClassifyManagerActivity.class, TableManagerActivity.class, AreaManagerActivity.class};
        String[] titles = {"商品管理", "分类管理", "桌位管理", "区域管理"};
        for (int i = 0; i < 4; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.locate_title)).getText().toString());
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own tile's click.
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
