package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/**
 * A small replacement of ViewPagerIndicator's ScrollBar for this project: the view an indicator
 * draws under its selected tab, with its size for a tab of the given size.
 */
public interface ScrollBar {

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();
}
