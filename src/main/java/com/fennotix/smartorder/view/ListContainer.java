/*
 * Builds a two-column ordering list in code: a fixed-width column of food types on the left, and
 * on the right the menu list with a white header laid over its top. A tap on a type selects it and
 * scrolls the menu to that position. Scrolling the menu writes the first visible row's type into
 * the header and the type column. The menu adapter only exists after setAddClick, so until then
 * the menu side shows nothing and only the type column reacts.
 */
package com.fennotix.smartorder.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.MenuAdapter;
import com.fennotix.smartorder.adapter.MenuTypeAdapter;
import com.fennotix.smartorder.bean.MenuBean;

import java.util.ArrayList;

/**
 * 点餐列表: the food types on the left (menuTypeAdapter), the menu of each type on the right
 * (menuAdapter) under a header that shows the type at the top of the menu. Tapping a type scrolls
 * the menu to it; scrolling the menu selects its type.
 */
public class ListContainer extends LinearLayout {

    /**
     * Null until setAddClick runs; the scroll listener and selectType check for null before
     * reading rows from it.
     */
    public MenuAdapter menuAdapter;
    public MenuTypeAdapter menuTypeAdapter;

    private RecyclerView typeList;
    private RecyclerView menuList;
    private LinearLayoutManager menuManager;
    /**
     * Added to the frame after menuList, so it is drawn over the menu's top rows and covers part
     * of them rather than pushing them down.
     */
    private TextView stickyHeader;

    public ListContainer(Context context) {
        this(context, null);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;

        typeList = new RecyclerView(context);
        typeList.setLayoutManager(new LinearLayoutManager(context));
        typeList.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.Color.gray_line));
        // The type column is 90dp wide, converted with the screen density, so at density 2 it is
        // 180 pixels wide.
        addView(typeList, new LayoutParams((int) (90 * density), LayoutParams.MATCH_PARENT));
        // Starts with an empty list; the types are filled in later through this public adapter.
        menuTypeAdapter = new MenuTypeAdapter(new ArrayList<MenuBean>());
        menuTypeAdapter.bindToRecyclerView(typeList);

        FrameLayout menuFrame = new FrameLayout(context);
        menuList = new RecyclerView(context);
        menuManager = new LinearLayoutManager(context);
        menuList.setLayoutManager(menuManager);
        menuFrame.addView(menuList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        stickyHeader = new TextView(context);
        stickyHeader.setBackgroundColor(Color.WHITE);
        stickyHeader.setTextColor(ContextCompat.getColor(context, ResourceIds.Color.gray_66));
        int padding = (int) (8 * density);
        stickyHeader.setPadding(padding, padding, padding, padding);
        menuFrame.addView(stickyHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the menu frame all the width the type column leaves.
        addView(menuFrame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // onTouchEvent returns true only when a gesture ends as a single tap, so drags and flings
        // over the type column never select a type.
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        typeList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && tapDetector.onTouchEvent(e)) {
                    // The position comes from the adapter, not from the row's place on screen, so
                    // it stays correct after the column has scrolled.
                    selectType(rv.getChildAdapterPosition(child));
                }
                return false;
            }
        });
        menuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the range
                // check skips that case.
                int first = menuManager.findFirstVisibleItemPosition();
                if (menuAdapter != null && first >= 0 && first < menuAdapter.getItemCount()) {
                    String typeName = menuAdapter.getItem(first).getTypeName();
                    setStickyHeaderView(typeName);
                    // Keeps the type column in step with the menu as it scrolls, in the same call
                    // that updates the header.
                    menuTypeAdapter.selectType(typeName);
                }
            }
        });
    }

    /**
     * Selects the type at this position and scrolls its menu to the top; the types passed while
     * scrolling do not take the selection from it.
     */
    private void selectType(int position) {
        // Rejects -1, which getChildAdapterPosition returns for a row that is being removed, and
        // any position beyond the types.
        if (position < 0 || position >= menuTypeAdapter.getItemCount()) {
            return;
        }
        // Set before the scroll starts, because the scroll listener calls
        // menuTypeAdapter.selectType as rows pass; MenuTypeAdapter reads this flag.
        menuTypeAdapter.suppressSelect = true;
        menuTypeAdapter.selectIndex(position);
        // An offset of 0 puts the row at the very top of the menu, under the header.
        menuManager.scrollToPositionWithOffset(position, 0);
        if (menuAdapter != null && position < menuAdapter.getItemCount()) {
            // The header takes its text from the menu row at the same position as the tapped type,
            // if the menu has that many rows.
            setStickyHeaderView(menuAdapter.getItem(position).getTypeName());
        }
    }

    /**
     * The menu list tells its food rows' add and remove presses to this listener.
     */
    public void setAddClick(AddWidget.AddClickListener listener) {
        // Each call replaces the menu adapter and drops the old one with its rows; the scroll
        // listener and selectType read whichever adapter is current.
        menuAdapter = new MenuAdapter(getContext(), listener);
        menuList.setAdapter(menuAdapter);
    }

    public void setStickyHeaderView(String typeName) {
        stickyHeader.setText(typeName);
    }
}
