/*
 * Drives a pull-to-refresh header whose visible part is an inflated child layout, sized by
 * changing that child's layout-params height directly. A caller feeds finger movement to onMove,
 * which resizes the child, swaps the frame image by height and switches between the normal and
 * release states around headerHeight. On release, tryStartRefresh either enters refreshing and
 * settles at headerHeight or collapses to zero. refreshComplete shows the complete text and,
 * through two chained 500 ms delays, collapses and returns to normal.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class XAnimationHeader extends LinearLayout {

    LinearLayout headerLayout;
    private ImageView arrowImage;
    private TextView statusText;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    private int headerHeight;//headerLayout的高度
    private int state;//header的状态

    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_COMPLETE = 3;
    /**
     * Release is 1, between normal and refreshing, so state < STATE_REFRESHING and state <=
     * STATE_RELEASE_TO_REFRESH match only the two pull states.
     */
    private final int STATE_RELEASE_TO_REFRESH = 1;
    private ImageView loadingImage;//加载动画

    public XAnimationHeader(Context context) {
        super(context);
        initView(context);
    }

    public XAnimationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private static final int ANIMATION_DURATION = 180;

    private void initView(Context context) {
        headerLayout = (LinearLayout) View.inflate(context, R.layout.head_recycleview_animation, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, 0);

        // Added with height 0, so the header starts collapsed; this child's params height is the
        // visible height.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        loadingImage = (ImageView) findViewById(R.id.loding_animation_img);
        statusText = (TextView) findViewById(R.id.tv_y_recycleview_head_refresh_status);
        arrowImage = (ImageView) findViewById(R.id.iv_y_recycleview_head_refresh_status);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns half a turn about its
        // centre; fill-after holds the end angle until the opposite rotation or clearAnimation.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnimation.setDuration(ANIMATION_DURATION);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateDownAnimation.setDuration(ANIMATION_DURATION);
        rotateDownAnimation.setFillAfter(true);
        // headerHeight is taken once here and is the height a pull must exceed to reach release
        // and refreshing.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();
    }

    /**
     * 设置Header的state状态
     *
     * @param state
     */
    public void setState(int state) {
        // Repeating the current state returns at once, so frequent onMove calls do not restart the
        // arrow or loading animations.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                if (this.state == STATE_RELEASE_TO_REFRESH) {
                    arrowImage.startAnimation(rotateDownAnimation);
                }

                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                statusText.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (this.state != STATE_RELEASE_TO_REFRESH) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    statusText.setText("松开刷新");
                }
                break;
            case STATE_REFRESHING:
                // The resource must be an animation-list, because the drawable is cast to
                // AnimationDrawable and started.
                loadingImage.setImageResource(R.drawable.loding_animlist);
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
                animationDrawable.start();
                statusText.setText("正在刷新");
                break;
            case STATE_COMPLETE:
                statusText.setText("刷新完成");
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
     * With headerHeight 100, a visible height of 130 while normal or release enters refreshing,
     * returns true and animates to 100; at 80 it returns false and animates to 0; when already
     * refreshing it returns false but still settles at 100.
     */
    public boolean tryStartRefresh() {
        int topMargin = getVisibleHeight();
        boolean isOnRefresh = false;
        if (topMargin > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        int distance = 0;
        if (state == STATE_REFRESHING) {
            distance = headerHeight;
        }
        animateToHeight(state == STATE_REFRESHING ? headerHeight : distance);
        return isOnRefresh;
    }

    public void onMove(float delta) {
        // While collapsed at 0, only a positive delta opens the header; upward moves are ignored.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            int visibleHeight = getVisibleHeight();
            // Picks one of five frames by height band from UiUtils.dpToPx of 28, 43, 58 and 73; a
            // height between the 43 and 58 values shows loding_anim3.
            if (visibleHeight <= UiUtils.dpToPx(getContext(), 28.0F)) {
                loadingImage.setImageResource(R.drawable.loding_anim1);
            } else if (visibleHeight > UiUtils.dpToPx(getContext(), 28.0F) && visibleHeight <= UiUtils.dpToPx(getContext(), 43.0F)) {
                loadingImage.setImageResource(R.drawable.loding_anim2);
            } else if (visibleHeight > UiUtils.dpToPx(getContext(), 43.0F) && visibleHeight <= UiUtils.dpToPx(getContext(), 58.0F)) {
                loadingImage.setImageResource(R.drawable.loding_anim3);
            } else if (visibleHeight > UiUtils.dpToPx(getContext(), 58.0F) && visibleHeight <= UiUtils.dpToPx(getContext(), 73.0F)) {
                loadingImage.setImageResource(R.drawable.loding_anim4);
            } else {
                loadingImage.setImageResource(R.drawable.loding_anim5);
            }
            // Once refreshing or complete, moving no longer changes the state.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > headerHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    /**
     * Runs for 300 ms, writing each value through setVisibleHeight, which clamps negatives to 0.
     */
    public void animateToHeight(int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * new Handler() binds to the calling thread's looper, so this needs a thread that has one;
     * normal is set 500 ms later, after the collapse.
     */
    public void reset() {
        animateToHeight(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    public void refreshComplete() {
        setState(STATE_COMPLETE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 500);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }


    public void setVisibleHeight(int visibleHeight) {
        // Negative heights clamp to 0; setting the params back applies the new height.
        if (visibleHeight < 0) {
            visibleHeight = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams.height = visibleHeight;
        headerLayout.setLayoutParams(layoutParams);
    }
}
