package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: a view that keeps the chart
 * data it is given and draws it, with its description, legend and the marker of the highlighted
 * value. Without data it shows the no-data description. A tap highlights the nearest x position
 * when touch and highlighting are enabled; animateY grows the values from 0.
 *
 * @param <T> chart data type
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Legend legend = new Legend();
    /**
     * Empty by default, so nothing is drawn until a description is set; the library starts with
     * the text "Description".
     */
    private String description = "";
    private String noDataTextDescription;
    private boolean highlightEnabled = true;
    private boolean touchEnabled = true;
    private MarkerView markerView;
    private Highlight highlight;
    private float phaseY = 1f;
    private ValueAnimator animator;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.mData = data;
        this.highlight = null;
        invalidate();
    }

    /**
     * Text drawn at the bottom right of the chart; empty draws nothing.
     */
    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /**
     * Text shown while the chart has no data.
     */
    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        if (!enabled) {
            highlight = null;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Grows the values from 0 to their size over the given time, along the easing curve.
     */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing.getInterpolation(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    /**
     * Part of each value drawn, 0..1, while animateY runs.
     */
    protected float getPhaseY() {
        return phaseY;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected boolean hasData() {
        if (mData == null) {
            return false;
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            // Only the no-data description is written, centred; the library also writes its own
            // no-data text, "No chart data available.", with the description below it.
            if (!TextUtils.isEmpty(noDataTextDescription)) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(dp(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float legendHeight = legend.isEnabled() && legend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT
                ? dp(legend.getTextSize()) * 1.6f : 0f;
        RectF content = drawChart(canvas, legendHeight);
        if (legend.isEnabled()) {
            drawLegend(canvas, content);
        }
        if (!TextUtils.isEmpty(description)) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(9f));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(10f), getHeight() - getPaddingBottom() - dp(10f), textPaint);
        }
        if (highlight != null) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
            if (entry != null) {
                float[] position = getValuePosition(content, highlight.getDataSetIndex(), entry);
                drawHighlight(canvas, content, highlight.getDataSetIndex(), entry, position);
                if (markerView != null) {
                    markerView.refreshContent(entry, highlight);
                    markerView.draw(canvas, position[0], position[1]);
                }
            }
        }
    }

    /**
     * Draws axes and data and returns the rectangle the data was drawn in.
     *
     * @param bottomReserve space to keep free at the bottom, in pixels
     */
    protected abstract RectF drawChart(Canvas canvas, float bottomReserve);

    /**
     * Where the entry of the data set at the given index is drawn: its x and the y of its value.
     */
    protected abstract float[] getValuePosition(RectF content, int dataSetIndex, Entry entry);

    /**
     * The x index nearest to the given x, within the content rectangle.
     */
    protected abstract int getXIndexAt(RectF content, float x);

    protected abstract RectF getContentRect();

    protected abstract void drawHighlight(Canvas canvas, RectF content, int dataSetIndex, Entry entry, float[] position);

    private void drawLegend(Canvas canvas, RectF content) {
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        float textSize = dp(legend.getTextSize());
        float square = textSize * 0.8f;
        float gap = dp(6f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float width = 0f;
        for (DataSet<? extends Entry> set : sets) {
            width += square + gap / 2 + textPaint.measureText(set.getLabel() == null ? "" : set.getLabel()) + gap;
        }
        float x;
        float y;
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_INSIDE) {
            x = content.right - width;
            y = content.top + textSize;
        } else {
            x = content.left;
            y = getHeight() - getPaddingBottom() - textSize * 0.4f;
        }
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(legend.getDirection() == Legend.LegendDirection.LEFT_TO_RIGHT ? i : sets.size() - 1 - i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            squarePaint.setColor(set.getColor());
            canvas.drawRect(x, y - square, x + square, y, squarePaint);
            x += square + gap / 2;
            textPaint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !highlightEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            RectF content = getContentRect();
            int xIndex = getXIndexAt(content, event.getX());
            if (highlight != null && highlight.getXIndex() == xIndex) {
                highlight = null;
            } else {
                highlight = null;
                for (int i = 0; i < mData.getDataSetCount(); i++) {
                    DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
                    if (set.isHighlightEnabled() && set.getEntryForXIndex(xIndex) != null) {
                        highlight = new Highlight(xIndex, i);
                        break;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
