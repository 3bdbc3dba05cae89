package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A small replacement of ViewPagerIndicator's Indicator for this project: a row of tabs, built by
 * an {@link IndicatorAdapter}, with one selected tab, a scroll bar under it and a listener that
 * restyles tabs as the selection moves.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionListener onPageScrollListener);

    void setScrollBar(ScrollBar scrollBar);

    /**
     * Follows the pages while they scroll: the tab at position is positionOffset of the way to the
     * next one.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Told when a tab is tapped.
     */
    interface OnItemSelectedListener {

        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Told, for each tab, how selected it is: 1 for the selected tab, 0 for the others, and in
     * between while the pages scroll.
     */
    interface OnTransitionListener {

        void onTransition(View view, int position, float selectPercent);
    }

    /**
     * Builds the tab views.
     */
    abstract class IndicatorAdapter {

        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unRegistDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
