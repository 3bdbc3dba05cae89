/*
 * A horizontal scroll view whose measure step forces the first grandchild, the content, to the
 * view's own width. Whatever remains of the child row is the button strip, and onLayout records
 * its width as menuWidth. Touches report a slide start to the listener. On release the row snaps
 * to menuWidth or back to 0, and open remembers which, so a changed layout restores that position.
 * closeMenu is public so a list can shut rows other than the one being touched.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the buttons after its content. Its one child is a
 * horizontal layout: the content first (as wide as the row), then the buttons. Let go past half
 * the buttons' width, the row stays open; otherwise it closes.
 */
public class SlidingButtonView extends HorizontalScrollView {
    private SlidingButtonListener listener;
    private int menuWidth;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                View content = row.getChildAt(0);
                // The width is written into the content's layout params before measuring. For
                // example, a 360 px view makes the content 360 px wide and pushes the buttons past
                // the right edge.
                content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // The strip width is the child's measured width minus the visible width, never less
            // than 0; for example, 520 px of row in a 360 px view gives 160.
            menuWidth = Math.max(0, getChildAt(0).getMeasuredWidth() - getWidth());
        }
        if (changed) {
            // Position is restored only when the bounds change, so an open row stays scrolled to
            // its buttons and a closed one stays at 0.
            scrollTo(open ? menuWidth : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    // Here this has the static type SlidingButtonView, so the SlidingButtonView
                    // overload of onSlidingStart is the one called.
                    listener.onSlidingStart(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is half the strip. With menuWidth 160, releasing at scroll 80
                // opens the row and releasing at 79 closes it. A menuWidth of 0 always closes.
                if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Returning without calling super skips the scroll view's own release handling,
                // including its fling, so the snap is the only movement.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu() {
        smoothScrollTo(menuWidth, 0);
        open = true;
        if (listener != null) {
            listener.onMenuOpened(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    /**
     * What a list hears from its rows: a row's buttons came out, a row is being touched to slide
     * (the list closes any other open row then).
     */
    public interface SlidingButtonListener {
        /**
         * By default onMenuOpened forwards to the View overload of onSlidingStart, which is empty,
         * while the SlidingButtonView overload forwards to onOtherMenuOpened. An implementation
         * overrides the methods it needs.
         */
        default void onMenuOpened(View view) {
            onSlidingStart(view);
        }

        default void onSlidingStart(View view) {
        }

        default void onSlidingStart(SlidingButtonView view) {
            onOtherMenuOpened(view);
        }

        default void onOtherMenuOpened(SlidingButtonView view) {
        }
    }
}
