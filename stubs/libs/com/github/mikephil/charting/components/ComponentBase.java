package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Part of a small replacement of MPAndroidChart for this project: what every chart component
 * (axis, legend) has, whether it is drawn and the size and colour of its text.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param size text size in dp, kept within 6..24
     */
    public void setTextSize(float size) {
        // Kept in dp; MPAndroidChart converts it to pixels here, so its getTextSize returns
        // pixels.
        this.textSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
