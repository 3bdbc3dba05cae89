/*
 * TextView that can draw a bar along its bottom edge and a circular clip filled with a colour, set
 * by the XTextView styleable attributes or by the setters. Bottom padding is widened by the bar
 * height so text clears the bar. The view draws in a software layer, where the circular clipPath
 * is applied.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.uiwidgetutillib.R;

@TargetApi(11)
public class XTextView extends AppCompatTextView {

	/**
	 * One paint serves the underline and the circle; the anti-alias and stroke width set for the
	 * circle stay on it for later draws.
	 */
	private final Paint paint = new Paint();
	private int underlineHeight = 0;
	private boolean underline;
	private boolean round;
	private int roundColor;
	private int underlineColor;

	private int offsetLeft, offsetRight;
	private Path clipPath;
	RectF rectF;

	public XTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTextView);
		underline = a.getBoolean(R.styleable.XTextView_underline, false);
		// Defaults: 2 px bar height, 2 px offsets and the hint colour for the bar.
		underlineHeight = a.getDimensionPixelSize(R.styleable.XTextView_height, 2);
		underlineColor = a.getColor(R.styleable.XTextView_color, getHintTextColors().getDefaultColor());
		offsetLeft = a.getDimensionPixelOffset(R.styleable.XTextView_offsetLeft, 2);
		offsetRight = a.getDimensionPixelOffset(R.styleable.XTextView_offsetRight, 2);
		round = a.getBoolean(R.styleable.XTextView_round, false);
		roundColor = a.getColor(R.styleable.XTextView_roundColor, 0);
		a.recycle();
		clipPath = new Path();
		rectF = new RectF();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	}

	public XTextView(Context context) {
		this(context, null);
	}

	public XTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Every call adds underlineHeight to the value passed in, e.g. a bar of 2 and bottom 10
		// give 12; passing getPaddingBottom back in adds it again.
		super.setPadding(left, top, right, bottom + underlineHeight);
	}

	/**
	 * These setters do not invalidate or change padding; changes show on the next draw.
	 */
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public void setRound(boolean round) {
		this.round = round;
	}
	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
	}

	public void setUnderlineHeight(int underlineHeight) {
		this.underlineHeight = underlineHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawableLeft, drawableTop, drawableRight, drawableBottom;
		float h = getHeight();
		float w = getWidth();
		// Centre and radius of the circle: a 200 by 100 view gives centre (100, 50) and radius 50.
		float x = w / 2.0f;
		float y = h / 2.0f;
		LogUtils.log("XTextView", "h=" + h + ",w=" + w + ",x=" + x + ",y=" + y);
		if (round) {
			clipPath.reset();
			clipPath.addCircle(x, y, Math.min(x, y), Path.Direction.CW);
			// Clipping before the text draws keeps the text inside the circle.
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
		if (underline) {
			paint.setColor(underlineColor);

			drawableLeft = getCompoundDrawables()[0];
			drawableTop = getCompoundDrawables()[1];
			drawableRight = getCompoundDrawables()[2];
			drawableBottom = getCompoundDrawables()[3];

			int left = 0, top, right, bottom;
			if (drawableLeft != null) {
				left = drawableLeft.getIntrinsicWidth();
			}
			// The underline lies along the bottom edge whatever drawables sit above or below the text.
			top = getHeight() - underlineHeight;

			right = getWidth();
			bottom = getHeight();
			// Example: width 200, a 24 px left drawable, 8 px left padding and offsets of 2 give a
			// bar from x 34 to 198, filling the bottom underlineHeight pixels.
			canvas.drawRect(left + offsetLeft + getPaddingLeft(), top, right - offsetRight, bottom, paint);
		}



		if (round) {
			paint.setColor(roundColor);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(10);
			// The paint keeps its default fill style, so the circle covers the text; the second
			// super.onDraw below draws the text again on top.
			canvas.drawCircle(x, y, Math.min(x, y), paint);
		}
		super.onDraw(canvas);
	}
}
