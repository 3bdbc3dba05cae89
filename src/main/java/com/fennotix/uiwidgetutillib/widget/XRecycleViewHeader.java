/*
 * Pull-to-refresh header whose visible height is the height of an inner container, starting at
 * zero. It moves through normal, release-to-refresh, refreshing and done, switching arrow,
 * progress bar and status text. XRecycleView grows it with onPullMove while dragging, asks
 * releaseToRefresh on release and ends with showDone, which waits briefly and then reset animates
 * it back to zero.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

public class XRecycleViewHeader extends LinearLayout {

    /**
     * Ordered so that a state below STATE_REFRESHING means the user is still pulling.
     */
    public static final int STATE_NORMAL = 0, STATE_REFRESHING = 2, STATE_DONE = 3;
    private final int STATE_RELEASE_TO_REFRESH = 1;

    LinearLayout container;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView statusTextView;

    private int state;

    private final static int ROTATE_DURATION = 180;// 旋转动画时间
    private RotateAnimation rotateUp;

    private RotateAnimation rotateDown;

    /**
     * Taken once at construction; it is the pull distance that arms a refresh and the height held
     * while refreshing.
     */
    private int measuredHeight;

    public XRecycleViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XRecycleViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 顶部刷新布局
        container = (LinearLayout) View.inflate(context, R.layout.head_recycleview_refresh, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        // The container starts at height 0, so the header is hidden until pulled.
        this.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        setGravity(Gravity.BOTTOM);

        statusTextView = (TextView) findViewById(R.id.tv_y_recycleview_head_refresh_status);
        arrowImageView = (ImageView) findViewById(R.id.iv_y_recycleview_head_refresh_status);
        progressBar = (ProgressBar) findViewById(R.id.pb_y_recycleview_head_refresh_progressbar);

        // rotateUp flips the arrow when the pull passes the threshold and rotateDown flips it
        // back; fillAfter keeps the final angle.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_DURATION);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_DURATION);
        rotateDown.setFillAfter(true);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        measuredHeight = getMeasuredHeight();
    }

    public void setState(int state) {
        // Ignoring a repeated state keeps arrow animations from restarting on every move.
        if (state == this.state) return;

        // 显示进度
        if (state == STATE_REFRESHING) {
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_DONE) {
            arrowImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            arrowImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        // The cases compare against this.state, which still holds the previous state until the
        // last line.
        switch (state) {
            case STATE_NORMAL:
                // The arrow turns back only when leaving release-to-refresh; leaving a refresh
                // just clears its animation.
                if (this.state == STATE_RELEASE_TO_REFRESH) {
                    arrowImageView.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImageView.clearAnimation();
                }
                statusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (this.state != STATE_RELEASE_TO_REFRESH) {
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateUp);
                    statusTextView.setText("松开刷新数据");
                }
                break;
            case STATE_REFRESHING:
                statusTextView.setText("正在刷新");
                break;
            case STATE_DONE:
                statusTextView.setText("刷新完成");
                break;
            default:
                break;
        }

        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Example: with a threshold of 100, releasing at 150 while pulling switches to REFRESHING,
     * animates to 100 and returns true. Releasing at 80 animates to 0 and returns false; during a
     * running refresh it animates back to 100 and returns false.
     */
    public boolean releaseToRefresh() {
        getVisibleHeight();
        int height = 0;
        boolean ret = getVisibleHeight() > measuredHeight && state < STATE_REFRESHING;
        if (ret) setState(STATE_REFRESHING);

        if (state == STATE_REFRESHING) {
            height = measuredHeight;
        }
        smoothScrollTo(height);
        return ret;
    }

    public void onPullMove(float delta) {
        // Nothing happens for an upward drag while hidden; shrinking stops at 0 in
        // setVisibleHeight.
        if (getVisibleHeight() > 0 || delta > 0) {
            // The cast drops fractions, e.g. a delta of 7.5 adds 7.
            int newHeight = (int) delta + getVisibleHeight();
            setVisibleHeight(newHeight);
            // While refreshing or done the height follows the finger but the state stays the same.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > measuredHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    public void smoothScrollTo(int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), endHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Collapses over 300 ms and returns to normal after 500 ms, once the header is out of view.
     * The Handler uses the calling thread's looper, so this must run on a thread that has one,
     * such as the UI thread.
     */
    public void reset() {
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500L);
    }

    /**
     * The done text shows for 200 ms before reset starts.
     */
    public void showDone() {
        setState(STATE_DONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        return lp.height;
    }

    public void setVisibleHeight(int height) {
        // Clamps negative heights to 0.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
}
