/*
 * Draws three layers in order: a grey full ring, an orange arc starting at the top, and a centred
 * text. setProgress clamps the sweep to 0..360 degrees and setText turns null into empty text.
 * Both setters invalidate the view, so the next draw uses the new values.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise to the progress (0 to 360 degrees), with a text in its middle (the
 * shop's average score).
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String text = "";

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(6 * density);
        rimPaint.setColor(0xFFE0E0E0);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(6 * density);
        barPaint.setColor(0xFFFF7A1F);
        textPaint.setColor(Color.rgb(54, 54, 54));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamping means -20 draws no arc and 400 draws a full ring.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth();
        // The oval is inset by one stroke width; because a stroke is centred on its path, this
        // leaves half a stroke of margin on each side. The oval follows the view's shape, so a
        // view that is not square draws an ellipse.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // In Canvas angles, 0 is three o'clock and angles grow clockwise, so -90 starts at twelve
        // o'clock; progress 90 sweeps to three o'clock.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        // ascent is negative, so subtracting the mean of ascent and descent lowers the baseline to
        // centre the glyphs; for example, ascent -15 and descent 4 place the baseline 5.5 px below
        // the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
