/*
 * Renders a list footer whose look callers set through setState with the public constants. It
 * inflates one layout, keeps an infinitely spinning image for the loading state, and per state
 * shows or hides that image, two line views and the whole footer. setState has no same-state
 * guard, so each loading call reattaches and restarts the rotation.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

public class XRecycleVIewFooter extends LinearLayout {

    public final static int STATE_LOADING = 0;
    public final static int STATE_HIDE = 1;
    public final static int STATE_NO_MORE = 2;
    public final static int STATE_IDLE = 3;
    public final static int STATE_EXTRA = 4;

    /**
     * Public, so callers may set the text directly; setState overwrites it on most state changes.
     */
    public TextView statusText;

    private ImageView loadingImage;

    private RotateAnimation rotateAnimation;

    public XRecycleVIewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRecycleVIewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = View.inflate(context, R.layout.foot_recycleview_loadmore, null);
        loadingImage = (ImageView) view.findViewById(R.id.recycleview_foot_loadmore);
        // Linear, endless turn about the image centre, one full turn every 1500 ms.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        statusText = (TextView) view.findViewById(R.id.tv_y_recycleview_foot_loadmore_status);
        addView(view);
    }

    /**
     * STATE_EXTRA and unknown values reach default and change nothing.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                loadingImage.setVisibility(VISIBLE);
                loadingImage.setAnimation(rotateAnimation); // 动画
                rotateAnimation.start();
                statusText.setText("正在加载");
                // Found through this layout because the inflated view was added as its child in
                // initView.
                findViewById(R.id.recycleview_foot_line2).setVisibility(GONE);
                findViewById(R.id.recycleview_foot_line1).setVisibility(GONE);
                setVisibility(VISIBLE);
                break;

            // GONE removes the footer from layout; the text is reset for the next loading display.
            case STATE_HIDE:
                statusText.setText("正在加载");
                setVisibility(GONE);
                break;
            case STATE_NO_MORE:
                findViewById(R.id.recycleview_foot_line2).setVisibility(VISIBLE);
                findViewById(R.id.recycleview_foot_line1).setVisibility(VISIBLE);
                statusText.setText("还是往上看看吧");
                // The spin is cleared before hiding the image, so it does not keep running.
                loadingImage.clearAnimation();
                loadingImage.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
            case STATE_IDLE:
                // Idle keeps the footer visible with empty text and no image or lines, so it still
                // takes part in layout.
                statusText.setText("");
                loadingImage.setVisibility(GONE);
                findViewById(R.id.recycleview_foot_line2).setVisibility(GONE);
                findViewById(R.id.recycleview_foot_line1).setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
