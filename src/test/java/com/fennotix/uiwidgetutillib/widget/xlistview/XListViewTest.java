/*
 * Drives a real XListView under Robolectric with a small string adapter and counts the refresh and
 * load-more callbacks its listener receives. setUp builds, sizes and lays out a fresh list before
 * each test. The tests then tap the footer or send a pull gesture, and check the callback counts,
 * the footer hint and the adapter's page number. A pending refresh or load has to be ended with
 * stopRefresh or stopLoadMore before a footer tap can ask for another page.
 */
package com.fennotix.uiwidgetutillib.widget.xlistview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The paging that the list screens rest on: the list asks for the next page once per load, not
 * after the last page, again after a refresh, and the adapter counts the pages it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    private XListView listView;
    private RowAdapter adapter;
    /**
     * The listener bumps these counters. JUnit makes a new test instance for each method, so every
     * test starts them at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        adapter = new RowAdapter(activity);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Measuring and laying out the list by hand at 480 by 800 gives it its size before any
        // touch or click is sent, rather than waiting on a later layout pass.
        activity.setContentView(listView, new ViewGroup.LayoutParams(480, 800));
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
    }

    @Test
    public void loadsTheNextPageOnceAndStopsAfterTheLastPage() {
        // A non-empty page moves the adapter's page from 1 to 2.
        adapter.addData(Arrays.asList("a", "b"));
        assertEquals(2, adapter.getCurrentPage());
        // rows of the adapter start after the refresh header
        assertEquals("a", listView.getItemAtPosition(1));

        tapFooter();
        tapFooter();
        assertEquals("a tap while a page is loading asks for no second one", 1, loads);
        assertEquals("正在加载...", footerText());

        // Ending the pending load would let the footer take taps again. The empty page that
        // follows leaves the page number at 2, and showNoMoreData then makes the next tap ask for
        // nothing.
        listView.stopLoadMore();
        adapter.addData(new ArrayList<String>());
        assertEquals("an empty page does not move the page on", 2, adapter.getCurrentPage());
        listView.showNoMoreData();
        tapFooter();
        assertEquals(1, loads);
        assertEquals("没有更多数据了", footerText());

        // Clearing the data and resetting load-more puts the page back to 1 and lifts the
        // no-more-data state, so the following tap loads again.
        adapter.clearData();
        listView.resetLoadMore();
        assertEquals(1, adapter.getCurrentPage());
        tapFooter();
        assertEquals(2, loads);
    }

    @Test
    public void pullingTheHeaderDownRefreshesAndBlocksLoadingUntilStopped() {
        long now = SystemClock.uptimeMillis();
        // The gesture goes down at y 100, then makes eight moves in 50-pixel steps up to y 500,
        // which is a 400-pixel pull. Every event carries the same timestamp.
        listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 500; y += 50) {
            listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(1, refreshes);

        // The footer tap is ignored while the refresh is pending. Only stopRefresh frees it.
        tapFooter();
        assertEquals("no page is loaded while the first one is being refreshed", 0, loads);
        listView.stopRefresh();
        tapFooter();
        assertEquals(1, loads);
    }

    /**
     * Clicking the footer's content view is how these tests ask the list for the next page.
     */
    private void tapFooter() {
        listView.findViewById(R.id.xlistview_footer_content).performClick();
    }

    private String footerText() {
        return ((TextView) listView.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
    }

    /**
     * The adapter builds a new TextView for every row and ignores convertView. Its context and
     * dataList fields are inherited from BaseListAdapter.
     */
    private static class RowAdapter extends BaseListAdapter<String> {
        RowAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(context);
            view.setText(dataList.get(position));
            return view;
        }
    }
}
