package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: a chart with an x axis and a
 * left and a right y axis around a content area, in which subclasses draw the values against the
 * left axis. The values run from the lowest value (or 0) at the bottom up to the left axis'
 * maximum. Drag, scale and pinch zoom are kept as settings; this replacement does not zoom.
 *
 * @param <T> chart data type
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private static final int Y_LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float yMin;
    private float yMax = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Draws the values of the data against the y range of the content rectangle.
     */
    protected abstract void drawData(Canvas canvas, RectF content);

    /**
     * The x of the given x index (for the data set at dataSetIndex) in the content rectangle.
     */
    protected abstract float getXPosition(RectF content, int xIndex, int dataSetIndex);

    /**
     * The pixel y of a value, with the animation phase applied.
     */
    protected float getYPixel(RectF content, float value) {
        float animated = yMin + (value - yMin) * getPhaseY();
        return content.bottom - (animated - yMin) / (yMax - yMin) * content.height();
    }

    protected float getYMinValue() {
        return yMin;
    }

    @Override
    protected RectF getContentRect() {
        return content;
    }

    @Override
    protected float[] getValuePosition(RectF content, int dataSetIndex, Entry entry) {
        return new float[]{getXPosition(content, entry.getXIndex(), dataSetIndex), getYPixel(content, entry.getVal())};
    }

    @Override
    protected int getXIndexAt(RectF content, float x) {
        int count = Math.max(1, mData.getXValCount());
        int nearest = 0;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            float d = Math.abs(getXPosition(content, i, -1) - x);
            if (d < distance) {
                distance = d;
                nearest = i;
            }
        }
        return nearest;
    }

    private float[] range(YAxis axis, float dataMin, float dataMax) {
        float min = Math.min(0f, dataMin);
        float max;
        if (!Float.isNaN(axis.getAxisMaxValue())) {
            max = axis.getAxisMaxValue();
        } else {
            max = dataMax + Math.abs(dataMax - min) * 0.1f;
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private String yLabel(YAxis axis, float value, float step) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return Utils.formatNumber(value, step < 1f ? 1 : 0, true);
    }

    private float maxLabelWidth(YAxis axis, float[] range) {
        paint.setTextSize(dp(axis.getTextSize()));
        // The labels split the range into five equal steps without rounding (a range of 0 to 11
        // gives 0, 2.2, 4.4, 6.6, 8.8 and 11), whereas the library picks rounded intervals for its
        // axis labels.
        float step = (range[1] - range[0]) / (Y_LABEL_COUNT - 1);
        float width = 0f;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            width = Math.max(width, paint.measureText(yLabel(axis, range[0] + step * i, step)));
        }
        return width;
    }

    @Override
    protected RectF drawChart(Canvas canvas, float bottomReserve) {
        float[] leftRange = range(axisLeft, mData.getYMin(), mData.getYMax());
        float[] rightRange = Float.isNaN(axisRight.getAxisMaxValue()) ? leftRange : range(axisRight, mData.getYMin(), mData.getYMax());
        yMin = leftRange[0];
        yMax = leftRange[1];

        float margin = dp(5f);
        float leftWidth = axisLeft.isEnabled() ? maxLabelWidth(axisLeft, leftRange) + margin : 0f;
        float rightWidth = axisRight.isEnabled() ? maxLabelWidth(axisRight, rightRange) + margin : 0f;
        float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) * 1.5f : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + leftWidth + margin,
                getPaddingTop() + (xBottom ? 0f : xLabelHeight) + margin,
                getWidth() - getPaddingRight() - rightWidth - margin,
                getHeight() - getPaddingBottom() - (xBottom ? xLabelHeight : 0f) - bottomReserve - margin);
        if (content.width() <= 0 || content.height() <= 0) {
            return content;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (axisLeft.isEnabled()) {
            drawYAxis(canvas, axisLeft, leftRange, true);
        }
        if (axisRight.isEnabled()) {
            drawYAxis(canvas, axisRight, rightRange, false);
        }
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, xBottom);
        }
        drawData(canvas, content);
        return content;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        float step = (range[1] - range[0]) / (Y_LABEL_COUNT - 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = range[0] + step * i;
            float y = content.bottom - content.height() * i / (Y_LABEL_COUNT - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(1f) / 2f);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            float x = left ? content.left - dp(5f) : content.right + dp(5f);
            canvas.drawText(yLabel(axis, value, step), x, y + paint.getTextSize() / 3f, paint);
        }
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        float x = left ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        List<String> labels = mData.getXVals();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label == null ? "" : label));
        }
        float needed = widest + paint.measureText("h") * xAxis.getSpaceBetweenLabels();
        float step = labels.size() > 1 ? Math.abs(getXPosition(content, 1, -1) - getXPosition(content, 0, -1)) : content.width();
        int modulus = step <= 0 ? 1 : Math.max(1, (int) Math.ceil(needed / step));
        float y = bottom ? content.bottom + paint.getTextSize() * 1.2f : content.top - paint.getTextSize() * 0.5f;
        for (int i = 0; i < labels.size(); i += modulus) {
            float x = getXPosition(content, i, -1);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(1f) / 2f);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(labels.get(i) == null ? "" : labels.get(i), x, y, paint);
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
        float lineY = bottom ? content.bottom : content.top;
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
    }

    /**
     * Writes the value of an entry, formatted by its data set, centred above x, y.
     */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry entry, float x, float y) {
        ValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(entry.getVal())
                : Utils.formatNumber(entry.getVal(), 1, true);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Values are always written in black, while the library uses the data set's value text
        // colour.
        textPaint.setColor(Color.BLACK);
        canvas.drawText(text, x, y - dp(4f), textPaint);
    }
}
