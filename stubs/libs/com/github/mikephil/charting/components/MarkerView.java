package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Part of a small replacement of MPAndroidChart for this project: a view, built from a layout,
 * that a chart draws at its highlighted value after letting it show that value.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Shows the given entry; called before each draw.
     */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /**
     * Horizontal offset, in pixels, of the marker from the value's position.
     */
    public abstract int getXOffset();

    /**
     * Vertical offset, in pixels, of the marker from the value's position.
     */
    public abstract int getYOffset();

    /**
     * Draws the marker (measured to its content and laid out) for the value at posX, posY.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(posX + getXOffset(), posY + getYOffset());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
