package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small replacement of SwipeBackHelper's SwipeBackPage for this project. Once attached, the
 * activity's content sits inside a layout that follows a horizontal drag started within the left
 * edge ({@link #setSwipeEdgePercent} of the width) and finishes the activity when released past
 * {@link #setClosePercent} of the width, or flung right faster than the sensitivity allows; any
 * other release puts the content back. A page whose swipe-back is disabled passes every touch on.
 */
public class SwipeBackPage {

    private final Activity activity;
    private boolean swipeBackEnable = true;
    private float sensitivity = 0.5f;
    private float edgePercent = 0.1f;
    private float closePercent = 0.5f;
    private SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * Only these four settings exist here; the library's page also has setScrimColor,
     * setSwipeRelateEnable, setSwipeRelateOffset, setSwipeEdge and addListener, and draws a scrim
     * that this stub never draws.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    /**
     * @param sensitivity 0..1; the higher, the slower a fling may be and still close the page
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    /**
     * @param percent part of the width, from the left edge, where a drag may start
     */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        this.edgePercent = percent;
        return this;
    }

    /**
     * @param percent part of the width the content must be dragged to close the page on release
     */
    public SwipeBackPage setClosePercent(float percent) {
        this.closePercent = percent;
        return this;
    }

    void attach() {
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeBackLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0);
    }

    private class SwipeBackLayout extends FrameLayout {

        private final int touchSlop;
        private final int maxFlingVelocity;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private boolean dragging;

        SwipeBackLayout(Context context) {
            super(context);
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!swipeBackEnable || content() == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (downX <= getWidth() * edgePercent && dx > touchSlop && dx > Math.abs(dy)) {
                        dragging = true;
                        startTracking(event);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!swipeBackEnable || content() == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = downX <= getWidth() * edgePercent;
                    if (dragging) {
                        startTracking(event);
                    }
                    return dragging;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        velocityTracker.addMovement(event);
                        content().setTranslationX(Math.max(0f, event.getX() - downX));
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocity = velocityTracker.getXVelocity();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        dragging = false;
                        float moved = content().getTranslationX();
                        boolean flung = velocity > maxFlingVelocity * (1f - sensitivity);
                        if (event.getActionMasked() == MotionEvent.ACTION_UP
                                && (moved >= getWidth() * closePercent || (moved > 0 && flung))) {
                            // The content jumps off screen and the activity finishes at once,
                            // where the library slides the content out first.
                            content().setTranslationX(getWidth());
                            activity.finish();
                        } else {
                            // Snaps back with no animation, where the library slides the content
                            // back.
                            content().setTranslationX(0f);
                        }
                        return true;
                    }
                    return false;
                default:
                    return dragging;
            }
        }

        private void startTracking(MotionEvent event) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }
    }
}
