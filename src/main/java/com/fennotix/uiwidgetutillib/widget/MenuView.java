/*
 * A vertical layout holding one horizontal row. setTabTexts fills the row with equal-width cells,
 * each a centred label over a 2 dp orange line, and keeps the labels and lines in two parallel
 * arrays. mark recolours every label and shows only the chosen line, while current remembers the
 * chosen index between calls. Cell clicks go through setTabClick, which marks the tab before
 * notifying the listener, so the listener runs with the new mark already applied.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

/**
 * A row of tabs: the chosen one shows orange and underlined. A tap on another tab tells the
 * listener the old and the new index; setTabClick only moves the mark.
 */
public class MenuView extends LinearLayout {
    private LinearLayout tabRow;
    /**
     * Both arrays start empty so that mark loops zero times before any tabs exist; they are always
     * replaced together and have the same length.
     */
    private View[] underlines = new View[0];
    private TextView[] tabs = new TextView[0];
    private int current;
    private boolean startAnimation = true;
    private OnTabChangeListener listener;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When built from XML, the row is 44 dp high and has no tabs until setTabTexts is called.
        init(context, 44);
    }

    public MenuView(Context context, String[] items, int heightDp) {
        super(context);
        init(context, heightDp);
        setTabTexts(items);
    }

    private void init(Context context, int heightDp) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(heightDp)));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 2 dp at density 2.75 is 5.5, plus 0.5 gives 6.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabTexts(String[] texts) {
        tabRow.removeAllViews();
        // A null array counts as no tabs and leaves an empty row.
        int count = texts == null ? 0 : texts.length;
        tabs = new TextView[count];
        underlines = new View[count];
        for (int i = 0; i < count; i++) {
            // Copying i to a final local gives each click listener its own cell's index.
            final int index = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Height 0 with weight 1 lets the label take all the height the 2 dp line leaves.
            cell.addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            View line = new View(getContext());
            line.setBackgroundResource(R.color.main_orange);
            cell.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabClick(index);
                }
            });
            // Width 0 with weight 1 gives every cell an equal share of the row width.
            tabRow.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
            underlines[i] = line;
        }
        // Keeps the chosen index if it still exists and otherwise falls back to the first tab; for
        // example, current 3 with two new tabs marks tab 0. Because this calls mark directly, no
        // listener is told.
        mark(current < count ? current : 0);
    }

    /**
     * Clicks the tab: marks it as chosen and, when another tab was chosen, tells the listener.
     */
    public void setTabClick(int index) {
        int previous = current;
        // There is no range check: an index outside the tabs leaves every tab unmarked but is
        // still stored as current.
        mark(index);
        // Choosing the tab that is already chosen re-marks it without a callback.
        if (index != previous && listener != null) {
            listener.onTabChanged(previous, index);
        }
    }

    private void mark(int index) {
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_orange : R.color.main_title_black36));
            underlines[i].setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Whether the mark moves with an animation (the mark here moves at once either way).
     */
    public void setStartAnimation(boolean startAnimation) {
        this.startAnimation = startAnimation;
    }

    public void setChangeListner(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChanged(int preIndex, int curIndex);
    }
}
