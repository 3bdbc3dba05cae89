package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of a small replacement of MPAndroidChart for this project: a line chart. The x values are
 * spread evenly from the left to the right edge of the content area; each data set is drawn as a
 * line through its entries in x order (cubic when asked), with the area under it filled and
 * circles and values on its points when asked.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPosition(RectF content, int xIndex, int dataSetIndex) {
        int count = mData.getXValCount();
        if (count <= 1) {
            return content.centerX();
        }
        return content.left + content.width() * xIndex / (count - 1);
    }

    private List<Entry> sorted(LineDataSet set) {
        List<Entry> entries = new ArrayList<Entry>(set.getYVals());
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return a.getXIndex() - b.getXIndex();
            }
        });
        return entries;
    }

    private Path linePath(RectF content, LineDataSet set, List<Entry> entries) {
        Path path = new Path();
        int n = entries.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = getXPosition(content, entries.get(i).getXIndex(), 0);
            ys[i] = getYPixel(content, entries.get(i).getVal());
        }
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (set.isDrawCubicEnabled()) {
                // Control points follow the direction from the neighbouring points, scaled by the
                // cubic intensity, so the curve passes through every point smoothly.
                int before = Math.max(0, i - 2);
                int after = Math.min(n - 1, i + 1);
                float intensity = set.getCubicIntensity();
                float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
                float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
                float c2x = xs[i] - (xs[after] - xs[i - 1]) * intensity;
                float c2y = ys[i] - (ys[after] - ys[i - 1]) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> entries = sorted(set);
            if (entries.isEmpty()) {
                continue;
            }
            Path line = linePath(content, set, entries);
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, content, set, entries, line);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            linePaint.setColor(set.getColor());
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled() && set.getCircleSize() > 0) {
                float radius = dp(set.getCircleSize()) / 2f;
                for (Entry entry : entries) {
                    float x = getXPosition(content, entry.getXIndex(), s);
                    float y = getYPixel(content, entry.getVal());
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getColor());
                    canvas.drawCircle(x, y, radius, linePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        linePaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, radius / 2f, linePaint);
                    }
                }
            }
            if (set.isDrawValuesEnabled()) {
                for (Entry entry : entries) {
                    drawValue(canvas, set, entry, getXPosition(content, entry.getXIndex(), s), getYPixel(content, entry.getVal()));
                }
            }
        }
    }

    private void drawFill(Canvas canvas, RectF content, LineDataSet set, List<Entry> entries, Path line) {
        Path fill = new Path(line);
        float base = getYPixel(content, Math.max(0f, getYMinValue()));
        fill.lineTo(getXPosition(content, entries.get(entries.size() - 1).getXIndex(), 0), base);
        fill.lineTo(getXPosition(content, entries.get(0).getXIndex(), 0), base);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getFillColor());
            linePaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, linePaint);
            linePaint.setAlpha(255);
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, RectF content, int dataSetIndex, Entry entry, float[] position) {
        // Only a vertical line is drawn, in a fixed colour and 1 dp wide, ignoring dataSetIndex
        // and entry; MPAndroidChart takes the highlight colour from the highlighted data set.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        linePaint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(position[0], content.top, position[0], content.bottom, linePaint);
    }
}
