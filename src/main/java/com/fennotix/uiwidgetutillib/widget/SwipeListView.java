/*
 * Takes horizontal drags away from ListView. onInterceptTouchEvent records where a press began and
 * which attached row lies under it. It claims the gesture once the finger has moved sideways more
 * than touchSlop and more than it has moved vertically. onTouchEvent then scrolls that row's
 * content between 0 and rightViewWidth, and on release snaps it fully open or shut and records the
 * result in openRow. A press on any other row first closes all attached rows, so at most one stays
 * open.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows slide left to show a view at their right end (the delete button), which the
 * adapter makes {@link #getRightViewWidth()} wide. One row is open at a time.
 */
public class SwipeListView extends ListView {
    private final int rightViewWidth;
    private final int touchSlop;
    private boolean headerCanSwipe;
    private boolean footerCanSwipe;
    private float downX;
    private float downY;
    private View swipingRow;
    private View openRow;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels, rounded; for example, density 3 gives 240.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
        // A drag must move at least this many pixels sideways, 8 dp truncated, before it counts as
        // a swipe.
        touchSlop = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    public void setFooterAndHeaderCanSwipe(boolean footerCanSwipe, boolean headerCanSwipe) {
        this.footerCanSwipe = footerCanSwipe;
        this.headerCanSwipe = headerCanSwipe;
    }

    public void closeOpenedItems() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every attached row is scrolled back, not only the one recorded as openRow.
            getChildAt(i).scrollTo(0, 0);
        }
        openRow = null;
    }

    private boolean canSwipe(int position) {
        if (position < getHeaderViewsCount()) {
            return headerCanSwipe;
        }
        // ListView's adapter includes headers and footers, so the last getFooterViewsCount
        // positions are footers. For example, 2 headers, 10 items and 1 footer give count 13, and
        // position 12 is the footer.
        if (getAdapter() != null && position >= getAdapter().getCount() - getFooterViewsCount()) {
            return footerCanSwipe;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            swipingRow = position == INVALID_POSITION || !canSwipe(position) ? null
                    : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != swipingRow) {
                // Closing happens on the press itself, before any drag, so starting on another row
                // shuts the open one.
                closeOpenedItems();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && swipingRow != null
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            return true;
        }
        // Until a swipe is claimed, ListView intercepts as usual, so vertical scrolling and clicks
        // still work.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no child takes the press, later moves skip onInterceptTouchEvent and arrive here
        // directly, so the same swipe test is repeated.
        if (!swiping && swipingRow != null && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            swiping = true;
        }
        if (!swiping || swipingRow == null) {
            return super.onTouchEvent(ev);
        }
        // An open row starts from rightViewWidth, so dragging right closes it.
        int startX = swipingRow == openRow ? rightViewWidth : 0;
        // The offset is clamped to 0..rightViewWidth. For example, with 240, a closed row dragged
        // 100 px left gives 100, and 300 px left gives 240.
        int x = (int) Math.max(0, Math.min(rightViewWidth, startX + downX - ev.getX()));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                swipingRow.scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the width the row snaps open, otherwise shut; with 240, an offset of
                // 121 opens it and 120 closes it.
                if (x > rightViewWidth / 2) {
                    swipingRow.scrollTo(rightViewWidth, 0);
                    openRow = swipingRow;
                } else {
                    swipingRow.scrollTo(0, 0);
                    openRow = null;
                }
                swiping = false;
                return true;
            default:
                // While a swipe is in progress, any other action is consumed here and not passed
                // to ListView.
                return true;
        }
    }
}
