/*
 * onDraw works everything out again from the view's current size, so the finder follows layout
 * changes; only lineTop carries over from one draw to the next. The line moves because each draw
 * invalidates the square again after a delay, so once drawing starts it keeps itself going.
 */
package com.fennotix.uiwidgetutillib.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框, laid over the camera preview: darkens all but a centred square, marks its corners
 * and moves a scan line down it while the scan screen is open. mode is the screen's scan mode
 * (ScanCodeActivity sets 1 when it collects money); it is kept as the screen sets it.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    public int mode;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int lineTop;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws the finder (the scan screen calls it when it starts decoding again).
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080 x 1920 view, side is 675 and the frame is left 202, top 622, right 877,
        // bottom 1297.
        int side = Math.min(width, height) * 5 / 8;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setColor(0x60000000);
        // Four bands: full width above and below, and side bands only as tall as the square, so
        // none of them overlap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        // Each corner is two bars, one along each edge. With side 675 the arms are 67 long and 8
        // thick, and never thinner than 4.
        int corner = side / 10;
        int thick = Math.max(4, side / 80);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // A view not yet laid out has side 0, and the modulo below would then divide by zero. Such
        // a view starts no loop, and the next invalidate starts it.
        if (side > 0) {
            // The line moves by a hundredth of the side, at least 1 px, and wraps back to the top:
            // with side 675 it moves in steps of 6 px.
            lineTop = (lineTop + Math.max(1, side / 100)) % side;
            canvas.drawRect(frame.left + thick, frame.top + lineTop, frame.right - thick, frame.top + lineTop + 2, paint);
            // Redraws only the square after 30 ms, about 33 times a second.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
