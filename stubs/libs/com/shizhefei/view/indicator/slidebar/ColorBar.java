package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A small replacement of ViewPagerIndicator's ColorBar for this project: a bar of one colour and
 * a fixed height, as wide as the tab unless a width is set.
 */
public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;
    private int width;

    /**
     * @param height height in pixels
     */
    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    /**
     * @param width width in pixels; 0 makes the bar as wide as the tab
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
