/*
 * Data-binding adapter for food search results that binds each SearchFoodBean to its item layout
 * and reports taps on the row container to the shared item click listener.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.databinding.SearchFoodItemBinding;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;

/**
 * 搜索菜品adapter
 */

public class SearchFoodAdapter extends BindingRecyclerAdapter<SearchFoodBean, SearchFoodItemBinding> {

    public SearchFoodAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return ResourceIds.Layout.adapter_search_food;
    }

    @Override
    protected void bindItem(SearchFoodItemBinding binding, final SearchFoodBean item, final int position) {
        binding.setItem(item);
        // Applies the binding at once, so a recycled row never shows the previous item's values.
        binding.executePendingBindings();
        binding.reChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item are those captured at bind time, and a tap with no
                // listener set is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
