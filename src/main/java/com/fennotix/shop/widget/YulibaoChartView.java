/*
 * Draws a one-series line chart on a Canvas. It shows a striped grid, x labels below it, y labels
 * up the left side, line segments between values, and a bubble with the last present value. Before
 * any labels are set, it shows only a title and a subtitle. onMeasure records the view size,
 * onLayout turns that size into plot bounds and paints inside ChartStyle, and onDraw derives grid
 * steps from those bounds and maps each value to a pixel row through valueToY. valueToY needs
 * maxValue, which only computeAxisLabels sets, and minValue, which setData parses from the first y
 * label. A value of -1 marks a missing point. Every touch is consumed.
 */
package com.fennotix.shop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class YulibaoChartView extends View implements View.OnTouchListener {

    /**
     * Span of the value axis, set only by computeAxisLabels. While it is null, valueToY falls into
     * its exception fallback.
     */
    private BigDecimal maxValue;

    /**
     * Parsed from yLabels[0] by setData. Values below it are placed inside the first grid step.
     */
    private BigDecimal minValue;

    private ChartStyle style;

    private LabelFormatter formatter;

    private String[] xLabels;

    private String[] yLabels;

    private float[] values;

    private String title;

    private String subtitle;

    /**
     * stepY as a BigDecimal. onDraw recomputes it before any value is mapped.
     */
    private BigDecimal valueStep;

    /**
     * Set true at each present value and false once the point before a gap has been labelled.
     * Because of this, only the first missing value after a run labels its predecessor.
     */
    private Boolean showLastLabel = true;

    public YulibaoChartView(Context context) {
        this(context, null);
    }

    public YulibaoChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creates ChartStyle here, after super(), because its field initializers read this view's
        // context and resources.
        initStyle();
    }

    public YulibaoChartView(Context context, AttributeSet attrs, int defStyle) {
        this(context, null);
    }

    private void initStyle() {
        style = new ChartStyle();
        style.density = this.getResources().getDisplayMetrics().density;
        this.setBackgroundColor(style.backgroundColor);
        this.setOnTouchListener(this);
    }


    /**
     * Maps a value to a canvas y. Negative values return -1, which callers treat as "no point".
     * Zero, or a zero maximum, maps to the baseline.
     */
    private int valueToY(float value) {
        if (value < 0) {
            return -1;
        }
        try {
            if (maxValue.floatValue() == 0 || value == 0)
                return style.bottomY;
            // Values below minValue scale within the first step. With minValue 2, stepY 48 and
            // value 1, the result is bottomY minus 24.
            if (value < minValue.floatValue()) {
                return style.bottomY
                        - new BigDecimal(value).divide(minValue, new MathContext(4, RoundingMode.HALF_EVEN)).multiply(valueStep).intValue();
            } else {
                // Other values map (value - min) / max onto the height above the first step. With
                // min 0, max 6, topY 290 and stepY 48, the value 3 gives bottomY - 0.5 * 242 =
                // bottomY - 121.
                return style.bottomY
                        - new BigDecimal(value).subtract(minValue).divide(maxValue, new MathContext(4, RoundingMode.HALF_EVEN)).multiply((new BigDecimal(style.topY - style.stepY))).intValue();
            }
        } catch (Exception e) {
            // Any failure, such as a null maxValue or a zero minValue, returns the raw value
            // truncated to an int.
            return (int) value;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // With no axis labels, only the title and subtitle are drawn, and only when both are
        // non-empty.
        if (xLabels == null || yLabels == null) {

            if (!(!DensityUtils.isEmpty(title) && !DensityUtils.isEmpty(subtitle))) return;

            canvas.drawText(title, style.marginLeft - DensityUtils.dpToPx(getContext(), 20), style.labelOffset + DensityUtils.dpToPx(getContext(), 6), style.labelPaint);
            canvas.drawText(subtitle, style.marginLeft - DensityUtils.dpToPx(getContext(), 18), style.labelOffset + DensityUtils.dpToPx(getContext(), 22), style.labelPaint);
            super.onDraw(canvas);
            return;
        }

        // Widens each column by 10dp beyond an even split. With rightX 600, 7 labels and density
        // 2, stepX is 85 + 20 = 105.
        style.stepX = ((style.rightX / xLabels.length) + DensityUtils.dpToPx(getContext(), 10));
        // topY serves as the plot height, so six labels over 290px give steps of 48.
        style.stepY = (style.topY / yLabels.length);
        valueStep = new BigDecimal(style.stepY);
        // Starting at 1 leaves the bottom y label undrawn, since the baseline sits there.
        int labelIndex = 1;
        final int startX = style.marginLeft - DensityUtils.dpToPx(getContext(), 20);
        final float textHeight = style.axisTextPaint.measureText("0");

        float offset = textHeight + DensityUtils.dpToPx(getContext(), 10);

        // Shades columns 1, 3 and 5 with barPaint, always six columns whatever the label count.
        for (int i = 1; i <= 6; i++) {
            if (i % 2 == 1) {
                canvas.drawRect(startX + style.stepX * i,
                        style.bottomY - style.topY,
                        startX + style.stepX * (i + 1),
                        style.bottomY, style.barPaint);
            }
        }

        // Only the baseline spans from startX. The other grid lines start three quarters of a
        // column in, leaving room for the y labels drawn near startX.
        for (int i = 0; i < yLabels.length && style.stepY * i < style.topY; i++) {
            if (i == 0) {
                canvas.drawLine(
                        startX,
                        style.bottomY - style.stepY * i,
                        style.marginLeft + style.rightX + DensityUtils.dpToPx(getContext(), 5),
                        style.bottomY - style.stepY * i, style.dividerPaint);
            } else {
                canvas.drawLine(
                        startX + style.stepX * 0.75F,
                        style.bottomY - style.stepY * i,
                        style.marginLeft + style.rightX + DensityUtils.dpToPx(getContext(), 5),
                        style.bottomY - style.stepY * i, style.dividerPaint);
            }
        }

        // Each pass draws one column's vertical line and x label, the segment into its point, and
        // any value bubble. Columns that would start beyond the view width are skipped.
        for (int i = 0; i < xLabels.length && style.stepX * i < style.viewWidth; i++) {
            if (i == 0) {
                //最左边的线
                canvas.drawLine(startX,
                        style.bottomY,
                        startX,
                        style.bottomY - style.topY, style.dividerPaint);
            } else {
                canvas.drawLine(
                        startX + style.stepX * i,
                        style.bottomY,
                        startX + style.stepX * i,
                        style.bottomY - style.topY, style.dividerPaint);
            }
            // Any exception, for example values shorter than xLabels, silently skips the rest of
            // this column.
            try {
                //x轴底部
                String xAxisPoint = xLabels[i];
                if (i == 0) {
                    canvas.drawText(xAxisPoint,
                            startX + style.stepX * i,
                            style.bottomY + offset, style.axisTextPaint);
                } else {
                    canvas.drawText(xAxisPoint,
                            startX + style.stepX * i - DensityUtils.dpToPx(getContext(), 12),
                            style.bottomY + offset, style.axisTextPaint);
                }

                final int point = valueToY(values[i]);

                //画中间的曲线和最后一个点
                if (i > 0
                        && valueToY(values[i - 1]) != -1
                        && point != -1) {
                    if (i - 1 != 0) {
                        canvas.drawLine(
                                startX + style.stepX * (i - 1),
                                valueToY(values[i - 1]),
                                startX + style.stepX * i,
                                point, style.highlightPaint);
                    }
                }
                // -1 here matches the missing-point marker. Other negative values still come here
                // and map to -1 pixels.
                if (values[i] != -1) {
                    showLastLabel = true;
                    Path p = new Path();
                    p.moveTo(startX + style.stepX * (i - 1), style.bottomY);
                    p.lineTo(startX + style.stepX * i, style.bottomY - 10);
                    p.lineTo(startX + style.stepX * i, valueToY(values[i]));
                    p.lineTo(startX + style.stepX * (i - 1), valueToY(values[i - 1]));
                    p.close();
                    if (i == xLabels.length - 1) {
                        float length;
                        String convertValue = "" + values[i];
                        // Rough text width: half of the string length times the width of its first
                        // character. With "3.25" and a 12px digit, this gives 24px to shift the
                        // bubble left.
                        length = style.titlePaint.measureText("" + convertValue.charAt(0));
                        float pointTextWidth = convertValue.length() * length / 2;


                        if (formatter != null) convertValue = formatter.format(convertValue);


                        // Renders the chart_item layout offscreen with an unspecified size and
                        // copies its drawing cache into a bitmap, so it can be painted on this
                        // canvas.
                        View v = View.inflate(getContext(), R.layout.chart_item, null);
                        TextView textView = (TextView) v.findViewById(R.id.chart_text);
                        textView.setText(convertValue);
                        v.setDrawingCacheEnabled(true);
                        v.measure(
                                View.MeasureSpec.makeMeasureSpec(0,
                                        View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0,
                                        View.MeasureSpec.UNSPECIFIED));
                        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
                        v.destroyDrawingCache();
                        float circlePointX = startX + style.stepX * i;
                        float circlePointY = point;

                        // A dot of radius 4 at the last point, with the value bubble drawn above
                        // and to the left of it.
                        canvas.drawCircle(circlePointX, circlePointY,
                                4, style.highlightPaint);
                        canvas.drawBitmap(bmp,
                                startX + style.stepX * i - pointTextWidth - DensityUtils.dpToPx(getContext(), 16),
                                circlePointY - length - style.smallGap * 2 - DensityUtils.dpToPx(getContext(), 10), style.pointPaint);
                    }
                } else {
                    // Handles a missing value. The condition holds for any i, so showLastLabel
                    // alone decides whether the preceding point gets a bubble.
                    if (i == (xLabels.length - (xLabels.length - i))) {
                        if (showLastLabel) {
                            // At i = 0 this reads values[-1], which throws and is caught below, so
                            // nothing is drawn for that column.
                            int preLatPoint = valueToY(values[i - 1]);
                            String convertPreValue = "" + values[i - 1];
                            float preLatPointLength = style.titlePaint.measureText("" + convertPreValue.charAt(0));
                            float pointTextWidth = convertPreValue.length() * preLatPointLength / 2;
                            float circlePointPreX = startX + style.stepX * (i - 1);
                            float circlePointPreY = preLatPoint;


                            if (formatter != null)
                                convertPreValue = formatter.format(convertPreValue);


                            TextView preLatTextV = (TextView) View.inflate(getContext(), R.layout.chart_item, null);
                            preLatTextV.setText(convertPreValue);
                            preLatTextV.setDrawingCacheEnabled(true);
                            preLatTextV.measure(
                                    View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED));
                            preLatTextV.layout(0, 0, preLatTextV.getMeasuredWidth(), preLatTextV.getMeasuredHeight());
                            Bitmap preLatPointBmp = Bitmap.createBitmap(preLatTextV.getDrawingCache());
                            preLatTextV.destroyDrawingCache();

                            canvas.drawBitmap(preLatPointBmp,
                                    circlePointPreX - pointTextWidth - DensityUtils.dpToPx(getContext(), 17),
                                    circlePointPreY - preLatPointLength - style.smallGap * 2 - DensityUtils.dpToPx(getContext(), 10), style.pointPaint);

                            showLastLabel = false;
                        }

                    }

                }
            } catch (Exception e) {
            }
        }

        // Draws y labels 15px right of the grid's left edge and 10px below each line, passing
        // non-empty ones through the formatter.
        for (int i = labelIndex; i < yLabels.length && style.stepY * i < style.topY; i++) {
            try {
                String yAxisPoint = yLabels[i];
                if (formatter != null && !"".equals(yAxisPoint)) {
                    yAxisPoint = formatter.format(yAxisPoint);
                }
                canvas.drawText(yAxisPoint, startX + 15, style.bottomY - style.stepY * i + 10, style.axisTextPaint);
            } catch (Exception e) {
            }
        }
        if (!DensityUtils.isEmpty(title))
            canvas.drawText(title, style.marginLeft - DensityUtils.dpToPx(getContext(), 20), style.labelOffset, style.labelPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        // Paints and bounds are rebuilt only when the bounds changed. They depend on the viewWidth
        // and viewHeight that onMeasure stored earlier in the same pass.
        if (changed) style.initPaints();

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        style.viewHeight = getMeasuredHeight();
        style.viewWidth = getMeasuredWidth();
    }

    /**
     * Holds the layout metrics, colours and paints shared by all the drawing code. Pixel sizes are
     * converted from dp when the object is created. The bounds and paints are filled in by
     * initPaints.
     */
    private class ChartStyle {
        public int viewHeight;

        public int viewWidth;

        public int marginLeft = DensityUtils.dpToPx(getContext(), 35);

        public int stepX = DensityUtils.dpToPx(getContext(), 27);

        public int stepY = DensityUtils.dpToPx(getContext(), 30);

        public int marginBottom = DensityUtils.dpToPx(getContext(), 25);

        public int labelOffset = DensityUtils.dpToPx(YulibaoChartView.this.getContext(), 15);

        public int bottomY;

        public int topY;

        public int rightX;//重要的数值

        public int backgroundColor = getResources().getColor(R.color.white);

        public int labelColor = getResources().getColor(R.color.prev_next_month_day_color);

        public int accentColor = getResources().getColor(R.color.common_top_bg);

        public int titleColor = Color.WHITE;

        public int pointColor = accentColor;

        public int axisColor = getResources().getColor(R.color.common_line_chartview_scal);

        public int pointLineColor = getResources().getColor(R.color.common_point_line);

        public int smallGap = DensityUtils.dpToPx(YulibaoChartView.this.getContext(), 5);

        public Paint labelPaint;

        public Paint titlePaint;

        public Paint axisTextPaint;

        public Paint highlightPaint;

        public Paint pointPaint;

        public Paint gridPaint;

        public Paint dividerPaint;

        public Paint barPaint;

        public float density;

        public void initPaints() {

            // With density 2 and a view height of 400, marginBottom is 50, so bottomY is 350.
            bottomY = viewHeight - marginBottom;

            // Plot width left after the left margin and a further 20dp on the right.
            rightX = viewWidth - marginLeft - DensityUtils.dpToPx(getContext(), 20);

            labelPaint = new Paint();
            labelPaint.setColor(labelColor);
            labelPaint.setAntiAlias(true);
            labelPaint.setTextSize(DensityUtils.dpToPx(getContext(), 15.0F));
            // Leaves room above the plot for the title: with bottomY 350, a 30px text size and a
            // 30px labelOffset, topY is 290.
            topY = bottomY - (int) labelPaint.getTextSize() - labelOffset;

            titlePaint = new Paint();
            titlePaint.setColor(titleColor);
            titlePaint.setAntiAlias(true);
            titlePaint.setTextSize(DensityUtils.dpToPx(getContext(), 13.0F));

            axisTextPaint = new Paint();
            axisTextPaint.setColor(axisColor);
            axisTextPaint.setAntiAlias(true);
            axisTextPaint.setTextSize(DensityUtils.dpToPx(getContext(), 10.0F));

            highlightPaint = new Paint();
            highlightPaint.setColor(accentColor);
            highlightPaint.setStyle(Paint.Style.STROKE);
            highlightPaint.setAntiAlias(true);
            highlightPaint.setStrokeWidth(8);

            pointPaint = new Paint();
            pointPaint.setColor(pointColor);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setAntiAlias(true);
            pointPaint.setStrokeWidth(10);

            gridPaint = new Paint();
            gridPaint.setColor(axisColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(4);

            dividerPaint = new Paint();
            dividerPaint.setColor(pointLineColor);
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setAntiAlias(true);
            dividerPaint.setStrokeWidth(2);

            barPaint = new Paint();
            // Opaque ARGB colour for the alternating column bands.
            barPaint.setColor(0xffedf8fb);
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setAntiAlias(true);
        }


    }

    public void setData(String[] xLabels, String[] yLabels, float[] values,
                        String title) {

        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
        this.title = title;
        // yLabels must be non-empty and its first entry must parse as a decimal, or this throws
        // before invalidate.
        this.minValue = new BigDecimal(this.yLabels[0]);
        invalidate();
    }

    /**
     * Same as above but keeps the current title.
     */
    public void setData(String[] xLabels, String[] yLabels, float[] values) {

        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
        //最小值
        this.minValue = new BigDecimal(this.yLabels[0]);
        invalidate();
    }

    /**
     * Text for the empty state. onDraw shows it only while xLabels or yLabels is null.
     */
    public void setData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        invalidate();
    }


    public LabelFormatter getFormatter() {
        return formatter;
    }

    /**
     * Does not redraw; the formatter is used for labels and bubbles on the next onDraw.
     */
    public void setFormatData(LabelFormatter formatter) {
        this.formatter = formatter;
    }

    public interface LabelFormatter {
        String format(String label);
    }


    /**
     * Builds six y labels spaced evenly from zero up to maxValue and stores that maximum for
     * valueToY. The lower bound is fixed at zero. Example: "10" gives 0.00, 2.00, 4.00, 6.00, 8.00
     * and 10.00.
     */
    public String[] computeAxisLabels(String maxValue, String minValue) {
        String[] labels = new String[6];
        labels[0] = "0.00";
        labels[1] = "2";
        labels[2] = "3";
        labels[3] = "4";
        labels[4] = "5";
        labels[5] = "6";
        // A null bound returns the fixed placeholder labels and leaves maxValue unchanged.
        if (maxValue == null || minValue == null) return labels;
        BigDecimal max = new BigDecimal(maxValue);
        BigDecimal min = new BigDecimal(0d);
        this.maxValue = max.subtract(min);
        // The step is a fifth of the span, kept at five decimals so the products below round only
        // once, to two places.
        BigDecimal steps = max.subtract(min)
                .divide(new BigDecimal(5), 5, BigDecimal.ROUND_HALF_UP);
        for (int i = 0; i < 5; i++) {
            BigDecimal factor = new BigDecimal(i + "");
            labels[i] = min.add(
                    steps.multiply(factor),
                    new MathContext(5, RoundingMode.HALF_EVEN)
            ).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        // The top label is formatted from max directly, so it matches the given maximum exactly.
        labels[5] = max.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return labels;
    }

    /**
     * Returning true consumes every touch, so this view's own touch handling never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
