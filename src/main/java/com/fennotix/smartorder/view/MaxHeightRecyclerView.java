/*
 * RecyclerView whose height is capped at half the screen height in pixels. The cap is read once in
 * the constructor, and onMeasure passes it on as an AT_MOST limit.
 */
package com.fennotix.smartorder.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that grows with its rows up to half the screen height, then scrolls (the cart list
 * of the ordering screen).
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Half of heightPixels; on a 1920-pixel-tall screen this is 960.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        // With a 960 cap: an unspecified height or an offer of 1200 both become AT_MOST 960, and
        // an offer of 500 becomes AT_MOST 500. An exact offer also turns into AT_MOST, so the list
        // can end up shorter than its parent asked for.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            size = maxHeight;
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
    }
}
