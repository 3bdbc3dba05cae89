/*
 * Inflates the keyboard layout once, adds it to fill the width and wrap its height, and keeps its
 * key grid and hide bar. The screen that owns the pad fills the grid and handles taps through the
 * two getters.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.fennotix.uiwidgetutillib.R;

/**
 * The number pad under the password dots: a grid of keys and a bar that hides the pad.
 */
public class VirtualKeyboardView extends RelativeLayout {
    private GridView gridView;
    private View hideView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the layout's own root parameters are not used; the addView
        // call below supplies them.
        View view = View.inflate(context, R.layout.layout_virtual_keyboard, null);
        gridView = (GridView) view.findViewById(R.id.gv_keybord);
        hideView = view.findViewById(R.id.layoutBack);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }

    public View getHideView() {
        return hideView;
    }
}
