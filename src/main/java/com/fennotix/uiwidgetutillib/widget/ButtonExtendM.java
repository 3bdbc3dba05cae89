/*
 * Builds its two child views in code, a text label followed by an icon, and fills them from the
 * XML attributes listed in ATTRS. The constructor reads both attributes before releasing the
 * TypedArray, so they must be read first. From then on the setters change the label and icon
 * directly. The icon view is hidden whenever there is no drawable. The two listener interfaces add
 * no methods of their own and are used like ordinary click listeners.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of a text and an icon after it (the member list's sort and filter buttons, the time
 * fields of a discount); the text (android:text) is its value, the icon comes from
 * android:drawableRight.
 */
public class ButtonExtendM extends LinearLayout {
    /**
     * The constructor reads the TypedArray by position in this array: index 0 is the text and
     * index 1 is the right drawable. Reordering the array means changing those indexes too.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.drawableRight};
    private TextView textView;
    private ImageView iconView;

    public ButtonExtendM(Context context) {
        this(context, null);
    }

    public ButtonExtendM(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF363636);
        iconView = new ImageView(context);
        // This is 4 dp in pixels, truncated toward zero; for example, density 2.75 gives 11 px of
        // space between the text and the icon.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        iconView.setPadding(gap, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textView.setText(a.getText(0));
        // The icon goes through setIconDrawable, so a layout without drawableRight hides the icon
        // view instead of keeping an empty padded one.
        setIconDrawable(a.getDrawable(1));
        // Recycling releases the TypedArray, so both values have to be read before this line.
        a.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The text shown, which is the button's value.
     */
    public String getValue() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        // GONE rather than INVISIBLE means that with no icon, neither the view nor its 4 dp left
        // padding takes space, and the text alone is centred.
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Neither interface adds a method; each is a plain View.OnClickListener under another name.
     */
    public interface OnButtonClickListener extends View.OnClickListener {
    }

    public interface OnClickCallback extends View.OnClickListener {
    }
}
