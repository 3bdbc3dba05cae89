/*
 * Draws a solid bar after each child of a RecyclerView and reserves room for it, below the child
 * in a vertical list or to its right in a horizontal one. The constructors set the orientation, a
 * thickness given in dp (2 by default) and converted to pixels, and a fill color (a light grey by
 * default). getItemOffsets adds the gap to every item, and onDraw paints a bar into that gap
 * across the list's padded width or height.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels; each constructor replaces the initial 8 with a converted dp value.
     */
    private int dividerSize = 8;
    private Paint paint;
    private int orientation = LinearLayoutManager.VERTICAL;

    /**
     * Orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL, otherwise
     * IllegalArgumentException is thrown.
     */
    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        dividerSize = UiUtils.dpToPx(context, 2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFF3F3F3);
        paint.setStyle(Paint.Style.FILL);
    }

    public ListDividerDecoration(Context context, int orientation, int size) {
        this.orientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // size is in dp; with size 2 on a density-3 screen the bar is 6px thick.
        dividerSize = UiUtils.dpToPx(context, size);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFF3F3F3);
        paint.setStyle(Paint.Style.FILL);
    }

    public ListDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        dividerSize = UiUtils.dpToPx(context, size);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // color is a packed ARGB int, in the same form as the default 0xFFF3F3F3.
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so bars are drawn only for items currently laid out.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's bottom margin; a child ending at 100px with
            // margin 0 and a 6px size gets a bar from 100 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule turned sideways: the bar starts past the right margin and spans the list's
            // padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last included, gets the gap that onDraw paints into.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

}
