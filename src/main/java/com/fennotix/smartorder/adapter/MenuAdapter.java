/*
 * Binds menu sections, each holding its own vertical food list. Every bind creates a
 * FoodListAdapter over that section's foods and gives it the shared AddClickListener. Quantity
 * changes from every section therefore reach one caller.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.smartorder.databinding.MenuBinding;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.view.AddWidget.AddClickListener;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;

public class MenuAdapter extends BindingRecyclerAdapter<MenuBean, MenuBinding> {

    /**
     * The construction context, kept here to build each nested list's layout manager.
     */
    private Context context2;
    private AddClickListener listener;

    public MenuAdapter(Context context, AddClickListener listener) {
        super(context);
        this.context2 = context;
        this.listener = listener;

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_menu;
    }

    @Override
    protected void bindItem(MenuBinding binding, MenuBean model, int position) {

        binding.setMenu(model);
        binding.executePendingBindings();

        // A new adapter and layout manager are made on each bind. A recycled section therefore
        // always shows its current model's foods.
        FoodListAdapter foodListAdapter = new FoodListAdapter(model.getFoodList(), listener);
        binding.menuList.setLayoutManager(new LinearLayoutManager(context2));
        foodListAdapter.bindToRecyclerView(binding.menuList);
    }

}
