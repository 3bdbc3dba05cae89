/*
 * A ViewPager that adds no behaviour of its own: both constructors pass straight to the
 * superclass, and the two-argument one is what layout inflation calls.
 */
package com.fennotix.shop.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager of the shop's album screen.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
