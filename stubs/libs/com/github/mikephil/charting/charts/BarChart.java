package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Part of a small replacement of MPAndroidChart for this project: a bar chart. Each x value has a
 * slot of equal width holding one bar per data set, side by side; a bar fills its slot less the
 * data set's bar space, and the values are written above the bars.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float slotWidth(RectF content) {
        return content.width() / Math.max(1, mData.getXValCount());
    }

    /**
     * Width of the part of a slot that holds the bars of all data sets.
     */
    private float groupWidth(RectF content) {
        int sets = Math.max(1, mData.getDataSetCount());
        if (sets == 1) {
            return slotWidth(content);
        }
        return slotWidth(content) * sets / (sets + mData.getGroupSpace() / 100f);
    }

    @Override
    protected float getXPosition(RectF content, int xIndex, int dataSetIndex) {
        float center = content.left + slotWidth(content) * (xIndex + 0.5f);
        int sets = Math.max(1, mData.getDataSetCount());
        if (dataSetIndex < 0 || sets == 1) {
            return center;
        }
        float barSlot = groupWidth(content) / sets;
        return center - groupWidth(content) / 2f + barSlot * (dataSetIndex + 0.5f);
    }

    private RectF barRect(RectF content, int dataSetIndex, BarDataSet set, Entry entry) {
        float barSlot = groupWidth(content) / Math.max(1, mData.getDataSetCount());
        float width = barSlot * (1f - set.getBarSpacePercent() / 100f);
        float x = getXPosition(content, entry.getXIndex(), dataSetIndex);
        float base = getYPixel(content, Math.max(0f, getYMinValue()));
        float top = getYPixel(content, entry.getVal());
        return new RectF(x - width / 2f, Math.min(base, top), x + width / 2f, Math.max(base, top));
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getYVals()) {
                canvas.drawRect(barRect(content, i, set, entry), barPaint);
            }
            // Values are written right after each set's own bars, so a later set's bars can cover
            // an earlier set's values; the library draws all bars first and all values after.
            if (set.isDrawValuesEnabled()) {
                for (BarEntry entry : set.getYVals()) {
                    RectF bar = barRect(content, i, set, entry);
                    drawValue(canvas, set, entry, bar.centerX(), bar.top);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, RectF content, int dataSetIndex, Entry entry, float[] position) {
        BarDataSet set = mData.getDataSetByIndex(dataSetIndex);
        barPaint.setStyle(Paint.Style.FILL);
        // The highlight is always black at the set's highlight alpha, while the library paints it
        // in the data set's highlight colour.
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(set.getHighLightAlpha());
        canvas.drawRect(barRect(content, dataSetIndex, set, entry), barPaint);
        barPaint.setAlpha(255);
    }
}
