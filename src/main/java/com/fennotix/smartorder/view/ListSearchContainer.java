/*
 * Full-size vertical list of found foods. Its adapter only exists after setAddClick, which also
 * routes each row's add and remove presses to the given listener.
 */
package com.fennotix.smartorder.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fennotix.smartorder.adapter.FoodListAdapter;
import com.fennotix.smartorder.bean.FoodBean;

import java.util.ArrayList;

/**
 * 点餐搜索结果: the foods found (foodListAdapter), each with its add/remove widget.
 */
public class ListSearchContainer extends FrameLayout {

    /**
     * Null until setAddClick runs, so callers must set the listener before filling in results.
     */
    public FoodListAdapter foodListAdapter;

    private RecyclerView foodList;

    public ListSearchContainer(Context context) {
        this(context, null);
    }

    public ListSearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        foodList = new RecyclerView(context);
        foodList.setLayoutManager(new LinearLayoutManager(context));
        addView(foodList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The found foods tell their add and remove presses to this listener.
     */
    public void setAddClick(AddWidget.AddClickListener listener) {
        // Starts empty; results are put in later through this public adapter, and a second call
        // replaces the adapter with a new empty one.
        foodListAdapter = new FoodListAdapter(new ArrayList<FoodBean>(), listener);
        foodListAdapter.bindToRecyclerView(foodList);
    }
}
