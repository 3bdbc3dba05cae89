/*
 * Binds the foods inside one category for management. The only row action is removing a food from
 * that category through FoodPresenterImpl.removeFood, using the category id fixed at construction.
 * Foods marked as appended cannot be swiped and show no remove button.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.common.application.RootApplication;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.databinding.GoodsManagerListBinding;
import com.fennotix.smartorder.food.FoodPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

public class GoodsManageAdapter extends BindingListAdapter<FoodBean, GoodsManagerListBinding> {

    private FoodPresenterImpl manager;
    /**
     * The category every removal from this adapter applies to.
     */
    private String categoryId;

    public GoodsManageAdapter(Context context, FoodPresenterImpl manager, String categoryId) {
        super(context);
        this.manager = manager;
        this.categoryId = categoryId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_goods_manager_list;
    }

    @Override
    protected void bindItem(GoodsManagerListBinding binding, final FoodBean model, int position) {
        binding.goodsImage.setImageURL(model.getHeadPic(), R.drawable.default_image);
        binding.foodPrice.setText(model.getStrPrice(RootApplication.getAppContext()));
        // Resets the swipe menu to closed on every bind, so recycled rows start closed.
        binding.memberMenu.quickClose();
        final String foodId = model.getFoodId();
        // An isAppendFood of 1 locks the row: swiping is disabled and remove is hidden. Any other
        // value enables both.
        if (model.getIsAppendFood() == 1) {
            binding.tvDelete.setVisibility(View.GONE);
            binding.memberMenu.setSwipeEnable(false);
        } else {
            binding.memberMenu.setSwipeEnable(true);
            binding.tvDelete.setVisibility(View.VISIBLE);
        }
        // This shared layout also has sold-out and put-on-sale buttons. They are always hidden
        // here, and delete is relabelled as remove.
        binding.tvSoldout.setVisibility(View.GONE);
        binding.tvPut.setVisibility(View.GONE);
        binding.tvDelete.setText("移除");
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    // Uses the food id captured at bind time. A null manager makes the tap do
                    // nothing.
                    manager.removeFood(foodId, categoryId);
                }
            }
        });
    }
}
